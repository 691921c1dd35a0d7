package alrelio.android.consumer.common.config;

/**
 * What kind of app this build is, as a Gradle flavour would set it: a name listed in the build's
 * "flavour" property (see ManufacturerChecks) answers true. The default build is the plain
 * consumer app: neither a branded, a retail nor a store app.
 */
public final class BuildConfig {

    public static boolean IS_BRANDED_APP = ManufacturerChecks.isOn("IS_BRANDED_APP");
    public static boolean IS_RETAIL_APP = ManufacturerChecks.isOn("IS_RETAIL_APP");
    public static boolean IS_STORE_APP = ManufacturerChecks.isOn("IS_STORE_APP");

    private BuildConfig() {
    }
}
