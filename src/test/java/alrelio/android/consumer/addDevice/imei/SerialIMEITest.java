/*
 * Covers entering an IMEI on two routes. The first test adds an Alpha smartphone through the
 * Devices tab's IMEI option. There, an IMEI that fails validation brings up a bottom sheet, and
 * one that passes adds the model the IMEI belongs to. The other two tests start from
 * homeWithThisPhone: granting READ_PHONE_STATE and setting an ANDROID_ID lets Home register this
 * phone as AlrelioApp's default device without an IMEI. The IMEI is then supplied either from
 * Diagnose or from the device-added sheet. Both tests check that the default device ends up
 * holding the typed IMEI. setUp clears that static default device so each test starts without one.
 */
package alrelio.android.consumer.addDevice.imei;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An IMEI entered to add a device, and for this phone when Home needs it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class SerialIMEITest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        AlrelioApp.setDefaultDeviceProduct(null); // a new process holds no default device
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void imeiOfTheBrandAddsTheModelItNames() throws Exception {
        Activity home = Session.login(backend, "9876543210");
        Screens.awaitNext(home, 5000); // a new consumer is first asked for a name
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navMyDevices);
        Screens.settle(500);
        home.findViewById(R.id.tvAddDevice).performClick();
        Activity brand = Screens.open(Screens.awaitNext(home, 5000), "Smartphone");
        Screens.settle(500);
        Activity entry = Screens.open(Screens.open(brand, "Alpha"), "Add device with unique ID: IMEI");

        // A wrong check digit is refused on the spot.
        ((EditText) entry.findViewById(R.id.etSerialNo)).setText("352099011234561");
        // The check runs as the text changes, with no button tapped; the short settle lets the
        // sheet appear.
        Screens.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("IMEI is not valid. Please check it and try again.", ((TextView) sheet.findViewById(R.id.tvBottomSheetDescription)).getText().toString());
        // Dismissed before the corrected IMEI is typed, so the entry screen is in front again.
        sheet.dismiss();

        ((EditText) entry.findViewById(R.id.etSerialNo)).setText("352099011234560");
        // Only the brand was picked, yet the confirmation names Alpha One Pro: saving the IMEI is
        // what chose the model.
        Activity added = Screens.open(entry, "Save IMEI");
        assertEquals(RaiseRequestResponseActivity.class, added.getClass());
        assertTrue(Screens.texts(added).contains("We have added your Alpha One Pro (Smartphone)"));
    }

    @Test
    public void diagnoseAsksThisPhonesImeiFirst() throws Exception {
        Activity home = homeWithThisPhone();
        // The latest dialog is Home's device-added sheet; dismissing it frees Home for the
        // Diagnose tap.
        ShadowDialog.getLatestDialog().dismiss();

        Activity entry = Screens.open(home, "Diagnose");
        ((EditText) entry.findViewById(R.id.etSerialNo)).setText("352099011234560");
        Activity diagnosis = Screens.open(entry, "Save IMEI");

        assertEquals(DiagnosisSelectionActivity.class, diagnosis.getClass());
        // The entry screen finishes as it hands over to the diagnosis selection, so it is not left
        // behind it.
        assertTrue(entry.isFinishing());
        // The typed IMEI is stored on the default device itself.
        assertEquals("352099011234560", AlrelioApp.getDefaultDeviceProduct().getProductUniqueID());
    }

    @Test
    public void addedPhoneWithoutImeiReturnsToHomeOnceSaved() throws Exception {
        Activity home = homeWithThisPhone();
        // Pressing the sheet's next button, rather than dismissing it, is what leads to the IMEI
        // entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick(); // the device-added sheet's next
        Activity entry = Screens.awaitNext(home, 5000);
        ((EditText) entry.findViewById(R.id.etSerialNo)).setText("352099011234560");
        // A tap, not Screens.open, because this route starts no new screen: the entry screen
        // finishes with a result instead.
        Screens.tap(entry, "Save IMEI");
        Screens.settle(1000);

        ShadowActivity result = shadowOf(entry);
        assertTrue(entry.isFinishing());
        // RESULT_OK tells Home, which started the entry screen, that the IMEI was saved.
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("352099011234560", AlrelioApp.getDefaultDeviceProduct().getProductUniqueID());
    }

    /** Logs in on a phone whose id the app can read: Home adds it as the default device, without an IMEI. */
    private Activity homeWithThisPhone() throws Exception {
        // The permission together with a non-empty ANDROID_ID is what makes this phone's id
        // readable to the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Activity home = Session.login(backend, "9876543210");
        // Polls up to 50 times, 100 ms apart (about 5 s), until Home has set the default device.
        for (int i = 0; i < 50 && AlrelioApp.getDefaultDeviceProduct() == null; i++) {
            Screens.settle(100);
        }
        // Pops the name prompt from the shadow's started-activity queue, so the next started
        // activity the tests read is one caused by their own taps.
        shadowOf(home).getNextStartedActivity(); // the name prompt, left aside
        return home;
    }
}
