/*
 * A Robolectric test that opens a raised pickup's instructions from its track screen and checks
 * that the shipping label is listed. It then e-mails the documents: first to a malformed address,
 * which is refused, then to a valid one. The final check reads the success message from the latest
 * dialog.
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

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import backend.BackendServer;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A pickup's documents, opened from its tracking screen and e-mailed (a malformed address refused). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PickupDocumentsTest {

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
    public void pickupLabelIsListedAndMailedToAValidAddress() throws Exception {
        // Each test starts its own backend, so this number can be reused across classes.
        Activity track = ServiceSteps.trackRaisedPickup(backend, "9876500031");
        Activity documents = open(track, "Show instructions");
        assertEquals(RaiseRequestResponseActivity.class, documents.getClass());
        Screens.settle(500);
        assertTrue(Screens.describe(documents), Screens.texts(documents).contains("Shipping label SR7001"));

        tap(documents, "Email documents");
        ServiceSteps.answer("owner.mail.example", "Send");
        // An address without "@" is refused and the dialog's error text shows.
        assertTrue(Screens.describe(documents), Screens.texts(documents).contains("Email is not valid"));

        ServiceSteps.answer("owner@example.com", "Send");
        Screens.settle(500);
        // The success message is in a dialog, so the latest dialog's view is read rather than the
        // screen.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Pickup documents mailed successfully"));
    }
}
