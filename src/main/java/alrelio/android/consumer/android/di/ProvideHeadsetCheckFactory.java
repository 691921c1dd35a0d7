/*
 * Supplies a HeadsetCheck by passing a Context to DiagnosisModule.provideHeadsetCheck.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.HeadsetCheck;

public final class ProvideHeadsetCheckFactory implements Factory<HeadsetCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  /**
   * Stores both references without calling either; assertions, when enabled, reject nulls here.
   */
  public ProvideHeadsetCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public HeadsetCheck get() {
    // Every call reaches the module with a freshly fetched Context, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHeadsetCheck(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returned as Factory.
   */
  public static Factory<HeadsetCheck> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideHeadsetCheckFactory(module, contextProvider);
  }
}
