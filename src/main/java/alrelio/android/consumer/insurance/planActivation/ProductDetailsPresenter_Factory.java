/*
 * Builds ProductDetailsPresenter instances as a Dagger Factory. Each get() resolves the API,
 * scheduler, view and context providers in that order and constructs a new presenter with them. It
 * then passes the presenter through the stored MembersInjector before returning it.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class ProductDetailsPresenter_Factory
    implements Factory<ProductDetailsPresenter> {
  /**
   * Applied to each presenter after construction, to fill any injectable members beyond the
   * constructor arguments.
   */
  private final MembersInjector<ProductDetailsPresenter> membersInjector;

  private final javax.inject.Provider<ConsumerApi> apiProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<BaseView> viewProvider;

  /**
   * Context handed to the presenter's constructor. No CleverTapTracker is provided, which matches
   * the four-argument ProductDetailsContract.Presenter.
   */
  private final javax.inject.Provider<Context> contextProvider;

  public ProductDetailsPresenter_Factory(
      MembersInjector<ProductDetailsPresenter> membersInjector,
      javax.inject.Provider<ConsumerApi> apiProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<BaseView> viewProvider,
      javax.inject.Provider<Context> contextProvider) {
    // These are Java asserts, so the checks run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductDetailsPresenter get() {
    // A fresh presenter is made on every call; this class caches nothing.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ProductDetailsPresenter(
            apiProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get()));
  }

  /**
   * Convenience factory that forwards its five arguments to the constructor.
   */
  public static Factory<ProductDetailsPresenter> create(
      MembersInjector<ProductDetailsPresenter> membersInjector,
      javax.inject.Provider<ConsumerApi> apiProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<BaseView> viewProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new ProductDetailsPresenter_Factory(
        membersInjector, apiProvider, schedulerProvider, viewProvider, contextProvider);
  }
}
