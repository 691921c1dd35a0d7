package alrelio.android.consumer.util;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View helpers (see AppUtils).
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void bindFocusClick(TextView field, LinearLayout container) {
        AppUtils.bindFocusClick(field, container);
    }
}
