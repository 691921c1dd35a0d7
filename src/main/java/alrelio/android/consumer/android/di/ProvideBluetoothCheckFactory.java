/*
 * Supplies a BluetoothCheck from DiagnosisModule.provideBluetoothCheck, which takes no arguments.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alrelio.android.consumer.diagnosis.checks.BluetoothCheck;

public final class ProvideBluetoothCheckFactory implements Factory<BluetoothCheck> {
  private final DiagnosisModule module;

  public ProvideBluetoothCheckFactory(DiagnosisModule module) {
    // Checked only when assertions are enabled; a null module otherwise fails in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BluetoothCheck get() {
    // Each call goes back to the module; a null result becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBluetoothCheck(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothCheck> create(DiagnosisModule module) {
    return new ProvideBluetoothCheckFactory(module);
  }
}
