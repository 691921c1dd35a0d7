/*
 * Supplies an EarpieceSpeechTest by passing a Context to
 * DiagnosisModule.provideEarpieceSpeechTest; ProvideSpeechTestFactory yields the same type through
 * a different module method.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.EarpieceSpeechTest;

public final class ProvideEarpieceSpeechTestFactory implements Factory<EarpieceSpeechTest> {
  private final DiagnosisModule module;

  /**
   * Read on each get(), not at construction.
   */
  private final Provider<Context> contextProvider;

  public ProvideEarpieceSpeechTestFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public EarpieceSpeechTest get() {
    // No caching here, so repeated calls reach the module each time; a null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEarpieceSpeechTest(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EarpieceSpeechTest> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideEarpieceSpeechTestFactory(module, contextProvider);
  }
}
