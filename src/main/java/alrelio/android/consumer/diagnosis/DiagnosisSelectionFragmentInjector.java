/*
 * Dependency injector for DiagnosisSelectionFragment, built either by the constructor or by the
 * create factory, which takes the same arguments. injectMembers fills the fields in a fixed order:
 * first the base fragment's context, application context and activity through static
 * BaseFragmentInjector helpers, then the fragment's own fields. Nothing is cached, so injecting
 * twice asks every provider again.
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
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Fills the injectable fields of a DiagnosisSelectionFragment from ten providers. Each provider's
 * get() is called on every injectMembers call, and dataManagerProvider is called twice.
 */
public final class DiagnosisSelectionFragmentInjector implements MembersInjector<DiagnosisSelectionFragment> {
  /**
   * This provider and the next two are handed whole to BaseFragmentInjector instead of being read
   * here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<DiagnosisPresenter> presenterProvider;

  private final Provider<DeviceIdentifiers> deviceIdentifiersProvider;

  public DiagnosisSelectionFragmentInjector(Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider, Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DiagnosisPresenter> presenterProvider, Provider<DeviceIdentifiers> deviceIdentifiersProvider) {
    // These checks run only when Java assertions are on; otherwise a null provider fails only when
    // injectMembers calls it.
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert deviceIdentifiersProvider != null;
    this.deviceIdentifiersProvider = deviceIdentifiersProvider;
  }

  /**
   * Builds a new injector on each call; it is typed as MembersInjector so callers see only
   * injectMembers.
   */
  public static MembersInjector<DiagnosisSelectionFragment> create(
      Provider<Context> contextProvider, Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider, Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataManagerProvider, Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DiagnosisPresenter> presenterProvider, Provider<DeviceIdentifiers> deviceIdentifiersProvider) {
    return new DiagnosisSelectionFragmentInjector(contextProvider, applicationContextProvider, activityProvider, dialogProvider, bottomSheetProvider, progressDialogProvider, dataManagerProvider, cleverTapTrackerProvider, presenterProvider, deviceIdentifiersProvider);
  }

  @Override
  public void injectMembers(DiagnosisSelectionFragment instance) {
    // Fails before any provider is called, so no field is ever half filled for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fragment fields are filled first, before the fragment's own.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // bottomSheetDialog comes from progressDialogProvider; keep this pairing even though the names
    // differ.
    instance.bottomSheetDialog = progressDialogProvider.get();
    // dataManager and repository are both read from dataManagerProvider; they are the same object
    // only if that provider returns one shared instance.
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    instance.presenter = presenterProvider.get();
    // userPrefs is filled from deviceIdentifiersProvider, the DeviceIdentifiers provider. A rename must keep
    // this pairing even though the names differ.
    instance.userPrefs = deviceIdentifiersProvider.get();
    // Second call to the same provider that filled dataManager.
    instance.repository = dataManagerProvider.get();
  }
}
