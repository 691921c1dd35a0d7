package alrelio.android.consumer.util;

/**
 * Links from the server config, by action number (see ConfigUtils.getActionLink).
 */
public final class LinkUtils {

    private LinkUtils() {
    }

    public static String getLink(int id) {
        return ConfigUtils.getActionLink(id);
    }
}
