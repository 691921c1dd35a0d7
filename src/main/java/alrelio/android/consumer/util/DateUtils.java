package alrelio.android.consumer.util;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import java.util.Calendar;

/**
 * Date helpers under their older name; the formatting is DateUtils2's.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String formatDate(Calendar calendar, String pattern, Context context) {
        return DateUtils2.formatCalendar(calendar, pattern, context);
    }

    public static String formatDate(String text, String inPattern, String outPattern, Context context) {
        return DateUtils2.convertDate(text, inPattern, outPattern, context);
    }

    /** The stored purchase date of this device, or now when none is stored, in the server format. */
    public static String getDateOfPurchase(Context context) {
        String date = Hawk.get("DateOfPurchase", "");
        return date == null || date.isEmpty() ? DateUtils2.getCurrentDateTime(context) : date;
    }
}
