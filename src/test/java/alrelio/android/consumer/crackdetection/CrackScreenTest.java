/*
 * Exercises the trade-in's mirror test with a scripted camera and sensors. Robolectric swaps in
 * MirrorCamera and ShadowBarcodeDetector as shadows, and Mirror drives the screens. setUp starts
 * the backend and clears the static default device. It then calls Mirror.phone, which installs the
 * camera, adds an accelerometer and grants the media permission before the app looks for them.
 * Each test reaches the detection screen by typing a trade-in code on the scanner opened from
 * Home's tile. It then feeds the camera frames of the screen's own QR code and reads the dialog
 * that follows.
 */
package alrelio.android.consumer.crackdetection;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.diagnosis.Taps;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mirror test the trade-in asks for; a photo taken while the phone moves is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, MirrorCamera.class, ShadowBarcodeDetector.class})
public class CrackScreenTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        AlrelioApp.setDefaultDeviceProduct(null); // a new process holds no default device
        Mirror.phone();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void mirrorPhotoOfTheScreenIsCheckedAndItsReferenceReturned() throws Exception {
        Activity scan = Mirror.openTradeIn(Taps.alphaOneOwnerAtHome(backend));
        Activity intro = Mirror.type(scan, "TRADEIN00001");
        assertEquals(CrackScreenIntroActivity.class, intro.getClass());
        Activity detect = Mirror.start(intro);

        Mirror.seeScreen(detect);
        // The jolt comes after the code was seen and before the photo is taken, so that photo must
        // be refused.
        Mirror.move();
        Taps.next(detect, 1000);
        assertTrue(Taps.dialogShows(detect.getString(R.string.do_not_move_device)));
        // Try again goes back to looking for the screen, which is then shown to the camera once
        // more.
        Taps.tapInDialog(detect.getString(R.string.try_again));

        Mirror.seeScreen(detect);
        Taps.next(detect, 2000);
        // This time the phone stayed still, so the photo goes to the server and passes.
        assertTrue(Taps.dialogShows("No crack found on the screen"));
        Taps.tapInDialog(detect.getString(R.string.next));
        // The moved photo was never sent: the first test the server checked is the one returned.
        Intent result = shadowOf(detect).getResultIntent();
        assertEquals(1, result.getIntExtra("status", 0));
        assertEquals("MT1", result.getStringExtra("MirrorTestReferenceID"));

        // Without this hand-over, the scanner would not see the detection screen's result.
        Mirror.returnResult(scan, detect);
        Activity selection = Taps.next(scan, 3000);
        assertEquals(DiagnosisSelectionActivity.class, selection.getClass());
        List<String> tests = Screens.texts(selection);
        // With the mirror test done, the selection offers Battery and no longer lists the
        // screen-crack test.
        assertTrue(tests.toString(), tests.contains("Battery") && !tests.contains("Screen cracks"));
    }

    @Test
    public void screenTooCloseToTheMirrorAsksForTheWholeScreen() throws Exception {
        Activity detect = Mirror.start(Mirror.type(Mirror.openTradeIn(Taps.alphaOneOwnerAtHome(backend)), "TRADEIN00001"));

        // Close up, the code shows twice as big and the rest of the screen falls outside the view.
        MirrorCamera.showInMirror(closeUp(detect));
        Taps.next(detect, 2000);
        // The frame is refused with a retry prompt asking for the whole screen, not judged for
        // cracks.
        assertTrue(Taps.dialogShows(detect.getString(R.string.kindly_retry_ensure_the_entire_screen_visible)));
    }

    @Test
    public void mirrorTestGoesOnAfterTheScreenIsPausedAndResumed() throws Exception {
        Activity detect = Mirror.start(Mirror.type(Mirror.openTradeIn(Taps.alphaOneOwnerAtHome(backend)), "TRADEIN00001"));

        // A window covers the screen for a moment; its surface stays.
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(detect);
        // Unlike Mirror.start, no surfaceCreated is sent again here, so the screen must carry on
        // with the surface it already had.
        android.callActivityOnResume(detect);
        Mirror.seeScreen(detect);
        Taps.next(detect, 2000);
        assertTrue(Taps.dialogShows("No crack found on the screen"));
    }

    /** The screen's code twice as big, as the camera sees it close up. */
    private static Bitmap closeUp(Activity detect) {
        // The same QR bitmap the detection screen displays, which Mirror.seeScreen shows to the
        // camera unscaled.
        Bitmap code = ((BitmapDrawable) ((ImageView) detect.findViewById(R.id.iv_qrCode)).getDrawable()).getBitmap();
        // Filter false scales without smoothing; for example, a 200×200 code becomes 400×400 with
        // each pixel doubled.
        return Bitmap.createScaledBitmap(code, code.getWidth() * 2, code.getHeight() * 2, false);
    }
}
