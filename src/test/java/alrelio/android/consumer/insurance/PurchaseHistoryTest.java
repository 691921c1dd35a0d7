package alrelio.android.consumer.insurance;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J25: a bought plan shows on the device's Services tab and opens its invoice screen (the stand-in's
 * purchase history carries no InvoiceAmount yet, so the invoice's lines are not checked).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PurchaseHistoryTest {

    private BackendServer backend;
    private ConsumerProduct device;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        device = Plans.signInWithDevice(backend, 30);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void boughtPlanOpensItsInvoice() throws Exception {
        Plans.buyExtendedWarranty(backend, device);
        Activity details = Screens.launch(DeviceDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), device, false, "Home"));
        Screens.settle(1500);
        assertTrue(Screens.texts(details).containsAll(Arrays.asList("Extended Warranty", "Active")));

        Activity invoice = Screens.open(details, "Extended Warranty");
        assertEquals(InvoiceActivity.class, invoice.getClass());
    }
}
