package alrelio.android.consumer.base.activity;

import android.content.Context;

import javax.inject.Provider;

/**
 * Injects the BaseActivity fields that the screens' members injectors do not set themselves.
 */
public final class ActivityInjector {

    private ActivityInjector() {
    }

    /**
     * Sets the activity context of the screen.
     */
    public static void injectContext(BaseActivity instance, Provider<Context> activityContextProvider) {
        instance.activityContext = activityContextProvider.get();
    }
}
