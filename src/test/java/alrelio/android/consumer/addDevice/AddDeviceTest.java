/*
 * Drives the add-device flow as a user would. A new consumer is logged in against the backend,
 * Home's bottom navigation is switched to the Devices tab, and Add is tapped. Category, brand and
 * model are then picked by their visible labels. Screens open and fill asynchronously, so each
 * step waits through Screens.awaitNext, Screens.settle or a polling loop before it acts. The test
 * passes only if the last screen reached is the confirmation screen, naming the chosen model with
 * its category in brackets. A backend is started before each test and stopped after it.
 */
package alrelio.android.consumer.addDevice;

import android.app.Activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Add a device from the Devices tab by category, brand and model. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class AddDeviceTest {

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
    public void categoryBrandModelAddsTheDevice() throws Exception {
        Activity home = Session.login(backend, "9876543210");
        // A new consumer is first asked for a name; the test leaves that screen aside.
        assertEquals(EditProfileActivity.class, Screens.awaitNext(home, 5000).getClass());
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navMyDevices);
        // Gives the Devices tab time to load before its Add link is looked up and clicked.
        Screens.settle(500);
        home.findViewById(R.id.tvAddDevice).performClick();

        Activity category = Screens.awaitNext(home, 5000);
        Activity brand = Screens.open(category, "Smartphone");
        Screens.settle(500);
        Activity model = Screens.open(brand, "Alpha");
        // The model list fills from the backend after the screen opens. This polls up to 50 times,
        // 100 ms apart (about 5 s), until "Alpha One Pro" is listed, and goes on either way.
        for (int i = 0; i < 50 && !Screens.texts(model).contains("Alpha One Pro"); i++) {
            Screens.settle(100);
        }
        Activity added = Screens.open(model, "Alpha One Pro");

        // Picking the model adds the device straight away, with no form in between.
        assertEquals(RaiseRequestResponseActivity.class, added.getClass());
        assertTrue(Screens.texts(added).contains("We have added your Alpha One Pro (Smartphone)"));
    }
}
