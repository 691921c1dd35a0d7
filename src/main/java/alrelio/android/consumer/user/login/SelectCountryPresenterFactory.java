/*
 * Builds SelectCountryPresenter instances for Dagger. Each get call reads one value from each of
 * the five constructor providers, constructs the presenter, runs the members injector on it and
 * returns it, so every call yields a new presenter. The providers are fixed when the factory is
 * made.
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
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class SelectCountryPresenterFactory implements Factory<SelectCountryPresenter> {
  private final MembersInjector<SelectCountryPresenter> membersInjector;

  private final Provider<ConsumerApi> repositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapProvider;

  public SelectCountryPresenterFactory(
      MembersInjector<SelectCountryPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapProvider) {
    // These asserts guard against null providers only when assertions are enabled; otherwise a
    // null shows up as NullPointerException in get.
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
    assert cleverTapProvider != null;
    this.cleverTapProvider = cleverTapProvider;
  }

  @Override
  public SelectCountryPresenter get() {
    // Schedulers come before the view here to match SelectCountryPresenter's constructor, which is
    // the reverse of PhoneLoginPresenter's order.
    SelectCountryPresenter instance = new SelectCountryPresenter(
            repositoryProvider.get(),
            schedulersProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            cleverTapProvider.get());
    // Injected fields are set only after the constructor returns.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only wraps the constructor, with no caching of the factory or its result.
   */
  public static Factory<SelectCountryPresenter> create(
      MembersInjector<SelectCountryPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapProvider) {
    return new SelectCountryPresenterFactory(
        membersInjector,
        repositoryProvider,
        schedulersProvider,
        viewProvider,
        contextProvider,
        cleverTapProvider);
  }
}
