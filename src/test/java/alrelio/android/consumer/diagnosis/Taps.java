package alrelio.android.consumer.diagnosis;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.android.AlrelioApp;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the diagnosis tests do as a person and as the device: tap what a screen shows, let the
 * app's timed steps run, and give the phone the identity, permissions and battery a real one has.
 */
public final class Taps {

    private Taps() {
    }

    /** A phone as the checks read it: Android id, the permissions the diagnosis asks, a battery. */
    public static void phone() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 80);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        app.sendStickyBroadcast(battery);
    }

    /**
     * Signs in on an Alpha One (the model the phone reports) whose IMEI no app on it can tell; Home
     * adds it as the default device. Gives the name asked and the IMEI where Home asks it, opens
     * the app again and returns Home, which offers what can be done with the phone.
     */
    public static Activity alphaOneOwnerAtHome(BackendServer backend) throws Exception {
        ShadowBuild.setBrand("Alpha");
        ShadowBuild.setManufacturer("Alpha");
        ShadowBuild.setModel("AL-1");
        phone();
        Activity home = Session.login(backend, "9876543210");
        Activity name = Screens.awaitNext(home, 5000); // a new consumer gives a name first
        ((EditText) name.findViewById(R.id.etName)).setText("Asha Rao");
        ((EditText) name.findViewById(R.id.etEmail)).setText("asha@mail.example");
        name.findViewById(R.id.btnSave).performClick();
        for (int i = 0; i < 50 && AlrelioApp.getDefaultDeviceProduct() == null; i++) {
            Screens.settle(100);
        }
        Activity entry = Screens.open(home, "Diagnose");
        ((EditText) entry.findViewById(R.id.etSerialNo)).setText("352099011234560");
        Screens.open(entry, "Save IMEI");
        home = StartApp.start();
        Screens.settle(1000);
        return home;
    }

    /** Forgets the screens the app opened on its own so far (a person goes back from them). */
    public static void dismissOpened() throws InterruptedException {
        Screens.settle(500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Lets the app work for up to ms, its timers included; returns the next screen it opens,
     * launched, or null.
     */
    public static Activity next(Activity current, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                return Screens.launch(next);
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Taps the view showing the text on the dialog or sheet that shows it, the latest first. */
    public static void tapInDialog(String text) throws Exception {
        java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            android.view.View view = dialogs.get(i).isShowing() ? Screens.findText(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (view != null) {
                view.performClick();
                Screens.settle(300);
                return;
            }
        }
        StringBuilder shown = new StringBuilder();
        for (android.app.Dialog dialog : dialogs) {
            shown.append(dialog.isShowing()).append(Screens.texts(dialog.getWindow().getDecorView()));
        }
        throw new AssertionError("No \"" + text + "\" on a dialog: " + shown);
    }

    /** Whether the dialog or sheet shown last shows the text. */
    public static boolean dialogShows(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /**
     * Lets the diagnosis run, skipping each test that waits on the person, until the test named
     * is the one asking (null: to the end); returns the screen the diagnosis then opens, or null.
     */
    public static Activity skipTo(Activity diagnosis, String test) throws Exception {
        for (int i = 0; i < 200; i++) {
            Activity next = next(diagnosis, 300);
            if (next != null) {
                return next;
            }
            // The progress bar counts the tests up to the one running.
            int running = ((ProgressBar) diagnosis.findViewById(R.id.pbDiagnosis)).getProgress();
            View shown = ((ViewGroup) diagnosis.findViewById(R.id.llDiagnosis)).getChildAt(running - 1);
            if (((TextView) shown.findViewById(R.id.tvFeatureName)).getText().toString().equals(test)) {
                return null;
            }
            // A test with no status yet is still running or waiting.
            if (((TextView) shown.findViewById(R.id.tvFeatureStatus)).getText().length() == 0) {
                shown.findViewById(R.id.tvFeatureSkip).performClick();
            }
        }
        throw new AssertionError("The diagnosis did not reach " + test + ": " + Screens.describe(diagnosis));
    }

    /**
     * A finger drawn over the whole view, line by line, half a line of a 30-line screen apart;
     * then the display draws the view, as a device's does after each touch (Robolectric draws none).
     */
    public static void swipeOver(View view) {
        long down = SystemClock.uptimeMillis();
        float width = view.getWidth(), height = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (int line = 0; line < 60; line++) {
            for (int step = 0; step <= 40; step++) {
                float x = (line % 2 == 0 ? step : 40 - step) * (width - 1) / 40;
                view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, line * height / 60 + 1, 0));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, height - 1, 0));
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
