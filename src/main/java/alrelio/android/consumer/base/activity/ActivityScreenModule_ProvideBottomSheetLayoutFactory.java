/*
 * Dagger factory that wraps the module's BottomSheetLayout method as a Provider. Unlike the
 * Activity-dialog factory, it passes no argument, so the module relies on what it already holds.
 */
package alrelio.android.consumer.base.activity;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new BottomSheetLayout on the screen's activity.
 */
public final class ActivityScreenModule_ProvideBottomSheetLayoutFactory implements Factory<BottomSheetLayout> {
  private final ActivityScreenModule module;

  public ActivityScreenModule_ProvideBottomSheetLayoutFactory(ActivityScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BottomSheetLayout get() {
    // Each call goes to the module again. A null layout throws NullPointerException with this
    // message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideBottomSheetLayout(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BottomSheetLayout> create(ActivityScreenModule module) {
    return new ActivityScreenModule_ProvideBottomSheetLayoutFactory(module);
  }
}
