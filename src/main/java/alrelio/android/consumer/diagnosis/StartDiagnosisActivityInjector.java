/*
 * Dependency injector for StartDiagnosisActivity, built either by the constructor or by the create
 * factory, which takes the same seven providers. injectMembers assigns the values of six providers
 * to the activity's fields. It ends by passing the application context provider to
 * ActivityInjector.injectContext. Providers are asked again on every injection.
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

public final class StartDiagnosisActivityInjector implements MembersInjector<StartDiagnosisActivity> {
  /**
   * Its value is assigned to the activity's dialog field.
   */
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * Fills bottomSheetDialog despite its name.
   */
  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Not read here; passed to ActivityInjector.injectContext after all direct fields are set.
   */
  private final Provider<Context> applicationContextProvider;

  public StartDiagnosisActivityInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> applicationContextProvider) {
    // These checks run only when Java assertions are on; otherwise a null provider fails only
    // during injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * Returns a new injector on each call, typed as MembersInjector.
   */
  public static MembersInjector<StartDiagnosisActivity> create(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> applicationContextProvider) {
    return new StartDiagnosisActivityInjector(dialogProvider, contextProvider, bottomSheetProvider, progressDialogProvider, dataManagerProvider, cleverTapTrackerProvider, applicationContextProvider);
  }

  @Override
  public void injectMembers(StartDiagnosisActivity instance) {
    // Checked before any provider call, so a null activity leaves nothing half injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    // The plain context comes from contextProvider; the application context comes separately in
    // the last step.
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Last step, after the six direct assignments.
    ActivityInjector.injectContext(instance, applicationContextProvider);
  }
}
