package alrelio.android.consumer.common.config;

/**
 * Features a build can switch off; the default build, the plain consumer app, has them all.
 */
public final class FeatureConfig {

    /**
     * Whether the issue screen is left out of the request flow.
     */
    public static final boolean issuesDisabled = false;

    private FeatureConfig() {
    }
}
