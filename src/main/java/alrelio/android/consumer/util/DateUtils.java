package alrelio.android.consumer.util;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * The stored purchase date; the formatting helpers are DateUtils2's.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** The stored purchase date of this device, or now when none is stored, in the server format. */
    public static String getDateOfPurchase(Context context) {
        String date = Hawk.get("DateOfPurchase", "");
        return date == null || date.isEmpty() ? DateUtils2.getCurrentDateTime(context) : date;
    }
}
