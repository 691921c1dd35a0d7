package alrelio.android.consumer.common.config;

/**
 * What kind of app this build is, as a Gradle flavour would set it; a resource-filtered or
 * generated copy of this class sets the values for another build. The default build is the plain
 * consumer app: neither a branded, a retail nor a store app.
 */
public final class BuildConfig {

    public static final boolean IS_BRANDED_APP = false;
    public static final boolean IS_RETAIL_APP = false;
    public static final boolean IS_STORE_APP = false;

    private BuildConfig() {
    }
}
