/*
 * Dagger factory that exposes the module's Context as a Provider; its only state is the module.
 */
package alrelio.android.consumer.base.activity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the screen's activity as a Context, asking the module on every get().
 */
public final class ActivityScreenModule_ProvideContextFactory implements Factory<Context> {
  private final ActivityScreenModule module;

  public ActivityScreenModule_ProvideContextFactory(ActivityScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // Every call asks the module again. A null Context fails at once with NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityScreenModule module) {
    return new ActivityScreenModule_ProvideContextFactory(module);
  }
}
