package alrelio.android.consumer.diagnosis;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import alrelio.android.consumer.Screens;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the diagnosis tests do as a person and as the device: tap what a screen shows, let the
 * app's timed steps run, and give the phone the identity, permissions and battery a real one has.
 */
final class Taps {

    private Taps() {
    }

    /** A phone as the checks read it: Android id, the permissions the diagnosis asks, a battery. */
    static void phone() {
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

    /** Forgets the screens the app opened on its own so far (a person goes back from them). */
    static void dismissOpened() throws InterruptedException {
        Screens.settle(500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Lets the app work for up to ms, its timers included; returns the next screen it opens,
     * launched, or null.
     */
    static Activity next(Activity current, long ms) throws Exception {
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

    /** Taps the view showing the text on the dialog or sheet shown last. */
    static void tapInDialog(String text) throws Exception {
        android.view.View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.view.View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" on " + Screens.texts(root));
        }
        view.performClick();
        Screens.settle(300);
    }

    private static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the dialog or sheet shown last shows the text. */
    static boolean dialogShows(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains(text);
    }
}
