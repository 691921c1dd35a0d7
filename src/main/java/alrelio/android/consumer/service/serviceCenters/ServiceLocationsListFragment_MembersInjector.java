/*
 * Injects a ServiceLocationsListFragment with eight dependencies. The constructor and create keep
 * the providers, and injectMembers resolves them when handed a fragment. The context, application
 * context and activity go through BaseFragmentInjector first. The loading and error dialogs,
 * bottom sheet layout, data manager and analytics tracker are then written directly to fields,
 * which therefore must be reachable from this package. Unlike ServiceLocationsFragment, this
 * fragment is given no presenter.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ServiceLocationsListFragment_MembersInjector implements MembersInjector<ServiceLocationsListFragment> {
  /**
   * Passed on as a provider to BaseFragmentInjector, together with the next two providers, instead
   * of being resolved here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> loadingDialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<Dialog> errorDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> analyticsTrackerProvider;

  /**
   * Base providers come first, then the fragment's own. create repeats this order, and because two
   * pairs share a type (Context and Dialog), a swap would still compile.
   */
  public ServiceLocationsListFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsTrackerProvider) {
    // These checks run only with JVM assertions enabled; otherwise nulls are stored as given.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert loadingDialogProvider != null;
    this.loadingDialogProvider = loadingDialogProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<ServiceLocationsListFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsTrackerProvider) {
    return new ServiceLocationsListFragment_MembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        loadingDialogProvider,
        bottomSheetLayoutProvider,
        errorDialogProvider,
        dataManagerProvider,
        analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(ServiceLocationsListFragment instance) {
    if (instance == null) {
      // Thrown before any provider is called, so no dependency is resolved for a null fragment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members come first, then the direct field writes.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = loadingDialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    // bottomSheetDialog takes the error-dialog provider's value, while dialog takes the loading
    // dialog's.
    instance.bottomSheetDialog = errorDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = analyticsTrackerProvider.get();
  }
}
