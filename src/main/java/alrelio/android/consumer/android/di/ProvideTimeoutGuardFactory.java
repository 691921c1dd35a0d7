/*
 * Supplies a TimeoutGuard from DiagnosisModule.provideTimeoutGuard, which takes no arguments.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alrelio.android.consumer.diagnosis.checks.TimeoutGuard;

public final class ProvideTimeoutGuardFactory implements Factory<TimeoutGuard> {
  private final DiagnosisModule module;

  public ProvideTimeoutGuardFactory(DiagnosisModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TimeoutGuard get() {
    // Each request asks the module again, so this class holds no TimeoutGuard of its own; null
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTimeoutGuard(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<TimeoutGuard> create(DiagnosisModule module) {
    return new ProvideTimeoutGuardFactory(module);
  }
}
