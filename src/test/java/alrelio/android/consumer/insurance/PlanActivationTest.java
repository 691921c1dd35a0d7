/*
 * Robolectric tests for activating two kinds of plan from Home on an "Alpha One" phone, which
 * setUp registers through Plans.home against a fresh backend. The bundled plan goes from its
 * banner to the purchase date, where 400 days is refused under a 365-day limit and 30 days is
 * accepted, and then to a code screen where an unknown code is rejected and "EXT-1004" opens the
 * activated screen. The complimentary plan's banner shows a sheet instead of a screen; its
 * Activate button leads to the date, where 60 days fails a 30-day limit and 10 succeeds.
 * Plans.bought reads the backend's purchase history to confirm what was recorded.
 */
package alrelio.android.consumer.insurance;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Activate from Home a plan bought with the phone (Home's activateSecure banner, the
 * purchase date, its activation code: 8 characters in this build, the 12-character codes are the
 * longActivationCode brand's) and the complimentary plan (its banner, the purchase date).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PlanActivationTest {

    private BackendServer backend;
    /**
     * Home as it stands after setUp's sign-in; each test starts from a freshly built Home.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        home = Plans.home(backend, "Alpha", "Alpha One");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * No button is pressed after typing; the tests rely on the screen acting on the typed code
     * within the 1000 ms settle.
     */
    private static void enterCode(Activity screen, String code) throws Exception {
        ((EditText) screen.findViewById(R.id.etPlanActivationCode)).setText(code);
        Screens.settle(1000);
    }

    @Test
    public void bundledPlanIsActivatedWithItsCode() throws Exception {
        Activity date = Plans.tapBanner(home, "activateSecure");
        assertEquals(DevicePurchaseDateActivity.class, date.getClass());
        // Before a date is picked, the screen must show neither a Next button nor the bank's
        // footer; the screen's description is the failure message.
        assertFalse(Screens.describe(date), Screens.texts(date).contains("[Next]") || Screens.texts(date).contains(date.getString(R.string.open_account_footer))); // no Next before a date, no bank's footer

        Plans.pickDate(date, 400);
        assertTrue(Plans.sheet().contains("This plan can only be bought within 365 days of buying the device"));
        // Null means no screen of this app opened within 5 s, which is how a refused date shows
        // here.
        assertNull(Plans.tapNext(date));
        Plans.pickDate(date, 30);
        Activity codes = Plans.tapNext(date);
        assertEquals(PlanActivationActivity.class, codes.getClass());

        enterCode(codes, "EXT-9999");
        assertTrue(Plans.sheet().contains("The code EXT-9999 is not valid"));
        // A rejected code must leave the purchase history empty.
        assertTrue(Plans.bought().isEmpty());
        // "EXT-1004" has 8 characters, the length this build takes.
        enterCode(codes, "EXT-1004");
        Activity activated = Plans.next(codes);
        assertEquals(PlanActivatedActivity.class, activated.getClass());
        assertTrue(Screens.texts(activated).contains("Extended warranty"));
        assertEquals(1, Plans.bought().size());
        assertEquals(1, Plans.bought().get(0).getStatus());
    }

    @Test
    public void complimentaryPlanIsActivatedFromItsBanner() throws Exception {
        // This banner opens no screen, so null is expected; the sheet it shows instead is read
        // next.
        assertNull(Plans.tapBanner(home, "complimentary"));
        assertTrue(Plans.sheet().contains("Welcome Care is yours"));
        Plans.sheetWith(R.id.btnNext).findViewById(R.id.btnNext).performClick(); // "Activate"
        // The screen is awaited from home because the sheet's button was tapped while Home was the
        // running activity.
        Activity date = Plans.next(home);
        assertEquals(DevicePurchaseDateActivity.class, date.getClass());

        // 60 days is past this plan's 30-day window, while 10 days, picked next, is within it.
        Plans.pickDate(date, 60);
        assertTrue(Plans.sheet().contains("This plan can only be bought within 30 days of buying the device"));
        Plans.pickDate(date, 10);
        Activity done = Plans.tapNext(date);
        assertEquals(PurchaseSuccessfulActivity.class, done.getClass());
        assertTrue(Screens.texts(done).contains("Welcome Care"));
        assertEquals("Welcome Care", Plans.bought().get(0).getPlanDisplayName());
        assertEquals(1, Plans.bought().get(0).getStatus());
    }
}
