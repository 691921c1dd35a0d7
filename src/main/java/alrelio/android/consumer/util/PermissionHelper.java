/*
 * Checks and requests Android runtime permissions and reports the outcome through a
 * PermissionCallback or a plain Runnable. requestPermissions calls back at once when everything is
 * granted; otherwise it parks the request on a headless fragment tagged "PermissionHelper", which
 * asks the system and passes the answer to deliver. deliver sorts the answer into granted, denied
 * or refused for good, and may open the app's settings page. mandatory and checkEnabled are static
 * one-shot switches: each request reads them and then resets both to true.
 */
package alrelio.android.consumer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. Missing permissions are requested through the activity (a headless
 * fragment receives the answer); the callback runs at once when everything is already granted.
 * With mandatory set (the default), a permission refused for good sends the user to the app's
 * settings page; setMandatory(false) leaves that to the caller for the next request.
 */
public final class PermissionHelper {

    private static final String FRAGMENT_TAG = "PermissionHelper";
    private static final int REQUEST_CODE = 4242;

    /**
     * Shared by all callers and reset by every request that gets past the early checks, so
     * setMandatory or setCheckEnabled must come right before the request they are meant to change.
     */
    private static boolean mandatory = true;
    private static boolean checkEnabled = true;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();

        void onNeverAskAgain();
    }

    private PermissionHelper() {
    }

    /** Whether the next request insists on the permission. */
    public static void setMandatory(boolean isMandatory) {
        mandatory = isMandatory;
    }

    /** Whether the next request checks for a permission refused for good. */
    public static void setCheckEnabled(boolean enabled) {
        checkEnabled = enabled;
    }

    /**
     * A null context counts as not granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty array passes, so a request for no permissions goes straight to onGranted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) return false;
        }
        return true;
    }

    public static void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        requestPermissions(activity, new String[]{permission}, callback);
    }

    public static void requestPermission(Activity activity, String permission, Runnable onGranted) {
        requestPermissions(activity, new String[]{permission}, onGranted);
    }

    public static void requestPermission(Activity activity, String[] permissions, Runnable onGranted) {
        requestPermissions(activity, permissions, onGranted);
    }

    public static void request(Activity activity, String permission, Runnable onGranted) {
        requestPermissions(activity, new String[]{permission}, onGranted);
    }

    public static void runWithPermission(Activity activity, String permission, Runnable onGranted) {
        requestPermissions(activity, new String[]{permission}, onGranted);
    }

    public static void checkPermissions(Activity activity, String[] permissions, Runnable onGranted) {
        requestPermissions(activity, permissions, onGranted);
    }

    /** Runs the action once all permissions are granted; a refusal only ends the request. */
    public static void requestPermissions(Activity activity, String[] permissions, final Runnable onGranted) {
        // onDenied and onNeverAskAgain do nothing here, yet deliver still opens the settings page
        // for a request that insists.
        requestPermissions(activity, permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                onGranted.run();
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void onNeverAskAgain() {
            }
        });
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        // A missing or finishing activity gets no request and no callback at all.
        if (activity == null || activity.isFinishing()) return;
        if (hasPermissions(activity, permissions)) {
            callback.onGranted();
            return;
        }
        // The switches are captured and then reset before any fragment work, so the next request
        // starts with both set to true, whichever path this one takes.
        final boolean insist = mandatory;
        final boolean check = checkEnabled;
        mandatory = true;
        checkEnabled = true;
        if (!(activity instanceof FragmentActivity)) {
            // An activity without support fragments gets a framework fragment to receive the answer.
            PlainRequestFragment plain = new PlainRequestFragment();
            plain.waiting = permissions;
            plain.callback = callback;
            plain.insist = insist;
            plain.check = check;
            // Added without waiting; its onCreate makes the request from the stored waiting
            // permissions.
            activity.getFragmentManager().beginTransaction().add(plain, FRAGMENT_TAG).commitAllowingStateLoss();
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // One request fragment per activity is reused; the cast assumes anything under this tag in
        // the support manager is a RequestFragment.
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            // Added without waiting: the caller may be inside a fragment transaction itself. The
            // fragment asks once it is created.
            fragment = new RequestFragment();
            fragment.waiting = permissions;
            fragment.callback = callback;
            fragment.insist = insist;
            fragment.check = check;
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            return;
        }
        // An attached fragment asks right away and replaces any callback still waiting on it with
        // the new one.
        fragment.request(permissions, callback, insist, check);
    }

    /**
     * Hands a request's answer to its callback. A permission refused for good sends the user to
     * the app's settings page when the request insists.
     */
    static void deliver(Activity activity, PermissionCallback pending, boolean insist, boolean check,
                        String[] permissions, int[] grantResults) {
        // Collects every permission whose result is not PERMISSION_GRANTED, reading the two arrays
        // in step, index by index.
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) refused.add(permissions[i]);
        }
        // An empty answer, as the system gives when the request is interrupted, is not a grant: it
        // falls through, finds nothing refused and ends in onDenied.
        if (permissions.length > 0 && refused.isEmpty()) {
            pending.onGranted();
            return;
        }
        boolean blocked = false;
        if (check) {
            for (String permission : refused) {
                // Right after a refusal, shouldShowRequestPermissionRationale is false when the
                // user chose not to be asked again, so any such permission, or a missing activity,
                // marks the request blocked. For example, CAMERA refused with the rationale still
                // allowed gives onDenied, while CAMERA refused with no rationale gives
                // onNeverAskAgain.
                if (activity == null || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) blocked = true;
            }
        }
        // With check off, blocked stays false and every refusal ends in onDenied.
        if (blocked) {
            if (insist && activity != null) {
                // Opens this app's details page in system settings, where the user can grant the
                // permission by hand.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
            }
            pending.onNeverAskAgain();
        } else {
            pending.onDenied();
        }
    }

    /** Asks for the permissions and hands the answer to the pending callback. */
    public static class RequestFragment extends Fragment {

        private PermissionCallback callback;
        private boolean insist;
        private boolean check;
        /**
         * The permissions to ask for in onCreate; they are cleared there, so a second onCreate
         * does not ask again.
         */
        private String[] waiting;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only a fragment made by requestPermissions has waiting set; one the framework
            // recreates has null fields and asks nothing.
            if (waiting != null) {
                String[] permissions = waiting;
                waiting = null;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        /**
         * Used when the fragment is already attached, so it asks at once instead of waiting for
         * onCreate.
         */
        void request(String[] permissions, PermissionCallback callback, boolean insist, boolean check) {
            this.callback = callback;
            this.insist = insist;
            this.check = check;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Results for other codes, or arriving with no callback left, are ignored.
            if (requestCode != REQUEST_CODE || callback == null) return;
            PermissionCallback pending = callback;
            // Clearing the callback first makes each request report at most once.
            callback = null;
            deliver(getActivity(), pending, insist, check, permissions, grantResults);
        }
    }

    /** RequestFragment for an activity without support fragments; it leaves once answered. */
    public static class PlainRequestFragment extends android.app.Fragment {

        private PermissionCallback callback;
        private boolean insist;
        private boolean check;
        private String[] waiting;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (waiting != null) {
                String[] permissions = waiting;
                waiting = null;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) return;
            PermissionCallback pending = callback;
            callback = null;
            // This fragment leaves after one answer, and every request on such an activity adds a
            // new one.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            deliver(getActivity(), pending, insist, check, permissions, grantResults);
        }
    }
}
