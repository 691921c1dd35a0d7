/*
 * Supplies a PhoneInfoCollector from DiagnosisModule.providePhoneInfoCollector, given a Context
 * fetched on each request.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.PhoneInfoCollector;

public final class ProvidePhoneInfoCollectorFactory implements Factory<PhoneInfoCollector> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  /**
   * Asserts here only run with assertions enabled, so a null argument may otherwise go unnoticed
   * until get().
   */
  public ProvidePhoneInfoCollectorFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneInfoCollector get() {
    // Each call reaches the module again; this class keeps no instance, and a null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePhoneInfoCollector(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhoneInfoCollector> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvidePhoneInfoCollectorFactory(module, contextProvider);
  }
}
