/*
 * Supplies a MemoryCheck built by DiagnosisModule from a Context fetched per request.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.MemoryCheck;

public final class ProvideMemoryCheckFactory implements Factory<MemoryCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  /**
   * Assertions, when enabled, reject a null module or provider; otherwise null surfaces later in
   * get().
   */
  public ProvideMemoryCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MemoryCheck get() {
    // No instance is kept; each call asks the module again and rejects a null result with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMemoryCheck(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MemoryCheck> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideMemoryCheckFactory(module, contextProvider);
  }
}
