/*
 * Fills a ProfileFragmentSettings instance from nine providers stored at construction.
 * injectMembers first passes the context, app context and activity providers to
 * BaseFragmentInjector. It then fetches the dialogs, bottom sheet, data manager, tracker and
 * presenter into the fragment's fields. Every call fetches from the providers again, and the
 * fragment's presenter and dialogs are whatever those providers supply.
 */
package alrelio.android.consumer.user.profile.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Keeps two Context providers and two Dialog providers of the same types, so each is told apart
 * only by its field.
 */
public final class ProfileFragmentSettingsMembersInjector implements MembersInjector<ProfileFragmentSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<Dialog> confirmDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<ProfileSettingsPresenter> presenterProvider;

  /**
   * The asserts only act when assertions are enabled; otherwise a null provider is stored and
   * fails on injection.
   */
  public ProfileFragmentSettingsMembersInjector(
      Provider<Context> contextProvider, 
      Provider<Context> appContextProvider, 
      Provider<Activity> activityProvider, 
      Provider<Dialog> dialogProvider, 
      Provider<BottomSheetLayout> bottomSheetLayoutProvider, 
      Provider<Dialog> confirmDialogProvider, 
      Provider<DataManager> dataManagerProvider, 
      Provider<CleverTapTracker> cleverTapTrackerProvider, 
      Provider<ProfileSettingsPresenter> presenterProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only wraps the constructor; nothing is fetched here.
   */
  public static MembersInjector<ProfileFragmentSettings> create(
      Provider<Context> contextProvider, 
      Provider<Context> appContextProvider, 
      Provider<Activity> activityProvider, 
      Provider<Dialog> dialogProvider, 
      Provider<BottomSheetLayout> bottomSheetLayoutProvider, 
      Provider<Dialog> confirmDialogProvider, 
      Provider<DataManager> dataManagerProvider, 
      Provider<CleverTapTracker> cleverTapTrackerProvider, 
      Provider<ProfileSettingsPresenter> presenterProvider) {  return new ProfileFragmentSettingsMembersInjector(contextProvider, appContextProvider, activityProvider, dialogProvider, bottomSheetLayoutProvider, confirmDialogProvider, dataManagerProvider, cleverTapTrackerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentSettings instance) {
    // A null fragment is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These three are handed over as providers, not fetched values. How and when they are resolved
    // is left to BaseFragmentInjector.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    // The bottomSheetDialog field comes from confirmDialogProvider. It is the dialog the fragment
    // fills with the logout confirmation sheet.
    instance.bottomSheetDialog = confirmDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The presenter the fragment calls for logout, push-token update and clearing local data.
    instance.presenter = presenterProvider.get();
  }
}
