/*
 * Tests the invoice step of booking a repair under warranty, against a local backend started and
 * stopped around the test. The test registers a device for the owner through the repository, then
 * opens Book repair and picks that device. It checks that Next appears only while a bill photo is
 * attached: adding one shows it, and deleting it through the image viewer hides it again. A second
 * upload then leads on to the area search. The viewer's result reaches the invoice screen only
 * because the test hands it over.
 */
package alrelio.android.consumer.service;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The purchase invoice a repair under warranty asks for, uploaded, viewed, deleted and uploaded again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class UploadInvoiceTest {

    /**
     * Started in setUp and stopped in tearDown, so each test has its own server.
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
    public void repairUnderWarrantyNeedsItsInvoice() throws Exception {
        Activity home = ServiceSteps.ownerAtHome(backend, "9876500071");
        HashMap<String, Object> device = new HashMap<>();
        device.put("ProductID", 201);
        device.put("BrandID", 2);
        // blockingFirst waits for the add to complete, so the device list the repair screens load
        // already holds the device.
        ServiceSteps.repository().addDevice(device).blockingFirst();

        // Taps Book repair on Home, then the device's name on the screen that opens.
        Activity invoice = open(open(home, "Book repair"), "Nimbus X5");
        assertEquals(UploadInvoiceActivity.class, invoice.getClass());
        tap(invoice, "Yes");  // under warranty: a bill is mandatory
        // With a bill mandatory and none attached, no Next button is listed.
        assertFalse(Screens.texts(invoice).contains("[Next]"));

        tap(invoice, "+ Add");
        ServiceSteps.pickPhoto(invoice);
        assertTrue(Screens.texts(invoice).contains("[Next]"));
        // Tapping the bill's tile must open the full-screen image viewer checked below.
        bill(invoice).performClick();
        Activity shown = Screens.awaitNext(invoice, 3000);
        assertEquals(ShowImageActivity.class, shown.getClass());
        // Confirming in the viewer removes the bill, as the later check that Next is gone shows.
        shown.findViewById(R.id.btnYes).performClick();
        Screens.settle(1500);
        // Forwards the viewer's own result code and data to the invoice screen, since Robolectric
        // does not route them.
        shadowOf(invoice).receiveResult(shown.getIntent(), shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        Screens.settle(500);
        // With the bill gone, Next disappears again.
        assertFalse(Screens.texts(invoice).contains("[Next]"));

        tap(invoice, "+ Add");
        ServiceSteps.pickPhoto(invoice);
        // After a new photo, Next must lead to the area search.
        Activity area = open(invoice, "Next");
        assertEquals(SearchAreaActivity.class, area.getClass());
    }

    /** The bill's tile on the invoice screen (the first tile adds one). */
    private static android.view.View bill(Activity invoice) {
        RecyclerView tiles = invoice.findViewById(R.id.rvProductInvoice);
        // Position 0 is the add tile, so position 1 is the first bill.
        // findViewHolderForAdapterPosition gives null for a tile that is not laid out, so this
        // needs the list bound first.
        return tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivDoc);
    }
}
