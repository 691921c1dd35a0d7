/*
 * Member injector for DiagnosisResultActivity. It holds eight providers and, on each injectMembers
 * call, takes one value from each provider and writes it into the activity's fields. Seven values
 * are assigned directly. The activity-scoped context provider is handed to
 * ActivityInjector.injectContext.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class DiagnosisResultActivityInjector implements MembersInjector<DiagnosisResultActivity> {
  /**
   * Two Dialog providers are kept apart: this one fills the dialog field and
   * alternateDialogProvider fills bottomSheetDialog.
   */
  private final Provider<Dialog> dialogProvider;

  /**
   * Two Context providers are kept apart: this one fills the context field, while
   * activityContextProvider goes to ActivityInjector.injectContext.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> alternateDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  /**
   * Its value is stored in the activity field named resultHelper.
   */
  private final Provider<DeviceIdentifiers> deviceInfoProvider;

  public DiagnosisResultActivityInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alternateDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<DeviceIdentifiers> deviceInfoProvider) {
    // The null checks are active only when Java assertions are enabled.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert alternateDialogProvider != null;
    this.alternateDialogProvider = alternateDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Static entry point that returns the injector through the MembersInjector interface.
   */
  public static MembersInjector<DiagnosisResultActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alternateDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<DeviceIdentifiers> deviceInfoProvider) {
    return new DiagnosisResultActivityInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        alternateDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        activityContextProvider,
        deviceInfoProvider);
  }

  @Override
  public void injectMembers(DiagnosisResultActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs once per injection, in the order of these assignments.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = alternateDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Receives the provider itself rather than a value, so the helper decides when to call get.
    ActivityInjector.injectContext(instance, activityContextProvider);
    instance.resultHelper = deviceInfoProvider.get();
  }
}
