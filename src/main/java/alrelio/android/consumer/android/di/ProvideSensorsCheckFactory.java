/*
 * Supplies a SensorsCheck built by DiagnosisModule from a Context obtained per request.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.SensorsCheck;

public final class ProvideSensorsCheckFactory implements Factory<SensorsCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  /**
   * Only stores its arguments; assertions, when enabled, reject nulls.
   */
  public ProvideSensorsCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorsCheck get() {
    // Every call asks the module afresh with a new Context lookup; a null result becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSensorsCheck(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<SensorsCheck> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideSensorsCheckFactory(module, contextProvider);
  }
}
