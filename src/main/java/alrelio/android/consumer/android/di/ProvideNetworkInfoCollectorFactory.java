/*
 * Supplies a NetworkInfoCollector by passing the current Context to
 * DiagnosisModule.provideNetworkInfoCollector.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.NetworkInfoCollector;

public final class ProvideNetworkInfoCollectorFactory implements Factory<NetworkInfoCollector> {
  private final DiagnosisModule module;

  /**
   * Not read at construction; each get() asks it for a Context, so the result follows whatever the
   * provider returns then.
   */
  private final Provider<Context> contextProvider;

  public ProvideNetworkInfoCollectorFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkInfoCollector get() {
    // The module is called on every request, and a null result throws NullPointerException instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideNetworkInfoCollector(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkInfoCollector> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideNetworkInfoCollectorFactory(module, contextProvider);
  }
}
