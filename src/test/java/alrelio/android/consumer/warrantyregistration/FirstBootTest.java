/*
 * Covers the work that the boot broadcast schedules under the unique name FirstBoot. With the
 * warranty flavour on and no registration yet, a boot opens WarrantyRegistrationActivity. A
 * registration submitted with the network off is stored but not marked as sent. After the network
 * returns, a second boot leads to the server flag being set. With the flavour off, a boot opens
 * nothing. boot() sends the broadcast and polls WorkManager until a run of that work has ended.
 */
package alrelio.android.consumer.warrantyregistration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.EditText;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A warranty registered while offline reaches the server after the next boot, through the
 * boot broadcast and the first-boot work; in the warranty flavour a boot before the registration
 * shows the form, in the plain build a boot opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class FirstBootTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        // A fixed ANDROID_ID makes the device id the app reads the same on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void bootSendsTheRegistrationMadeOffline() throws Exception {
        // The flag is static, so each test sets it itself rather than rely on a value left by
        // another test.
        ManufacturerChecks.isWarrantyFlavor = true; // as the flavour's build sets it
        Context app = RuntimeEnvironment.getApplication();
        // DataManager is used here only to read the flags the app stores.
        DataManager settings = new DataManager(app);
        Activity form = StartApp.start();
        Intent opened = boot();
        assertEquals(WarrantyRegistrationActivity.class.getName(), opened.getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The current network info is kept so that it can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the app sees the device as offline.
        network.setActiveNetworkInfo(null);
        ((EditText) form.findViewById(R.id.etFancyName)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.etMobileNumber)).setText("9876543210");
        Screens.tap(form, "Next");
        // The registration is stored locally but not yet marked as sent to the server.
        assertTrue(settings.getBoolean("WarrantyRegistration"));
        assertFalse(settings.getBoolean("WarrantyRegisteredOnServer"));

        network.setActiveNetworkInfo(online);
        // A second boot broadcast gives the first-boot work its chance to send the stored
        // registration.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The loop polls up to 100 times and stops as soon as the flag turns true; the assert
        // after it reports a flag that never did.
        for (int i = 0; i < 100 && !settings.getBoolean("WarrantyRegisteredOnServer"); i++) {
            Screens.settle(100);
        }

        assertTrue(settings.getBoolean("WarrantyRegisteredOnServer"));
    }

    @Test
    public void bootInThePlainBuildOpensNothing() throws Exception {
        ManufacturerChecks.isWarrantyFlavor = false;
        StartApp.start();

        // A null intent means the boot started no activity.
        assertNull(boot());
    }

    /**
     * Delivers the boot broadcast, waits for the first-boot work it schedules to end and returns
     * the screen that work opened, if any.
     */
    private static Intent boot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        for (int i = 0; i < 100; i++) {
            Screens.settle(100);
            // get() blocks until the list is ready. The list stays empty until the broadcast has
            // enqueued the work, so the loop keeps waiting.
            List<WorkInfo> runs = WorkManager.getInstance(app).getWorkInfosForUniqueWork("FirstBoot").get();
            // isFinished is true for succeeded, failed and cancelled runs, so a failed run also
            // ends the wait.
            if (!runs.isEmpty() && runs.get(0).getState().isFinished()) {
                // The application's shadow records started activities; this returns the next one,
                // or null if the work started none.
                return shadowOf(app).getNextStartedActivity();
            }
        }
        // Reached only after 100 rounds without a finished run.
        throw new AssertionError("The first-boot work did not end");
    }
}
