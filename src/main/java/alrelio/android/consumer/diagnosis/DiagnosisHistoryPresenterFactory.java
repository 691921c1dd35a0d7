/*
 * Dagger factory that builds a DiagnosisPresenter from four providers and then runs the members
 * injector on it. Each get call constructs a new presenter and pulls a fresh value from every
 * provider.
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

public final class DiagnosisHistoryPresenterFactory implements Factory<DiagnosisPresenter> {
  private final MembersInjector<DiagnosisPresenter> membersInjector;

  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  public DiagnosisHistoryPresenterFactory(
      MembersInjector<DiagnosisPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiagnosisPresenter get() {
    // Delegates to createPresenter, so every request yields a new instance rather than a shared
    // one.
    return createPresenter();
  }

  public DiagnosisPresenter createPresenter() {
    // The constructor arguments are resolved first and member injection runs afterwards, so
    // injected fields are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DiagnosisPresenter(
            consumerApiProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get()));
  }

  /**
   * Exposes the factory through the Factory interface so that callers depend only on get.
   */
  public static Factory<DiagnosisPresenter> create(
      MembersInjector<DiagnosisPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    return new DiagnosisHistoryPresenterFactory(
        membersInjector, consumerApiProvider, schedulerProvider, viewProvider, contextProvider);
  }
}
