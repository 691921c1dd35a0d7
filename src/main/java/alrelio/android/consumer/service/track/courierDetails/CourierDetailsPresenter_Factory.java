/*
 * Builds CourierDetailsPresenter instances for dependency injection. Each get() pulls a fresh
 * value from each of the five providers, constructs the presenter with them in constructor order,
 * then runs the members injector on the new instance. Nothing is cached, so repeated calls yield
 * separate presenters.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class CourierDetailsPresenter_Factory implements Factory<CourierDetailsPresenter> {
  /**
   * Fills the presenter's injectable members after the constructor has run.
   */
  private final MembersInjector<CourierDetailsPresenter> membersInjector;

  /**
   * Supplies the ConsumerApi that the presenter receives as its first constructor argument.
   */
  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Its BaseView becomes the presenter's third argument, which the presenter casts to
   * CourierDetailView.
   */
  private final Provider<BaseView> activityListenerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Picasso> picassoProvider;

  public CourierDetailsPresenter_Factory(MembersInjector<CourierDetailsPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> activityListenerProvider,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException in createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert activityListenerProvider != null;
    this.activityListenerProvider = activityListenerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public CourierDetailsPresenter get() {
    // Delegates without caching, so every get() builds a new presenter.
    return createPresenter();
  }

  public CourierDetailsPresenter createPresenter(){
    // Construction happens first and member injection second, so members injected here are not yet
    // set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CourierDetailsPresenter(
            consumerApiProvider.get(),
            schedulerProvider.get(),
            activityListenerProvider.get(),
            contextProvider.get(),
            picassoProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor, returned as the Factory interface.
   */
  public static Factory<CourierDetailsPresenter> create(
      MembersInjector<CourierDetailsPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> activityListenerProvider,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    return new CourierDetailsPresenter_Factory(
        membersInjector,
        consumerApiProvider,
        schedulerProvider,
        activityListenerProvider,
        contextProvider,
        picassoProvider);
  }
}
