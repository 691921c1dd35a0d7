package alrelio.android.consumer.webservice;

import com.google.gson.GsonBuilder;

/**
 * The settings shared by every Gson the app builds: the one that reads and writes the backend's
 * JSON and the ones that store results on the device.
 */
public final class GsonSettings {

    private GsonSettings() {
    }

    /**
     * Accepts JSON that is not strictly well formed, such as unquoted names or single quotes.
     */
    public static GsonBuilder applyBaseConfig(GsonBuilder builder) {
        return builder.setLenient();
    }

    /**
     * Keeps characters such as {@code <}, {@code >}, {@code &} and {@code '} as they are in the
     * written JSON, so that stored messages and addresses read back unchanged.
     */
    public static GsonBuilder applyExtraConfig(GsonBuilder builder) {
        return builder.disableHtmlEscaping();
    }

    /**
     * Configures the builder that converts the backend's replies.
     */
    public static GsonBuilder registerTypeAdapters(GsonBuilder builder) {
        return applyBaseConfig(builder);
    }

    /**
     * Configures the builder that converts the app's request bodies.
     */
    public static GsonBuilder registerTypeFactories(GsonBuilder builder) {
        return applyExtraConfig(builder);
    }
}
