/*
 * Member injector for DiagnosisSelectionActivity. On each injectMembers call it takes one value
 * from each of its seven providers. Six values are assigned straight into activity fields. The
 * activity-scoped context provider is handed to ActivityInjector.injectContext.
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

public final class DiagnosisSelectionActivityInjector implements MembersInjector<DiagnosisSelectionActivity> {
  /**
   * Two Dialog providers are kept apart: this one fills dialog and alternateDialogProvider fills
   * bottomSheetDialog.
   */
  private final Provider<Dialog> dialogProvider;

  /**
   * Two Context providers are kept apart: this one fills the context field, and
   * activityContextProvider goes to the helper.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> alternateDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  public DiagnosisSelectionActivityInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alternateDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    // These null checks run only when Java assertions are enabled.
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
  }

  /**
   * Static entry point that returns the injector through the MembersInjector interface.
   */
  public static MembersInjector<DiagnosisSelectionActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alternateDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    return new DiagnosisSelectionActivityInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        alternateDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        activityContextProvider);
  }

  @Override
  public void injectMembers(DiagnosisSelectionActivity instance) {
    // A null activity is rejected before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection, in this order.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = alternateDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Receives the provider itself, so the helper decides when a value is obtained.
    ActivityInjector.injectContext(instance, activityContextProvider);
  }
}
