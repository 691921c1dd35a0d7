/*
 * Supplies a BrightnessCheck built by DiagnosisModule from a Context fetched per request.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.BrightnessCheck;

public final class ProvideBrightnessCheckFactory implements Factory<BrightnessCheck> {
  private final DiagnosisModule module;

  /**
   * Queried on every get(), so the Context used is whatever the provider returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public ProvideBrightnessCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BrightnessCheck get() {
    // The module is asked again each time, and a null return throws NullPointerException instead
    // of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideBrightnessCheck(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrightnessCheck> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideBrightnessCheckFactory(module, contextProvider);
  }
}
