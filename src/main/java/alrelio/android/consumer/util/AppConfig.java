package alrelio.android.consumer.util;

/**
 * The current country as the plan requests send it.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static int getCountryId() {
        return AppUtils2.getCountryId();
    }
}
