package alrelio.android.consumer.diagnosis;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.service.ServiceSteps;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A custom, then a full diagnosis from Home's Diagnose tile; results by group, kept as history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class DiagnosisTest {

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
    public void customAndFullDiagnosesShowResultsAndHistory() throws Exception {
        Activity home = Session.login(backend, "9876543210");
        Taps.phone();
        Taps.dismissOpened();
        Screens.tap(home, "Diagnose");
        Activity selection = Taps.next(home, 5000);
        assertTrue(Screens.texts(selection).toString(), Screens.texts(selection).contains(selection.getString(R.string.no_history_found)));

        // The phone has a camera with a flash, for the Flashlight test of both runs.
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraManager cameras = (CameraManager) home.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        Screens.tap(selection, "Custom diagnosis");
        Screens.tap(selection, "Phone info");
        Screens.tap(selection, "Battery");
        Screens.tap(selection, "Speaker"); // without Earpiece
        // Flashlight ends the list, below the screen: the list is scrolled to it, as a person would, and it is picked.
        NestedScrollView tests = (NestedScrollView) selection.findViewById(R.id.rvDiagnosisCategory).getParent();
        tests.scrollTo(0, tests.getChildAt(0).getHeight());
        assertTrue(Screens.findText(tests, "Flashlight").getGlobalVisibleRect(new Rect()));
        Screens.tap(selection, "Flashlight");
        Screens.tap(selection, "Done");
        Activity running = Taps.next(selection, 5000);
        assertEquals(DiagnosisActivity.class, running.getClass());
        assertNull(Taps.skipTo(running, "Speaker"));
        hear(running);
        assertNull(Taps.skipTo(running, "Flashlight"));
        Screens.tap(running, "Done");
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        ask(running, R.string.flash_light_work);
        Taps.tapInDialog("Yes");
        Activity result = Taps.next(running, 20000);

        assertEquals(DiagnosisResultActivity.class, result.getClass());
        List<String> shown = Screens.texts(result);
        assertTrue(shown.toString(), shown.contains("Hardware") && shown.contains("Battery"));
        assertEquals(shown.toString(), result.getString(R.string.status_completed), shown.get(shown.indexOf("Speaker") + 1));
        ServiceSteps.scrollToEnd(result, R.id.rvDiagnosisGroupResult); // Camera, below Sound
        shown = Screens.texts(result);
        assertEquals(shown.toString(), result.getString(R.string.status_completed), shown.get(shown.indexOf("Flashlight") + 1));
        // The server kept the results: the next visit lists them as history, Flashlight's with them.
        Screens.tap(home, "Diagnose");
        Activity again = Taps.next(home, 5000);
        Screens.settle(1000);
        assertTrue(Screens.texts(again).toString(), Screens.texts(again).contains(again.getString(R.string.all_good)));
        Screens.tap(again, again.getString(R.string.all_good));
        Activity kept = Taps.next(again, 5000);
        ServiceSteps.scrollToEnd(kept, R.id.rvDiagnosisGroupResult);
        shown = Screens.texts(kept);
        assertEquals(shown.toString(), result.getString(R.string.status_completed), shown.get(shown.indexOf("Flashlight") + 1));

        // A full diagnosis as the owner of a working phone takes it: the tests that wait on the
        // person taken, each question answered truthfully. The phone has a proximity sensor and a
        // fingerprint reader with one finger enrolled; the app may draw over other apps and read
        // storage, as the tests ask.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        SensorManager sensors = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(proximity);
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(home.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        ShadowMediaPlayer.setMediaInfoProvider(recording -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Screens.tap(again, "Full diagnosis");
        Screens.tap(again, "Done");
        running = Taps.next(again, 5000);
        assertNull(Taps.skipTo(running, "Fingerprint"));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully(); // the finger touched as the prompt asks
        assertNull(Taps.skipTo(running, "Proximity sensor"));
        ask(running, R.string.proximity_not_detected); // nothing came near it in time: not faulty, again
        Taps.tapInDialog("No");
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0f}).build());
        assertNull(Taps.skipTo(running, "Speaker")); // the loudspeaker plays media; the earpiece, calls
        assertEquals(AudioManager.STREAM_MUSIC, hear(running));
        assertNull(Taps.skipTo(running, "Earpiece"));
        assertEquals(AudioManager.STREAM_VOICE_CALL, hear(running));
        assertNull(Taps.skipTo(running, "Microphone"));
        Screens.tap(running, "Done");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the five seconds it records; then it plays them
        Screens.tap(running, running.getString(R.string.play_voice));
        ask(running, R.string.voice_not_recorded);
        Taps.tapInDialog("Yes");
        assertNull(Taps.skipTo(running, "Headphone jack"));
        assertTrue(Screens.texts(running).toString(), !Screens.texts(running).contains("[Done]")); // it waits on the earphones: no [Done] to tap
        ask(running, R.string.earphones_not_detected); // not yet: the earphones are plugged in, then "yes"
        shadowOf((AudioManager) running.getSystemService(Context.AUDIO_SERVICE)).addOutputDevice(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build(), false);
        Taps.tapInDialog("Yes");
        assertNull(Taps.skipTo(running, "USB charging"));
        ask(running, R.string.usb_not_detected); // the charger likewise
        running.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        Taps.tapInDialog("Yes");
        assertNull(Taps.skipTo(running, "Touch screen"));
        shown = Screens.texts(running); // the row offers its skip, in words, and the only [Done]: rows to come wait closed
        assertEquals(shown.toString(), "Skip", shown.get(shown.indexOf("Touch screen") - 1));
        assertEquals(shown.toString(), shown.indexOf("[Done]"), shown.lastIndexOf("[Done]"));
        Screens.tap(running, "Done");
        Activity touch = Taps.next(running, 3000);
        assertEquals(TouchScreenCheckActivity.class, touch.getClass());
        ask(touch, R.string.able_to_swipe_gray_boxes); // a pause before swiping the screen all over
        Taps.tapInDialog("Yes");
        Taps.swipeOver(touch.findViewById(android.R.id.content));
        shadowOf(running).receiveResult(touch.getIntent(), shadowOf(touch).getResultCode(), shadowOf(touch).getResultIntent());
        assertNull(Taps.skipTo(running, "Dead pixels"));
        Screens.tap(running, "Done");
        Activity colours = Taps.next(running, 3000);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the colours it shows in turn
        shadowOf(running).receiveResult(colours.getIntent(), shadowOf(colours).getResultCode(), shadowOf(colours).getResultIntent());
        ask(running, R.string.dead_spot_detected);
        Taps.tapInDialog("No");
        // The back camera's screen hands back the photo it took.
        assertNull(Taps.skipTo(running, "Back camera"));
        Screens.tap(running, "Done");
        File photo = new File(running.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(running).receiveResult(shadowOf(running).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("Obj", photo.getPath()));
        ask(running, R.string.camera_work, running.getString(R.string.back_camera_text));
        Taps.tapInDialog("Yes");
        assertNull(Taps.skipTo(running, "Flashlight"));
        Screens.tap(running, "Done");
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        ask(running, R.string.flash_light_work);
        Taps.tapInDialog("Yes");
        result = Taps.skipTo(running, null);
        shown = Screens.texts(result);
        assertEquals(shown.toString(), result.getString(R.string.status_completed), shown.get(shown.indexOf("Touch screen") + 1));
        List<String> rows = Screens.texts(running.findViewById(R.id.llDiagnosis));
        for (String test : new String[]{"Proximity sensor", "Fingerprint", "Speaker", "Earpiece", "Microphone", "Headphone jack", "USB charging", "Dead pixels", "Back camera", "Flashlight"}) {
            assertEquals(rows.toString(), result.getString(R.string.status_completed), rows.get(rows.indexOf(test) + 1));
        }
        // Uploaded: the server lists it after the custom one.
        Screens.tap(home, "Diagnose");
        again = Taps.next(home, 5000);
        Screens.settle(1000);
        RecyclerView history = again.findViewById(R.id.rvDiagnosisHistory);
        history.scrollToPosition(1);
        Screens.settle(300);
        assertTrue(Screens.texts(history.findViewHolderForAdapterPosition(1).itemView).toString().contains("Full Diagnosis"));
    }

    /** The touch-screen test asks to draw over other apps first; once that is allowed, the diagnosis starts. */
    @Test
    public void touchTestStartsOnceDrawingOverAppsIsAllowed() throws Exception {
        Activity home = Session.login(backend, "9876543210");
        Taps.phone();
        Taps.dismissOpened();
        Screens.tap(home, "Diagnose");
        Activity selection = Taps.next(home, 5000);
        Screens.tap(selection, "Custom diagnosis");
        Screens.tap(selection, "Touch screen");
        Screens.tap(selection, "Done");
        assertTrue(Taps.dialogShows(selection.getString(R.string.we_need_your_permissions)));
        Taps.tapInDialog(selection.getString(R.string.lets_do_it));
        Intent overlay = shadowOf(selection).getNextStartedActivity(); // the system's screen for it
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        ShadowSettings.setCanDrawOverlays(true); // allowed there; then back to the app
        shadowOf(selection).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        Activity running = Taps.next(selection, 5000);
        assertEquals(DiagnosisActivity.class, running == null ? null : running.getClass());
        assertTrue(Screens.texts(running).toString(), Screens.texts(running).contains("Touch screen"));
    }

    /**
     * Taps the row under way's [Done] and types the two digits it then speaks, as heard; waits for
     * its status and returns the audio stream it spoke on.
     */
    private static int hear(Activity running) throws Exception {
        View row = ((ViewGroup) running.findViewById(R.id.llDiagnosis)).getChildAt(((ProgressBar) running.findViewById(R.id.pbDiagnosis)).getProgress() - 1);
        Screens.tap(running, "Done");
        for (int i = 0; i < 50 && row.findViewById(R.id.llEtSpeaker).getVisibility() != View.VISIBLE; i++) {
            Taps.next(running, 100);
        }
        String[] digits = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText().split(" ");
        Bundle params = ShadowTextToSpeech.getLastParams();
        ((EditText) row.findViewById(R.id.etRandomNumber1)).setText(digits[0]);
        ((EditText) row.findViewById(R.id.etRandomNumber2)).setText(digits[1]);
        for (int i = 0; i < 50 && ((TextView) row.findViewById(R.id.tvFeatureStatus)).getText().length() == 0; i++) {
            Taps.next(running, 100);
        }
        return (params == null ? new Bundle() : params).getInt(TextToSpeech.Engine.KEY_PARAM_STREAM, TextToSpeech.Engine.DEFAULT_STREAM);
    }

    /** Lets the test under way work until it asks the question (its sheet's title). */
    private static void ask(Activity screen, int question, Object... args) throws Exception {
        String title = screen.getString(question, args);
        for (int i = 0; i < 100 && !Taps.dialogShows(title); i++) {
            Taps.next(screen, 100);
        }
        assertTrue(title, Taps.dialogShows(title));
    }
}
