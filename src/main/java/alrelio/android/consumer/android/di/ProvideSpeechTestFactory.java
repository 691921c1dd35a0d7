/*
 * Supplies an EarpieceSpeechTest through DiagnosisModule.provideSpeechTest, the same type
 * ProvideEarpieceSpeechTestFactory supplies through provideEarpieceSpeechTest.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.checks.EarpieceSpeechTest;

public final class ProvideSpeechTestFactory implements Factory<EarpieceSpeechTest> {
  private final DiagnosisModule module;

  /**
   * Read on each get(); the Context is not captured at construction.
   */
  private final Provider<Context> contextProvider;

  public ProvideSpeechTestFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public EarpieceSpeechTest get() {
    // Each call reaches the module again, and a null result throws NullPointerException rather
    // than being returned.
    return Preconditions.checkNotNull(
        module.provideSpeechTest(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returned as a Factory of EarpieceSpeechTest.
   */
  public static Factory<EarpieceSpeechTest> create(
      DiagnosisModule module, Provider<Context> contextProvider) {
    return new ProvideSpeechTestFactory(module, contextProvider);
  }
}
