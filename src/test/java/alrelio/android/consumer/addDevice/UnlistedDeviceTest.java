package alrelio.android.consumer.addDevice;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.repository.DataRepository;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** In the isAlrelio flavour, a device whose brand is not listed, added by its typed names and in the category picked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class UnlistedDeviceTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        ManufacturerChecks.isAlrelio = true; // as that flavour's build answers
    }

    @After
    public void tearDown() {
        ManufacturerChecks.isAlrelio = false;
        backend.stop();
    }

    @Test
    public void unlistedBrandAndProductAreAdded() throws Exception {
        Activity home = Session.login(backend, "9876543210");
        Screens.awaitNext(home, 5000); // a new consumer is first asked for a name
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navMyDevices);
        Screens.settle(500);
        Activity details = addUnlisted(home, "Smartphone", "Zenith Z1");

        // An IMEI with a wrong check digit is refused.
        ((EditText) details.findViewById(R.id.etProuctUniqueId)).setText("490154203237519");
        Screens.tap(details, "Update");
        assertTrue(Screens.texts(details).contains("IMEI is not valid: IMEI 1"));

        ((EditText) details.findViewById(R.id.etProuctUniqueId)).setText("490154203237518");
        Activity device = Screens.open(details, "Update");
        assertEquals(DeviceDetailsActivity.class, device.getClass());
        Screens.settle(500);
        assertTrue(Screens.describe(device), Screens.texts(device).contains("Zenith Z1"));
        // The Devices tab, opened afresh, lists it under the brand typed, and so do its details.
        BottomNavigationView tabs = home.findViewById(R.id.bottomNav);
        tabs.setSelectedItemId(R.id.navInbox);
        tabs.setSelectedItemId(R.id.navMyDevices);
        Screens.settle(1000);
        assertTrue(Screens.describe(home), Screens.texts(home).containsAll(Arrays.asList("Zenith Z1", "Zenith")));
        device = Screens.open(home, "Zenith Z1");
        assertTrue(Screens.describe(device), Screens.texts(device).contains("Zenith"));

        // A laptop (a serial number, no IMEI) stays a laptop: the device as the app reads it back.
        details = addUnlisted(home, "Laptop", "Zenith Book");
        List<String> shown = Screens.texts(details); // no IMEI field; Yes/No under their question
        assertFalse(shown.toString(), shown.contains("<IMEI 1>") || shown.contains("<IMEI 2>"));
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, Arrays.asList("Is the device under warranty?", "Yes", "No")) >= 0);
        ((EditText) details.findViewById(R.id.etProductSerial)).setText("ZB12345678");
        HashMap<String, Object> laptop = new HashMap<>();
        laptop.put("ConsumerProductID", ((ConsumerProduct) Screens.open(details, "Update").getIntent().getParcelableExtra("ConsumerProduct")).getConsumerProductID());
        DataRepository api = ((AlrelioApp) RuntimeEnvironment.getApplication()).getComponent().getDataRepository();
        assertEquals("Laptop", api.getConsumerProductDetails(laptop).blockingFirst().getData().getProductSubcategoryName());

        // A listed brand's product not listed: only its name is asked, under one [Update].
        home.findViewById(R.id.tvAddDevice).performClick();
        Activity models = Screens.open(Screens.open(Screens.awaitNext(home, 5000), "Smartphone"), "Alpha");
        shown = Screens.texts(Screens.open(models, "Can not find product"));
        assertTrue(shown.toString(), !shown.contains("<Brand name>") && Collections.frequency(shown, "[Update]") == 1);
    }

    /** From the Devices tab's Add: the category, "Can not find brand", the brand and product typed; returns the details screen. */
    private static Activity addUnlisted(Activity home, String category, String product) throws Exception {
        home.findViewById(R.id.tvAddDevice).performClick();
        Activity names = Screens.open(Screens.open(Screens.awaitNext(home, 5000), category), "Can not find brand");
        ((EditText) names.findViewById(R.id.etBrandName)).setText("Zenith");
        ((EditText) names.findViewById(R.id.etDeviceName)).setText(product);
        assertEquals(1, Collections.frequency(Screens.texts(names), "[Update]"));
        return Screens.open(names, "Update");
    }
}
