/*
 * Dagger factory for a Dialog that the module builds from its own state, with no Activity passed
 * in per call.
 */
package alrelio.android.consumer.base.activity;

import android.app.Dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new Dialog on the screen's activity.
 */
public final class ActivityScreenModule_ProvideDialogFactory implements Factory<Dialog> {
  private final ActivityScreenModule module;

  public ActivityScreenModule_ProvideDialogFactory(ActivityScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Dialog get() {
    // The module is called on every get(). A null Dialog throws NullPointerException with this
    // message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Dialog> create(ActivityScreenModule module) {
    return new ActivityScreenModule_ProvideDialogFactory(module);
  }
}
