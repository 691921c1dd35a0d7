package alrelio.android.consumer.base.fragment;

import android.app.Activity;
import android.content.Context;

import javax.inject.Provider;

/**
 * Injects the BaseFragment fields that the fragments' members injectors do not set themselves.
 */
public final class BaseFragmentInjector {

    private BaseFragmentInjector() {
    }

    /**
     * Sets the context of the hosting screen.
     */
    public static void injectContext(BaseFragment instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }

    /**
     * Sets the application context.
     */
    public static void injectAppContext(BaseFragment instance, Provider<Context> appContextProvider) {
        instance.appContext = appContextProvider.get();
    }

    public static void injectActivity(BaseFragment instance, Provider<Activity> activityProvider) {
        instance.activity = activityProvider.get();
    }
}
