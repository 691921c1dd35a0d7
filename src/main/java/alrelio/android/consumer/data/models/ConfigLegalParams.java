package alrelio.android.consumer.data.models;

/**
 * "configLegalParams" block of the app config.
 */
public class ConfigLegalParams {


    public ConfigLegalParams() {
    }
}
