/*
 * Injects a ServiceLocationsFragment. The constructor and create store nine providers.
 * injectMembers first sets the context, application context and activity through
 * BaseFragmentInjector. It then writes the dialogs, bottom sheet layout, data manager, analytics
 * tracker and presenter straight into the fragment's fields. The presenter is the one dependency
 * that the list and map fragment injectors do not also set.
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

public final class ServiceLocationsFragment_MembersInjector implements MembersInjector<ServiceLocationsFragment> {
  private final Provider<Dialog> loadingDialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<Dialog> errorDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> analyticsTrackerProvider;

  /**
   * Typed to the concrete ServiceCenterPresenterImpl, not to the abstract presenter from
   * ServiceCenterContracts.
   */
  private final Provider<ServiceCenterPresenterImpl> presenterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  /**
   * Parameters run context, app context and activity first, then the fragment's own dependencies,
   * with the presenter last. create uses the same order, and because the two Context and two
   * Dialog parameters share a type, a swap would compile and inject the wrong value.
   */
  public ServiceLocationsFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsTrackerProvider,
      Provider<ServiceCenterPresenterImpl> presenterProvider) {
    // Null checks happen only with JVM assertions enabled.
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceLocationsFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsTrackerProvider,
      Provider<ServiceCenterPresenterImpl> presenterProvider) {
    return new ServiceLocationsFragment_MembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        loadingDialogProvider,
        bottomSheetLayoutProvider,
        errorDialogProvider,
        dataManagerProvider,
        analyticsTrackerProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(ServiceLocationsFragment instance) {
    // Rejects a null fragment before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class context, application context and activity are set before the fragment's own
    // fields.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    // Each provider from here on is called once per injection.
    instance.dialog = loadingDialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    // The error-dialog provider fills bottomSheetDialog.
    instance.bottomSheetDialog = errorDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = analyticsTrackerProvider.get();
    // Set last; whether presenterProvider.get() yields a new presenter each time depends on the
    // provider behind it.
    instance.presenter = presenterProvider.get();
  }
}
