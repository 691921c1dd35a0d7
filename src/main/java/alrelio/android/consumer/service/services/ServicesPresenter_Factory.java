/*
 * Builds ServicesPresenter instances for Dagger. Each call to get constructs a fresh presenter
 * from the four constructor providers and then runs the members injector on it, so every call
 * yields a new object unless an outer scope caches it.
 */
package alrelio.android.consumer.service.services;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class ServicesPresenter_Factory implements Factory<ServicesPresenter> {
  private final MembersInjector<ServicesPresenter> membersInjector;

  private final Provider<ConsumerApi> repositoryProvider;

  /**
   * Supplies the SchedulerProvider passed as the constructor's
   * second argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The BaseView this provider returns must also implement ServicesView, since the presenter
   * constructor casts it.
   */
  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  public ServicesPresenter_Factory(
      MembersInjector<ServicesPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    // As with the other asserts, these null checks are skipped unless assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServicesPresenter get() {
    // Constructor injection happens before member injection, so the presenter's injected fields
    // are not yet set while its constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ServicesPresenter(
            repositoryProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get()));
  }

  /**
   * A static entry point that only wraps the constructor; no provider is resolved until get is
   * called.
   */
  public static Factory<ServicesPresenter> create(
      MembersInjector<ServicesPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    return new ServicesPresenter_Factory(
        membersInjector, repositoryProvider, schedulerProvider, viewProvider, contextProvider);
  }
}
