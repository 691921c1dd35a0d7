/*
 * Supplies a StorageCheck by passing a Context to DiagnosisModule.provideStorageCheck, in contrast
 * to the Context-free internal storage check.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.StorageCheck;

public final class ProvideStorageCheckFactory implements Factory<StorageCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  /**
   * Stores references only; with assertions disabled, nulls are not caught here.
   */
  public ProvideStorageCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageCheck get() {
    // No caching: each call fetches a Context and asks the module, throwing NullPointerException
    // on a null result.
    return Preconditions.checkNotNull(
        module.provideStorageCheck(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StorageCheck> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideStorageCheckFactory(module, contextProvider);
  }
}
