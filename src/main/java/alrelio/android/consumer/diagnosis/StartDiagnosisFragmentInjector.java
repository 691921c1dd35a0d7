/*
 * Dependency injector for StartDiagnosisFragment, built either by the constructor or by the create
 * factory, which takes the same eight providers. injectMembers first fills the base fragment's
 * context, application context and activity through static BaseFragmentInjector helpers. It then
 * assigns the values of the five remaining providers to the fragment's own fields. Providers are
 * asked again on every injection.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class StartDiagnosisFragmentInjector implements MembersInjector<StartDiagnosisFragment> {
  /**
   * This provider and the next two go to BaseFragmentInjector helpers instead of being read here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * Feeds the bottomSheetDialog field despite its name.
   */
  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  public StartDiagnosisFragmentInjector(Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider, Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    // These checks run only when Java assertions are on, so a null provider may otherwise fail
    // only when injectMembers calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
  }

  /**
   * Returns a new injector on each call, typed as MembersInjector.
   */
  public static MembersInjector<StartDiagnosisFragment> create(Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider, Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new StartDiagnosisFragmentInjector(contextProvider, applicationContextProvider, activityProvider, dialogProvider, bottomSheetProvider, progressDialogProvider, dataManagerProvider, cleverTapTrackerProvider);
  }

  @Override
  public void injectMembers(StartDiagnosisFragment instance) {
    // Fails before any provider is called, so a null fragment gets no fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fragment fields are filled before the fragment's own fields.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    // The fragment's own fields follow, each from its own provider.
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // bottomSheetDialog is filled from progressDialogProvider.
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
  }
}
