/*
 * A single Robolectric test for a phone whose complimentary plan comes with a bank account:
 * Plans.home registers a "Nimbus X5" phone and returns Home, the account banner opens an intro,
 * and "Get started" leads to the purchase-date screen. A date 200 days back is refused by a 90-day
 * sheet and hides Next, while 20 days back shows the account footer. Next then asks for
 * WebViewActivity, whose url extra is checked at its start for the phone's IMEI and at its end for
 * the model.
 */
package alrelio.android.consumer.insurance;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A phone whose complimentary plan comes with a partner savings account: Home's
 * "createKotakAccount" banner, the activation steps and the purchase date lead to the bank's page
 * for this phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class BankAccountTest {

    /**
     * Started fresh for each test and stopped in tearDown; Plans.home signs in against it.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void accountBannerOpensTheBanksPage() throws Exception {
        Activity home = Plans.home(backend, "Nimbus", "Nimbus X5");
        Activity intro = Plans.tapBanner(home, "createKotakAccount");
        Activity date = Screens.open(intro, "Get started");
        assertEquals(DevicePurchaseDateActivity.class, date.getClass());

        Plans.pickDate(date, 200);
        // At 200 days the date is past the plan's 90-day window, so no Next is shown.
        assertTrue(Plans.sheet().contains("This plan can only be bought within 90 days of buying the device"));
        assertFalse(date.findViewById(R.id.btnNext).isShown());
        Plans.pickDate(date, 20);
        assertTrue(Screens.texts(date).contains(date.getString(R.string.open_account_footer)));
        date.findViewById(R.id.btnNext).performClick();
        // The intent is only read, not launched: the test checks its target class and url extra,
        // not the page itself.
        Intent bank = Plans.nextIntent(date);
        assertEquals(WebViewActivity.class.getName(), bank.getComponent().getClassName());
        assertTrue(bank.getStringExtra("url").startsWith("https://bank.example/savings/?Source=Partner&Banner=Provider-" + Plans.IMEI));
        assertTrue(bank.getStringExtra("url").endsWith("pubild=NimbusX5"));
    }
}
