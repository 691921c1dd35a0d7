/*
 * Dagger factory that turns the module's Dialog method into a Provider. It stores the module and
 * an Activity provider once, and on each get() it first resolves the Activity, then passes it to
 * the module.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for a new Dialog on the Activity the provider gives at that moment.
 */
public final class ActivityScreenModule_ProvideActivityDialogFactory implements Factory<Dialog> {
  private final ActivityScreenModule module;

  private final Provider<Activity> activityProvider;

  public ActivityScreenModule_ProvideActivityDialogFactory(ActivityScreenModule module, Provider<Activity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public Dialog get() {
    // The Activity is fetched anew on every call. A null result from the module throws
    // NullPointerException with this message, so null is never injected.
    return Preconditions.checkNotNull(
        module.provideActivityDialog(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Dialog> create(ActivityScreenModule module, Provider<Activity> activityProvider) {
    return new ActivityScreenModule_ProvideActivityDialogFactory(module, activityProvider);
  }
}
