/*
 * Supplies a VibrationTest built by DiagnosisModule from a Context fetched per request.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.VibrationTest;

public final class ProvideVibrationTestFactory implements Factory<VibrationTest> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public ProvideVibrationTestFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // Asserts run only when assertions are enabled, so a null argument may otherwise fail later,
    // in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public VibrationTest get() {
    // Every call reaches the module with a fresh Context lookup; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideVibrationTest(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VibrationTest> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideVibrationTestFactory(module, contextProvider);
  }
}
