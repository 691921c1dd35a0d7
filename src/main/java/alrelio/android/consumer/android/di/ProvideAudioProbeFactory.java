/*
 * Supplies an AudioProbe by passing the current Context to DiagnosisModule.provideAudioProbe on
 * each request.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.AudioProbe;

public final class ProvideAudioProbeFactory implements Factory<AudioProbe> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public ProvideAudioProbeFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null module or provider is
    // stored and fails later in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioProbe get() {
    // Nothing is cached: each call fetches a Context and asks the module again, and a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAudioProbe(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioProbe> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideAudioProbeFactory(module, contextProvider);
  }
}
