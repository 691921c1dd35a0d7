/*
 * Produces DiagnosisUploader instances for injection. Each get() builds a new uploader from the
 * current values of its four providers, runs member injection on it, and then returns it. No
 * instance is cached, so every call yields a separate uploader.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class DiagnosisUploaderFactory implements Factory<DiagnosisUploader> {
  private final MembersInjector<DiagnosisUploader> uploaderInjector;

  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> appContextProvider;

  public DiagnosisUploaderFactory(
      MembersInjector<DiagnosisUploader> uploaderInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> appContextProvider) {
    // The asserts run only with assertions enabled; without them, a null provider fails only when
    // get() is first called.
    assert uploaderInjector != null;
    this.uploaderInjector = uploaderInjector;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DiagnosisUploader get() {
    return createUploader();
  }

  public DiagnosisUploader createUploader() {
    // Constructor arguments are resolved first and member injection runs after the constructor, so
    // injected fields are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        uploaderInjector,
        new DiagnosisUploader(
            consumerApiProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            appContextProvider.get()));
  }

  /**
   * Static entry point returning the factory under its Factory interface.
   */
  public static Factory<DiagnosisUploader> create(
      MembersInjector<DiagnosisUploader> uploaderInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> appContextProvider) {
    return new DiagnosisUploaderFactory(
        uploaderInjector,
        consumerApiProvider,
        schedulerProvider,
        viewProvider,
        appContextProvider);
  }
}
