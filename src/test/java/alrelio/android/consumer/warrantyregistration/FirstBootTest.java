package alrelio.android.consumer.warrantyregistration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.DataManager;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C2: a warranty registered while offline reaches the server after the next boot, through the
 * boot broadcast and the first-boot work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class FirstBootTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        ManufacturerChecks.isWarrantyFlavor = true; // as the flavour's build sets it
        backend = StartApp.startBackend();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void bootSendsTheRegistrationMadeOffline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DataManager settings = new DataManager(app);
        Activity form = StartApp.start();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        ((EditText) form.findViewById(R.id.etFancyName)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.etMobileNumber)).setText("9876543210");
        Screens.tap(form, "Next");
        assertTrue(settings.getBoolean("WarrantyRegistration"));
        assertFalse(settings.getBoolean("WarrantyRegisteredOnServer"));

        network.setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        for (int i = 0; i < 100 && !settings.getBoolean("WarrantyRegisteredOnServer"); i++) {
            Screens.settle(100);
        }

        assertTrue(settings.getBoolean("WarrantyRegisteredOnServer"));
    }
}
