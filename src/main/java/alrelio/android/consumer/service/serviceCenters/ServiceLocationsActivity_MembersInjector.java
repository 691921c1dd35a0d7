/*
 * Injects an already created ServiceLocationsActivity. create and the constructor only store the
 * seven providers. Each injectMembers call pulls one value from each provider and writes it into
 * that activity, so the activity's fields must be reachable from this package.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Fills the injectable fields of ServiceLocationsActivity from one provider each. The activity context
 * goes through ActivityInjector instead of a direct field write.
 */
public final class ServiceLocationsActivity_MembersInjector implements MembersInjector<ServiceLocationsActivity> {
  private final Provider<Dialog> loadingDialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  /**
   * Its value goes into bottomSheetDialog, not into a field named after this provider.
   */
  private final Provider<Dialog> errorDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> analyticsTrackerProvider;

  /**
   * A second Context provider, kept apart from contextProvider; it is handed to ActivityInjector
   * as a provider rather than resolved here.
   */
  private final Provider<Context> activityContextProvider;

  public ServiceLocationsActivity_MembersInjector(
      Provider<Dialog> loadingDialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsTrackerProvider,
      Provider<Context> activityContextProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider is kept and surfaces
    // only when injectMembers uses it.
    assert loadingDialogProvider != null;
    this.loadingDialogProvider = loadingDialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  /**
   * Parameter order matches the constructor's exactly. Swapping the two Context or the two Dialog
   * providers would still compile and inject the wrong values.
   */
  public static MembersInjector<ServiceLocationsActivity> create(
      Provider<Dialog> loadingDialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsTrackerProvider,
      Provider<Context> activityContextProvider) {
    return new ServiceLocationsActivity_MembersInjector(
        loadingDialogProvider,
        contextProvider,
        bottomSheetLayoutProvider,
        errorDialogProvider,
        dataManagerProvider,
        analyticsTrackerProvider,
        activityContextProvider);
  }

  @Override
  public void injectMembers(ServiceLocationsActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injection, so whether activities share a dialog or data
    // manager depends on how that provider is scoped.
    instance.dialog = loadingDialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.bottomSheetDialog = errorDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = analyticsTrackerProvider.get();
    // Runs last, after every direct field write.
    ActivityInjector.injectContext(instance, activityContextProvider);
  }
}
