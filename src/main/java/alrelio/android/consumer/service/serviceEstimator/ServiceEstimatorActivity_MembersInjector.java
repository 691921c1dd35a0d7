/*
 * Fills a ServiceEstimatorActivity's injected fields from eight providers, one field per provider,
 * calling get() on each when injectMembers runs. The dialogs, context, bottom sheet, data manager
 * and tracker are set first. ActivityInjector then receives the activity context provider, and the
 * presenter is assigned last. Every provider must therefore be able to supply its value by the
 * time the activity injects itself.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ServiceEstimatorActivity_MembersInjector implements MembersInjector<ServiceEstimatorActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> secondDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<ServiceEstimatorPresenter> presenterProvider;

  /**
   * The asserts only check the providers when Java assertions are enabled; otherwise a null
   * provider is stored and fails later, at get() in injectMembers.
   */
  public ServiceEstimatorActivity_MembersInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider, Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContextProvider,
      Provider<ServiceEstimatorPresenter> presenterProvider) {
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert secondDialogProvider != null;
    this.secondDialogProvider = secondDialogProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ServiceEstimatorActivity> create(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider, Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContextProvider,
      Provider<ServiceEstimatorPresenter> presenterProvider) {
    return new ServiceEstimatorActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, secondDialogProvider, dataProvider, cleverTapTrackerProvider, activityContextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ServiceEstimatorActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The second Dialog provider feeds bottomSheetDialog, which the activity's warranty sheet
    // fills and shows.
    instance.bottomSheetDialog = secondDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Runs after the plain context assignment above.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // setupViews calls the presenter to fetch issues, so injection has to complete before it runs.
    instance.presenter = presenterProvider.get();
  }
}
