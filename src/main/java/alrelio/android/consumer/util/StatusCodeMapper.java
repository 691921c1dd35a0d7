package alrelio.android.consumer.util;

/**
 * Whether a status from the server asks the home screen to reload.
 */
public final class StatusCodeMapper {

    private StatusCodeMapper() {
    }

    /** Codes 200..299 mean the change went through, so the screen refreshes. */
    public static boolean map(int statusCode) {
        return statusCode >= 200 && statusCode < 300;
    }
}
