package alrelio.android.consumer.util;

import android.app.Activity;
import android.content.Context;

/**
 * Permission checks under their older name; requests go through PermissionHelper.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        return PermissionHelper.hasPermissions(context, permissions);
    }

    public static void requestPermissions(Activity activity, String[] permissions, Runnable onGranted) {
        PermissionHelper.requestPermissions(activity, permissions, onGranted);
    }
}
