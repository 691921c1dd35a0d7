package alrelio.android.consumer.util;

/**
 * Links from the server config, by action number (see ConfigUtils.getActionLink).
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static String getUrl(int id) {
        return ConfigUtils.getActionLink(id);
    }
}
