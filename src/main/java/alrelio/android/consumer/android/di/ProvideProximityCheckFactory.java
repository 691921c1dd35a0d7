/*
 * Supplies a ProximityCheck by handing a Context to DiagnosisModule.provideProximityCheck.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.ProximityCheck;

public final class ProvideProximityCheckFactory implements Factory<ProximityCheck> {
  private final DiagnosisModule module;

  /**
   * Consulted on each get() rather than once, so the Context is never held by this class.
   */
  private final Provider<Context> contextProvider;

  public ProvideProximityCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProximityCheck get() {
    // Fetches the Context, calls the module, and throws NullPointerException with this message if
    // the module returns null.
    return Preconditions.checkNotNull(
        module.provideProximityCheck(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProximityCheck> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideProximityCheckFactory(module, contextProvider);
  }
}
