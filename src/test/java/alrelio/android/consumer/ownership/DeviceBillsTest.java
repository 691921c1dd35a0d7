/*
 * Logs in a new consumer and adds a phone through the app's data repository. It then works the
 * phone's Bills tab. A cancelled photo pick adds nothing, a gallery pick adds one bill, and
 * deleting that bill from the image viewer leaves the list as before. The list's position 0 holds
 * the add tile, so every item count is one more than the number of bills. pickPhoto and photo
 * supply the picker request and the picture that the steps feed back.
 */
package alrelio.android.consumer.ownership;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A device's bills, added, shown and deleted from its Bills tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class DeviceBillsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        // Camera and image permissions are granted before any screen starts, so the picker never
        // stops to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void billIsAddedShownAndDeleted() throws Exception {
        Activity home = Session.login(backend, "9876543210");
        // Login starts the name prompt. Taking it off the started-activity queue here means that
        // pickPhoto's getNextStartedActivity returns the picker and not this prompt.
        shadowOf(home).getNextStartedActivity(); // the name prompt, left aside
        // This product and brand show on the Devices tab as "Alpha One", the name that openBills
        // opens.
        HashMap<String, Object> device = new HashMap<>(); // a phone the owner added
        device.put("ProductID", 101);
        device.put("BrandID", 1);
        ((AlrelioApp) RuntimeEnvironment.getApplication()).getComponent().getDataRepository().addDevice(device).blockingFirst();
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navMyDevices);
        // The repository call blocks until the device is added, so the Devices tab already lists
        // it here.
        Activity details = openBills(home);
        // A count of 1 means no bills: only the add tile.
        assertEquals(1, bills(details).getAdapter().getItemCount()); // the add tile alone

        // A pick that is cancelled adds nothing.
        Intent pick = pickPhoto(details);
        // The picker is not launched. Its request is answered at once with RESULT_CANCELED and no
        // data.
        shadowOf(details).receiveResult(pick, Activity.RESULT_CANCELED, null);
        Screens.settle(1000);
        assertEquals(1, bills(details).getAdapter().getItemCount());

        pick = pickPhoto(details);
        // This time the picker really runs. It starts the gallery, gets the temporary PNG's Uri
        // back, and its own result code is then passed to the details screen.
        Activity picker = Screens.launch(pick);
        picker.findViewById(R.id.tvGallery).performClick();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo()));
        shadowOf(details).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        Screens.settle(3000);
        // The new bill takes position 1, after the add tile.
        assertEquals(2, bills(details).getAdapter().getItemCount());

        View bill = bills(details).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivDoc);
        // Polls for at most 50 rounds, each moving the main looper 100 ms on, until the bill's
        // picture view has a click listener.
        for (int i = 0; i < 50 && !bill.hasOnClickListeners(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the tile opens once its picture is shown
            Screens.settle(100);
        }
        bill.performClick();
        // awaitNext waits up to 3000 ms for the next screen started from details, which must be
        // the image viewer.
        Activity image = Screens.awaitNext(details, 3000);
        assertEquals(ShowImageActivity.class, image.getClass());
        // btnYes on the viewer deletes the bill, and the viewer then finishes.
        image.findViewById(R.id.btnYes).performClick();
        Screens.settle(1500);
        assertTrue(image.isFinishing());
        // Reopening the phone from Home reloads the tab, which shows only the add tile again.
        assertEquals(1, bills(openBills(home)).getAdapter().getItemCount());
    }

    /** Opens the phone from the Devices tab, on its Bills tab. */
    private static Activity openBills(Activity home) throws Exception {
        Activity details = Screens.open(home, "Alpha One");
        TabLayout tabs = details.findViewById(R.id.tlProductDetails);
        // Selects the tab whose text equals "Bills", checked with contentEquals against the
        // CharSequence tab text. If no tab matches, none is selected and the screen stays on its
        // default tab.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("Bills".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        Screens.settle(1000);
        return details;
    }

    private static RecyclerView bills(Activity details) {
        return details.findViewById(R.id.rvBills);
    }

    /** Taps the add tile; returns the picker the tab asked for. */
    private static Intent pickPhoto(Activity details) throws Exception {
        // Position 0 is always the add tile, and rlAddDoc inside it starts the picker.
        View add = bills(details).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlAddDoc);
        add.performClick();
        Screens.settle(300);
        // The intent is only taken from the queue, not launched, so the caller can answer it
        // directly or launch it.
        Intent pick = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageUtilityActivity.class.getName(), pick.getComponent().getClassName());
        return pick;
    }

    /** A photo in the phone's gallery. */
    private static Uri photo() throws Exception {
        // A 40 by 30 single-colour PNG is written to a temporary file. PNG is lossless, so
        // compress ignores the quality value of 100.
        File file = File.createTempFile("bill", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff66cc33);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
