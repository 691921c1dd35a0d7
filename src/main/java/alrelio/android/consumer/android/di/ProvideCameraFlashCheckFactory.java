/*
 * Supplies a CameraFlashCheck by handing a Context to DiagnosisModule.provideCameraFlashCheck.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.CameraFlashCheck;

public final class ProvideCameraFlashCheckFactory implements Factory<CameraFlashCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public ProvideCameraFlashCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // These asserts are skipped unless assertions are enabled, so a null argument may only surface
    // when get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraFlashCheck get() {
    // No instance is held here; each call reaches the module, and null is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCameraFlashCheck(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraFlashCheck> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideCameraFlashCheckFactory(module, contextProvider);
  }
}
