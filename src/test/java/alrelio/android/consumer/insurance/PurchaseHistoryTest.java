/*
 * Buys an extended warranty for a phone against a local backend, then checks that the plan shows
 * on the Devices tab card and in the device's details. It then opens the plan's invoice and
 * e-mails it. Screens and Plans do the navigation and tapping. Screens.settle waits between steps
 * so that the screens can load what they show.
 */
package alrelio.android.consumer.insurance;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A bought plan shows on the device (Home's Devices tab: its card, its plan tab and Services
 * tab) and opens its invoice, which is e-mailed to a valid address only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PurchaseHistoryTest {

    /**
     * Started before each test and stopped after it, so no purchase carries over to another test.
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
    public void boughtPlansInvoiceIsShownAndMailed() throws Exception {
        // The purchase helper returns the screen that ends the purchase, which offers the Done
        // button tapped next.
        Activity done = Plans.buyExtendedWarranty(backend, Plans.home(backend, "Alpha", "Alpha One"));
        // Done leads back to Home, and the rest of the test uses this activity.
        Activity home = Screens.open(done, "Done");
        Screens.settle(500);
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navMyDevices);
        Screens.settle(1000);
        // The device's card on the Devices tab must name the plan that was just bought.
        assertTrue(Screens.texts(home).contains("Covered under One more year of warranty."));
        Activity details = Screens.open(home, "Alpha One");
        Screens.settle(1500);
        // the plan's own tab, and the purchase on the Services tab
        assertTrue(Screens.texts(details).containsAll(Arrays.asList("Extended warranty", "Extended Warranty", "Active")));

        // Tapping the purchase row on the Services tab opens its invoice screen.
        Activity invoice = Screens.open(details, "Extended Warranty");
        assertEquals(InvoiceActivity.class, invoice.getClass());
        // 999 and 18% tax, in rupees
        assertTrue(Screens.describe(invoice), Screens.texts(invoice).containsAll(Arrays.asList("₹999.00", "₹1,178.82", "[Email]")));
        // The total is 999 plus 179.82 of tax. An invoice for a plan already paid for offers Email
        // but no Pay action.
        assertFalse(Screens.texts(invoice).contains("[Pay]"));

        // sheetWith returns the shown dialog that holds the etInput field, the sheet where the
        // address is typed.
        Screens.tap(invoice, "Email");
        Dialog mail = Plans.sheetWith(R.id.etInput);
        ((EditText) mail.findViewById(R.id.etInput)).setText("asha@mail");
        // An address with no dot after the at sign is refused, so the sheet must still be open.
        mail.findViewById(R.id.btnYes).performClick();
        Screens.settle(500);
        assertTrue(mail.isShowing());
        ((EditText) mail.findViewById(R.id.etInput)).setText("asha@mail.test");
        // The valid address is sent. The loop waits at most 50 rounds of 100 ms, about five
        // seconds, for the sheet to close.
        mail.findViewById(R.id.btnYes).performClick();
        for (int i = 0; i < 50 && mail.isShowing(); i++) {
            Screens.settle(100);
        }
        assertFalse(mail.isShowing());
        // The assertion message prints every text on the invoice, to show what was there if the
        // check fails.
        assertTrue(Screens.texts(invoice).toString(), Screens.texts(invoice).contains("Email sent"));
    }
}
