package alrelio.android.consumer.util;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates as the server sends them ("yyyy-MM-dd'T'HH:mm:ss.SSSZ") and as the screens show them (the
 * pattern each caller passes). Parsing also accepts the other forms the app stores: a plain date,
 * a date with seconds, and the display patterns "dd MMM yyyy" and "dd MMM, yyyy". Text that
 * cannot be parsed is shown as it is.
 * The stored purchase date is here too.
 */
public final class DateUtils {

    public static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private static final String[] INPUT_FORMATS = {SERVER_FORMAT, "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
            "dd MMM yyyy", "dd MMM, yyyy"};

    private static final String[] TIME_FORMATS = {"HH:mm:ss", "HH:mm"};

    private static final String LAST_DIAGNOSIS_KEY = "lastDiagnosisDate";

    private DateUtils() {
    }

    private static SimpleDateFormat formatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    /* ---------------- parsing ---------------- */

    /** The date in any of the accepted forms, or null. */
    public static Date parseDate(String text, Context context) {
        if (TextUtils.isEmpty(text)) return null;
        for (String pattern : INPUT_FORMATS) {
            Date date = parseDate(text, pattern, context);
            if (date != null) return date;
        }
        return null;
    }

    /** The date in the given pattern, or null. */
    public static Date parseDate(String text, String pattern, Context context) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            SimpleDateFormat format = formatter(pattern);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    public static Calendar parseToCalendar(String text, Context context) {
        Calendar calendar = Calendar.getInstance();
        Date date = parseDate(text, context);
        if (date != null) calendar.setTime(date);
        return calendar;
    }

    /* ---------------- formatting ---------------- */

    public static String formatDate(Date date, String pattern, Context context) {
        return date == null ? "" : formatter(pattern).format(date);
    }

    public static String formatDate(Calendar calendar, String pattern, Context context) {
        return calendar == null ? "" : formatDate(calendar.getTime(), pattern, context);
    }

    /** Reformats a stored date into the pattern. */
    public static String formatDate(String text, String pattern, Context context) {
        Date date = parseDate(text, context);
        return date == null ? (text == null ? "" : text) : formatDate(date, pattern, context);
    }

    /** Reformats a date given in inPattern into outPattern. */
    public static String formatDate(String text, String inPattern, String outPattern, Context context) {
        return convertDate(text, inPattern, outPattern, context);
    }

    public static String format(Date date, String pattern, Context context) {
        return formatDate(date, pattern, context);
    }

    public static String format(Calendar calendar, String pattern, Context context) {
        return formatDate(calendar, pattern, context);
    }

    public static String formatCalendar(Calendar calendar, String pattern, Context context) {
        return formatDate(calendar, pattern, context);
    }

    public static String formatDateString(String text, String pattern, Context context) {
        return formatDate(text, pattern, context);
    }

    public static String reformatDate(String text, String pattern, Context context) {
        return formatDate(text, pattern, context);
    }

    public static String convertDate(String text, String inPattern, String outPattern, Context context) {
        Date date = parseDate(text, inPattern, context);
        if (date == null) date = parseDate(text, context);
        return date == null ? (text == null ? "" : text) : formatDate(date, outPattern, context);
    }

    public static String convertDateFormat(String text, String inPattern, String outPattern, Context context) {
        return convertDate(text, inPattern, outPattern, context);
    }

    /** "14:30:00" as "02:30 PM". */
    public static String formatTime(String time, Context context) {
        if (TextUtils.isEmpty(time)) return "";
        for (String pattern : TIME_FORMATS) {
            Date date = parseDate(time, pattern, context);
            if (date != null) return formatter("hh:mm a").format(date);
        }
        Date date = parseDate(time, context);
        return date == null ? time : formatter("hh:mm a").format(date);
    }

    public static String formatStartTime(String time, Context context) {
        return formatTime(time, context);
    }

    public static String formatEndTime(String time, Context context) {
        return formatTime(time, context);
    }

    /** The day of the date and the given time ("HH:mm:ss" or "HH:mm"), in the server format. */
    public static String combineDateAndTime(String dateText, String time, Context context) {
        Date day = parseDate(dateText, context);
        Date clock = null;
        for (String pattern : TIME_FORMATS) {
            if (clock == null) clock = parseDate(time, pattern, context);
        }
        if (day == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        if (clock != null) {
            Calendar timeOfDay = Calendar.getInstance();
            timeOfDay.setTime(clock);
            calendar.set(Calendar.HOUR_OF_DAY, timeOfDay.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, timeOfDay.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, timeOfDay.get(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return formatCalendar(calendar, SERVER_FORMAT, context);
    }

    /* ---------------- now ---------------- */

    public static String getCurrentDateTime(Context context) {
        return formatCalendar(Calendar.getInstance(), SERVER_FORMAT, context);
    }

    public static String getCurrentDate(Context context) {
        return getCurrentDateTime(context);
    }

    public static String getTimestamp(Context context) {
        return getCurrentDateTime(context);
    }

    public static String currentDate(Context context) {
        return formatCalendar(Calendar.getInstance(), "yyyy-MM-dd", context);
    }

    public static String currentTime(Context context) {
        return formatCalendar(Calendar.getInstance(), "HH:mm:ss", context);
    }

    /** The device's zone offset, e.g. "+0530". */
    public static String getTimezoneOffset(Context context) {
        return formatCalendar(Calendar.getInstance(), "Z", context);
    }

    /* ---------------- spans ---------------- */

    /** "5 minutes ago" style text for the time. */
    public static String getTimeAgo(Context context, long time) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static boolean isWithin72Hours(Context context, long time) {
        long age = System.currentTimeMillis() - time;
        return age >= 0 && age < TimeUnit.HOURS.toMillis(72);
    }

    /** Remembers the time of the latest diagnosis. */
    public static void saveDate(Context context, long time) {
        Hawk.put(LAST_DIAGNOSIS_KEY, time);
    }

    /** True while the time lies within the last 72 hours. */
    public static boolean isWithinWindow(Context context, long time) {
        return isWithin72Hours(context, time);
    }

    /** The stored purchase date of this device, or now when none is stored, in the server format. */
    public static String getDateOfPurchase(Context context) {
        String date = Hawk.get("DateOfPurchase", "");
        return date == null || date.isEmpty() ? getCurrentDateTime(context) : date;
    }
}
