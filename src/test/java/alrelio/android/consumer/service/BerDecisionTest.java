/*
 * Raises a pickup request and has the backend move it first to the beyond-repair stage and then to
 * accessories held. Each decision screen is opened from the track screen. choose taps an option
 * and proceeds in its confirmation dialog. The track screen is handed each decision screen's
 * RESULT_OK by hand, through its shadow, before it is checked for the new stage.
 */
package alrelio.android.consumer.service;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.ber.BERActivity;
import backend.BackendServer;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Decide on a device beyond repair and on its accessories, from the track screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class BerDecisionTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Picks an option on the BER screen and proceeds in the confirm dialog. */
    private static void choose(Activity ber, String option) throws Exception {
        tap(ber, option);
        // dialogWith finds the confirmation dialog that shows the chosen option's text.
        ServiceSteps.tapIn(ServiceSteps.dialogWith(option), "Proceed");
    }

    @Test
    public void beyondRepairAndAccessoriesDecisionsRunTheirActions() throws Exception {
        Activity track = ServiceSteps.trackRaisedPickup(backend, "9876500051");
        // The request must be at the beyond-repair stage before the track screen offers "Show BER
        // options".
        ServiceSteps.centre(backend, track, "Device beyond repair", 2500);

        Activity ber = open(track, "Show BER options");
        assertEquals(BERActivity.class, ber.getClass());
        tap(ber, "Replace the device");
        // With no plan, the Replace option opens no confirmation dialog that shows its text.
        assertTrue("a replacement needs a plan", ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> Screens.texts(dialog.getWindow().getDecorView()).contains("Replace the device")));

        // Repairing anyway must open an invoice and close the BER screen.
        choose(ber, "Repair it anyway");
        Activity invoice = Screens.awaitNext(ber, 5000);
        assertEquals(InvoiceActivity.class, invoice.getClass());
        assertTrue(ber.isFinishing());
        // eventually repeats the check until the repair amount appears on the invoice.
        assertTrue(Screens.describe(invoice), ServiceSteps.eventually(() -> Screens.texts(invoice).contains("₹2,950.00")));

        // The track screen receives RESULT_OK for the intent that started BER, as if that screen
        // had returned.
        shadowOf(track).receiveResult(ber.getIntent(), Activity.RESULT_OK, null);
        // The request is then moved on to accessories held, which offers the accessories options.
        ServiceSteps.centre(backend, track, "Accessories held", 0);
        Activity accessories = open(track, "Show accessories options");
        choose(accessories, "Return the accessories");
        assertTrue(ServiceSteps.eventually(accessories::isFinishing));
        shadowOf(track).receiveResult(accessories.getIntent(), Activity.RESULT_OK, null);
        // The returned value is not checked here. The assertion below checks the same text
        // together with the BER outcome.
        ServiceSteps.eventually(() -> Screens.texts(track).contains("Accessories returned"));
        List<String> shown = Screens.texts(track);
        assertTrue(shown.toString(), shown.contains("BER option chosen") && shown.contains("Accessories returned"));
        // Once the accessories are returned, their options are no longer offered.
        assertFalse(shown.toString(), shown.contains("Show accessories options"));
    }
}
