/*
 * Supplies a CpuCheck from DiagnosisModule.provideCpuCheck, which takes no inputs.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alrelio.android.consumer.diagnosis.checks.CpuCheck;

public final class ProvideCpuCheckFactory implements Factory<CpuCheck> {
  private final DiagnosisModule module;

  public ProvideCpuCheckFactory(DiagnosisModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CpuCheck get() {
    // Every call asks the module afresh and turns a null result into a NullPointerException rather
    // than returning it.
    return Preconditions.checkNotNull(
        module.provideCpuCheck(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, typed as the Factory interface.
   */
  public static Factory<CpuCheck> create(DiagnosisModule module) {
    return new ProvideCpuCheckFactory(module);
  }
}
