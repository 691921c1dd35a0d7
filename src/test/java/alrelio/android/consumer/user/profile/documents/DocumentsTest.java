/*
 * Exercises one personal-document slot on the Profile tab. Tapping the empty slot opens the image
 * picker, and a gallery pick is answered with a generated PNG, which finishes the picker. Home
 * then receives the result, and after settling the slot shows the image. Tapping the image opens
 * the viewer, whose yes button removes it so that the add view returns. documentSlot reopens the
 * tab and page before every lookup.
 */
package alrelio.android.consumer.user.profile.documents;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo picked for a personal document on the Profile tab is uploaded, kept, shown and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class DocumentsTest {

    private BackendServer backend;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        home = Session.login(backend, "9876543210");
        Screens.awaitNext(home, 5000); // home first asks the new user to complete the profile
        Application app = RuntimeEnvironment.getApplication();
        // Camera and media permissions are granted before any tap, so the picker can reach the
        // gallery without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pickedPhotoIsUploadedShownAndDeleted() throws Exception {
        documentSlot(0).findViewById(R.id.rlDoc).performClick();
        Activity picker = Screens.awaitNext(home, 3000);
        assertEquals(ImageUtilityActivity.class, picker.getClass());
        picker.findViewById(R.id.tvGallery).performClick();
        // The gallery app is never run: the test takes the intent the picker started for a result
        // and answers it itself.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        // RESULT_OK with the photo's Uri as data is what a gallery returns for a picked image.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
        assertTrue(picker.isFinishing());

        // The picker's result is passed to home by hand with no data intent, so the check below
        // relies on home refreshing the slot from the result code alone.
        shadowOf(home).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
        // The long settle leaves time for the upload to the backend and the slot's refresh.
        Screens.settle(3000);
        View slot = documentSlot(0);
        assertEquals(View.VISIBLE, slot.findViewById(R.id.ivDoc).getVisibility());
        slot.findViewById(R.id.ivDoc).performClick();
        Activity image = Screens.awaitNext(home, 3000);
        assertEquals(ShowImageActivity.class, image.getClass());

        image.findViewById(R.id.btnYes).performClick();
        Screens.settle(1500);
        assertTrue(image.isFinishing());
        // rlAddDoc being visible again shows that the slot is back in its empty state.
        assertEquals(View.VISIBLE, documentSlot(0).findViewById(R.id.rlAddDoc).getVisibility());
    }

    /** The first category's document at position on Profile > Documents. */
    private View documentSlot(int position) throws Exception {
        // Going to Inbox and back selects the Profile tab afresh even if it was already showing.
        home.findViewById(R.id.navInbox).performClick();
        home.findViewById(R.id.navProfile).performClick();
        Screens.settle(1000);
        ((ViewPager) home.findViewById(R.id.vpProfile)).setCurrentItem(2);
        Screens.settle(1000);
        RecyclerView categories = home.findViewById(R.id.rvDocuments);
        // The lists are nested: the outer one has a row per category, and each row's rvDocs lists
        // that category's slots.
        RecyclerView docs = categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvDocs);
        return docs.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A photo in the phone's gallery. */
    private static Uri photo() throws Exception {
        File file = File.createTempFile("photo", ".png");
        // A 40 by 30 bitmap filled with one opaque colour is saved as PNG; the quality argument of
        // 100 does not matter for the lossless PNG format.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
