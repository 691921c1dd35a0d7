package alrelio.android.consumer.util;

/**
 * Whether a status from the server asks the home screen to reload.
 */
public final class StatusCodeMapper {

    private StatusCodeMapper() {
    }

    /**
     * Codes 200..299 mean the change went through, so the screen refreshes. The code comes as
     * AlrelioResponse's statusCode text; one that is missing or not a number asks for no reload.
     */
    public static boolean map(String statusCode) {
        int code;
        try {
            code = Integer.parseInt(statusCode == null ? "" : statusCode.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        return code >= 200 && code < 300;
    }
}
