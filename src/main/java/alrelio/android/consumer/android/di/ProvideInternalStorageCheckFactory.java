/*
 * Supplies an InternalStorageCheck from DiagnosisModule.provideInternalStorageCheck, which needs
 * no Context, unlike the storage check in ProvideStorageCheckFactory.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alrelio.android.consumer.diagnosis.checks.InternalStorageCheck;

public final class ProvideInternalStorageCheckFactory implements Factory<InternalStorageCheck> {
  private final DiagnosisModule module;

  public ProvideInternalStorageCheckFactory(DiagnosisModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InternalStorageCheck get() {
    // The module is called on each request; null becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideInternalStorageCheck(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InternalStorageCheck> create(DiagnosisModule module) {
    return new ProvideInternalStorageCheckFactory(module);
  }
}
