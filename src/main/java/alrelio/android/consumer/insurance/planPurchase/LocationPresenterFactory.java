/*
 * Builds a LocationPresenter from five providers: four supply the constructor arguments, and the
 * members injector then fills any injected fields of the new instance. Nothing is cached, so each
 * get call yields a new presenter built from freshly pulled dependencies.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class LocationPresenterFactory implements Factory<LocationPresenter> {
  private final MembersInjector<LocationPresenter> membersInjector;

  private final Provider<ConsumerApi> dataProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  public LocationPresenterFactory(
      MembersInjector<LocationPresenter> membersInjector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException in createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationPresenter get() {
    return createPresenter();
  }

  /**
   * Calls get on each provider once, in constructor order, then gives the presenter to the members
   * injector and returns that same instance.
   */
  public LocationPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new LocationPresenter(
            dataProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get()));
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor.
   */
  public static Factory<LocationPresenter> create(
      MembersInjector<LocationPresenter> membersInjector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    return new LocationPresenterFactory(
        membersInjector, dataProvider, schedulerProvider, viewProvider, contextProvider);
  }
}
