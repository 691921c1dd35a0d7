/*
 * Supplies a ChargingTest created by DiagnosisModule from a Context obtained on each request.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.ChargingTest;

public final class ProvideChargingTestFactory implements Factory<ChargingTest> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  /**
   * Only stores its arguments; nothing is fetched from the provider until get() runs.
   */
  public ProvideChargingTestFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChargingTest get() {
    // Context first, then the module call; a null result from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideChargingTest(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChargingTest> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideChargingTestFactory(module, contextProvider);
  }
}
