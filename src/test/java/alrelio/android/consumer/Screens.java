package alrelio.android.consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric: starts the activities the app asks for,
 * lets the main looper and the network replies run, and reads what a screen shows.
 */
public final class Screens {

    private Screens() {
    }

    /** Creates, starts and resumes the activity an intent names, as Android would. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the app work for up to timeoutMs (network replies arrive on other threads and are
     * delivered on the main looper); returns the next activity the current one starts, launched,
     * or null when it starts none in that time.
     */
    public static Activity awaitNext(Activity current, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                return launch(next);
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Lets the app work for the given time without expecting a new screen. */
    public static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a screen, in layout order: labels, fields and buttons. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The last message the app showed as a toast, or null. */
    public static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** What a screen shows, for a person to read: the activity, its texts and its buttons. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
        for (String text : texts(activity)) {
            out.append("  ").append(text).append('\n');
        }
        return out.toString();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            String hint = textView.getHint() == null ? "" : textView.getHint().toString();
            if (view instanceof Button && !text.isEmpty()) {
                texts.add("[" + text + "]");
            } else if (view instanceof EditText) {
                texts.add("<" + (text.isEmpty() ? hint : text) + ">");
            } else if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
