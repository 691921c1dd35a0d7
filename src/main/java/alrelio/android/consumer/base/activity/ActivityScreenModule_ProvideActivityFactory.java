/*
 * Dagger factory that exposes the module's Activity as a Provider; its only state is the module.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the screen's activity, asking the module on every get().
 */
public final class ActivityScreenModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityScreenModule module;

  public ActivityScreenModule_ProvideActivityFactory(ActivityScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    // Nothing is cached, so every call goes to the module. A null Activity fails here with
    // NullPointerException rather than reaching an injected field.
    return Preconditions.checkNotNull(
        module.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityScreenModule module) {
    return new ActivityScreenModule_ProvideActivityFactory(module);
  }
}
