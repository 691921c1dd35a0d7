package alrelio.android.consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

    private static final long POLL_MS = 20;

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
     * delivered on the main looper); returns the next activity the app starts, launched, or null
     * when it starts none in that time.
     */
    public static Activity awaitNext(Activity current, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            // An intent with no component is the system's own screen (a permission request).
            if (next != null && next.getComponent() != null) {
                return launch(next);
            }
            Thread.sleep(POLL_MS);
        }
        return null;
    }

    /** Lets the app work for the given time without expecting a new screen. */
    public static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(POLL_MS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that listens for taps on what shows the text (a button first), once it shows. */
    public static void tap(Activity screen, String text) throws Exception {
        View view = shown(screen, text);
        while (listener(view) == null) {
            view = (View) view.getParent();
        }
        listener(view).performClick();
        settle(200);
    }

    /** Touches what shows the text, once it shows (see touch(Activity, View)). */
    public static void touch(Activity screen, String text) throws Exception {
        touch(screen, shown(screen, text));
    }

    /**
     * A finger's touch at the middle of the view (down, then up), handed to the activity, so that
     * Android's own hit test picks the view that takes it.
     */
    public static void touch(Activity screen, View view) throws Exception {
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(200);
    }

    /** The view that shows the text (a button first), once it shows. */
    private static View shown(Activity screen, String text) throws Exception {
        idle();
        View view = find(screen.getWindow().getDecorView(), text);
        for (int i = 0; view == null && i < 100; i++) {
            settle(50);
            view = find(screen.getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" on " + describe(screen));
        }
        return view;
    }

    /** Taps and returns the screen that the tap opens. */
    public static Activity open(Activity screen, String text) throws Exception {
        tap(screen, text);
        Activity next = awaitNext(screen, 5000);
        if (next == null) {
            throw new AssertionError("\"" + text + "\" opened nothing: " + describe(screen));
        }
        return next;
    }

    private static View find(View root, String text) {
        for (int mode = 0; mode < 3; mode++) {
            View found = find(root, text, mode);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** mode 0: a button with the text, 1: any view with the text, 2: a view whose text holds it. */
    private static View find(View view, String text, int mode) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString().replace('\n', ' ').trim();
            if (mode == 2 ? shown.contains(text) : shown.equals(text) && (mode == 1 || view instanceof Button)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, mode);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View listener(View view) {
        if (!view.isShown()) {
            return null; // a hidden control takes no tap
        }
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = listener(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first view of the tree (in layout order) that shows exactly the text, or its first
     * EditText when text is null; null when there is none.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && (text == null ? view instanceof EditText : text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible texts of a screen, in layout order: labels, fields and buttons. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts of a view and what it holds (a dialog's window, say). */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** Whether upper, as drawn, ends at or above the top of lower. */
    public static boolean above(View upper, View lower) {
        int[] upperAt = new int[2];
        int[] lowerAt = new int[2];
        upper.getLocationOnScreen(upperAt);
        lower.getLocationOnScreen(lowerAt);
        return upperAt[1] + upper.getHeight() <= lowerAt[1];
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
