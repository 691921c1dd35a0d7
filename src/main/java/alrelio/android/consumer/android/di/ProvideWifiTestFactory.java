/*
 * Supplies a WifiTest by passing a Context to DiagnosisModule.provideWifiTest.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.WifiTest;

public final class ProvideWifiTestFactory implements Factory<WifiTest> {
  private final DiagnosisModule module;

  /**
   * Not read until get(), and read again on each call.
   */
  private final Provider<Context> contextProvider;

  public ProvideWifiTestFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiTest get() {
    // No instance is kept; the module is asked every time, and a null return becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWifiTest(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, typed as Factory.
   */
  public static Factory<WifiTest> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideWifiTestFactory(module, contextProvider);
  }
}
