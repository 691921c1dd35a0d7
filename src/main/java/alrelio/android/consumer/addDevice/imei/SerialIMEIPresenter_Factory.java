/*
 * Creates SerialIMEIPresenter instances for Dagger by calling the constructor with values from six
 * providers and then running the members injector on the new object. Each get() call reads every
 * provider once and returns a new presenter. The static create method builds the factory with the
 * same arguments as the constructor.
 */
package alrelio.android.consumer.addDevice.imei;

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

public final class SerialIMEIPresenter_Factory implements Factory<SerialIMEIPresenter> {
  private final MembersInjector<SerialIMEIPresenter> membersInjector;

  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * Supplies a plain BaseView; the presenter constructor casts it to SerialIMEIView, so the bound
   * view must implement that interface.
   */
  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public SerialIMEIPresenter_Factory(
      MembersInjector<SerialIMEIPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DataManager> dataManagerProvider) {
    // The null checks apply only when assertions are enabled; without them a null provider fails
    // at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SerialIMEIPresenter get() {
    // Field injection runs only after the constructor has finished, so the constructor cannot rely
    // on injected fields; the injected instance is what gets returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SerialIMEIPresenter(
            consumerApiProvider.get(),
            schedulersProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            cleverTapTrackerProvider.get(),
            dataManagerProvider.get()));
  }

  /**
   * Only forwards its arguments, unchanged and in order, to the constructor.
   */
  public static Factory<SerialIMEIPresenter> create(
      MembersInjector<SerialIMEIPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DataManager> dataManagerProvider) {
    return new SerialIMEIPresenter_Factory(
        membersInjector, consumerApiProvider, schedulersProvider, viewProvider, contextProvider, cleverTapTrackerProvider, dataManagerProvider);
  }
}
