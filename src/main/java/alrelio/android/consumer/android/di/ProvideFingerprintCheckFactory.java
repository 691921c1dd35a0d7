/*
 * Supplies a FingerprintCheck by asking DiagnosisModule.provideFingerprintCheck with a Context
 * fetched per request.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.FingerprintCheck;

public final class ProvideFingerprintCheckFactory implements Factory<FingerprintCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public ProvideFingerprintCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // The asserts guard against null only when assertions are enabled; otherwise a null is stored
    // and fails in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintCheck get() {
    // Each call fetches a Context and asks the module again; a null result is turned into a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFingerprintCheck(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FingerprintCheck> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideFingerprintCheckFactory(module, contextProvider);
  }
}
