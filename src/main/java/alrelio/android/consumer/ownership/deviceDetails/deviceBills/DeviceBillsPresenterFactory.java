/*
 * Builds a DeviceBillsPresenter for Dagger. get() asks each of the seven providers for a value and
 * passes them to the package-private constructor. It then lets the members injector fill any
 * injected fields of the new presenter before returning it.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Dagger factory for DeviceBillsPresenter. Each get() builds a new presenter from fresh provider
 * values.
 */
public final class DeviceBillsPresenterFactory implements Factory<DeviceBillsPresenter> {
  /**
   * Applied only after construction, so no injected field is set while the constructor runs.
   */
  private final MembersInjector<DeviceBillsPresenter> injector;

  private final Provider<ConsumerApi> apiService;

  private final Provider<SchedulerProvider> schedulers;

  /**
   * Must yield a DeviceBillsView, because the presenter's constructor casts the BaseView it
   * receives.
   */
  private final Provider<BaseView> view;

  private final Provider<Context> context;

  private final Provider<DataManager> dataManager;

  private final Provider<Picasso> picasso;

  private final Provider<CleverTapTracker> tracker;

  public DeviceBillsPresenterFactory(MembersInjector<DeviceBillsPresenter> injector,
      Provider<ConsumerApi> apiService, Provider<SchedulerProvider> schedulers,
      Provider<BaseView> view, Provider<Context> context, Provider<DataManager> dataManager,
      Provider<Picasso> picasso, Provider<CleverTapTracker> tracker) {
    // Java asserts run only when assertions are enabled; without them a null provider fails later,
    // at get().
    assert injector != null;
    this.injector = injector;
    assert apiService != null;
    this.apiService = apiService;
    assert schedulers != null;
    this.schedulers = schedulers;
    assert view != null;
    this.view = view;
    assert context != null;
    this.context = context;
    assert dataManager != null;
    this.dataManager = dataManager;
    assert picasso != null;
    this.picasso = picasso;
    assert tracker != null;
    this.tracker = tracker;
  }

  @Override
  public DeviceBillsPresenter get() {
    // MembersInjectors.injectMembers returns the instance it injected, so the caller receives the
    // presenter with its fields already filled.
    return MembersInjectors.injectMembers(
        injector, new DeviceBillsPresenter(apiService.get(), schedulers.get(), view.get(), context.get(),
            dataManager.get(), picasso.get(), tracker.get()));
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor.
   */
  public static Factory<DeviceBillsPresenter> create(MembersInjector<DeviceBillsPresenter> injector,
      Provider<ConsumerApi> apiService, Provider<SchedulerProvider> schedulers,
      Provider<BaseView> view, Provider<Context> context, Provider<DataManager> dataManager,
      Provider<Picasso> picasso, Provider<CleverTapTracker> tracker) {
    return new DeviceBillsPresenterFactory(
        injector, apiService, schedulers, view, context, dataManager, picasso, tracker);
  }
}
