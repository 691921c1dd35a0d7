/*
 * Builds PhoneLoginPresenter instances for Dagger. Each get call takes one value from every
 * provider, passes them to the constructor, then lets the members injector fill any injected
 * fields before returning the presenter. The providers are fixed at construction and used by every
 * get call, so whether two presenters share a view or data store depends on those providers.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class PhoneLoginPresenterFactory implements Factory<PhoneLoginPresenter> {
  private final MembersInjector<PhoneLoginPresenter> membersInjector;

  private final Provider<ConsumerApi> repositoryProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapProvider;

  private final Provider<DataManager> dataStoreProvider;

  public PhoneLoginPresenterFactory(
      MembersInjector<PhoneLoginPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<BaseView> viewProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapProvider,
      Provider<DataManager> dataStoreProvider) {
    // Each assert checks only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and fails with NullPointerException at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cleverTapProvider != null;
    this.cleverTapProvider = cleverTapProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PhoneLoginPresenter get() {
    // The arguments follow this constructor's order: repository, view, schedulers, context,
    // tracker, data store. SelectCountryPresenter takes schedulers before the view, so the order
    // here must follow this class.
    PhoneLoginPresenter instance = new PhoneLoginPresenter(
            repositoryProvider.get(),
            viewProvider.get(),
            schedulersProvider.get(),
            contextProvider.get(),
            cleverTapProvider.get(),
            dataStoreProvider.get());
    // Field injection runs after the constructor, so injected fields are still unset while the
    // constructor body executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only wraps the constructor; it adds no checks or caching.
   */
  public static Factory<PhoneLoginPresenter> create(
      MembersInjector<PhoneLoginPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<BaseView> viewProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapProvider,
      Provider<DataManager> dataStoreProvider) {
    return new PhoneLoginPresenterFactory(
        membersInjector,
        repositoryProvider,
        viewProvider,
        schedulersProvider,
        contextProvider,
        cleverTapProvider,
        dataStoreProvider);
  }
}
