/*
 * Dagger factory that builds an AddDevicePresenter. On each get() it resolves six providers,
 * passes them to the presenter's constructor, and then runs the members injector on the new
 * instance before returning it. The constructor asserts that every argument is non-null; these
 * checks run only when Java assertions are enabled.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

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

public final class AddDevicePresenterFactory implements Factory<AddDevicePresenter> {
  private final MembersInjector<AddDevicePresenter> injector;

  private final Provider<ConsumerApi> apiService;

  private final Provider<SchedulerProvider> schedulers;

  private final Provider<BaseView> view;

  private final Provider<Context> context;

  private final Provider<CleverTapTracker> cleverTapTracker;

  private final Provider<DataManager> dataManager;

  /**
   * The providers must line up with the presenter constructor's order as used in get(): API,
   * schedulers, view, context, tracker, data manager.
   */
  public AddDevicePresenterFactory(MembersInjector<AddDevicePresenter> injector,
      Provider<ConsumerApi> apiService, Provider<SchedulerProvider> schedulers,
      Provider<BaseView> view, Provider<Context> context,
      Provider<CleverTapTracker> cleverTapTracker, Provider<DataManager> dataManager) {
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
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;
    assert dataManager != null;
    this.dataManager = dataManager;
  }

  /**
   * Each call constructs a new presenter, and field injection runs only after the constructor
   * returns, so injected fields are not yet set while the presenter's constructor runs.
   */
  @Override
  public AddDevicePresenter get() {
    return MembersInjectors.injectMembers(
        injector, new AddDevicePresenter(apiService.get(), schedulers.get(), view.get(), context.get(),
            cleverTapTracker.get(), dataManager.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor directly.
   */
  public static Factory<AddDevicePresenter> create(MembersInjector<AddDevicePresenter> injector,
      Provider<ConsumerApi> apiService, Provider<SchedulerProvider> schedulers,
      Provider<BaseView> view, Provider<Context> context,
      Provider<CleverTapTracker> cleverTapTracker, Provider<DataManager> dataManager) {
    return new AddDevicePresenterFactory(
        injector, apiService, schedulers, view, context, cleverTapTracker, dataManager);
  }
}
