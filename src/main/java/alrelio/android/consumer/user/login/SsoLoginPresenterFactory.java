/*
 * Builds SsoLoginPresenter instances for Dagger. Each get call reads one value from each of the
 * five constructor providers, passes them in constructor order, runs the members injector on the
 * new presenter and returns it. The providers are stored once and reused by every get call.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class SsoLoginPresenterFactory implements Factory<SsoLoginPresenter> {
  private final MembersInjector<SsoLoginPresenter> membersInjector;

  private final Provider<ConsumerApi> repositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataStoreProvider;

  public SsoLoginPresenterFactory(
      MembersInjector<SsoLoginPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<DataManager> dataStoreProvider) {
    // These asserts check only when assertions are enabled, so otherwise a null provider is caught
    // only at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SsoLoginPresenter get() {
    // The order is repository, schedulers, view, context, data store, matching SsoLoginPresenter's
    // constructor.
    SsoLoginPresenter instance = new SsoLoginPresenter(
            repositoryProvider.get(),
            schedulersProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            dataStoreProvider.get());
    // Field injection follows construction, so the constructor cannot rely on injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only wraps the constructor; it performs no extra checks or caching.
   */
  public static Factory<SsoLoginPresenter> create(
      MembersInjector<SsoLoginPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<DataManager> dataStoreProvider) {
    return new SsoLoginPresenterFactory(
        membersInjector,
        repositoryProvider,
        schedulersProvider,
        viewProvider,
        contextProvider,
        dataStoreProvider);
  }
}
