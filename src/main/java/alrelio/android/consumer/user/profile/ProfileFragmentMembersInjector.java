/*
 * Injects ProfileFragment's fields from eight providers that are held for the life of the
 * injector. The three context and activity providers go to BaseFragmentInjector, which receives
 * the providers themselves. The other five providers are each read once per injectMembers call,
 * and their values are assigned straight to the fragment's fields. No presenter is provided or set
 * here.
 */
package alrelio.android.consumer.user.profile;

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
 * Fills ProfileFragment's base fragment fields; the tab host has no presenter.
 */
public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<Context> contextProvider;

  /**
   * Has the same type as contextProvider, so only the argument position tells the two apart;
   * swapping them in a call still compiles.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * Has the same type as dialogProvider; the two are matched only by argument position.
   */
  private final Provider<Dialog> bottomSheetDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Each assert runs only when assertions are enabled; otherwise a null provider is stored and
   * fails with a NullPointerException when it is first read.
   */
  public ProfileFragmentMembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> bottomSheetDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert bottomSheetDialogProvider != null;
    this.bottomSheetDialogProvider = bottomSheetDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
  }

  /**
   * Has the same effect as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> bottomSheetDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new ProfileFragmentMembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetProvider,
        bottomSheetDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null fragment is rejected before any provider is read, so no provider is touched for a
    // failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These helpers receive the provider rather than a value, so when and whether get() runs is
    // decided inside BaseFragmentInjector.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    // Each of these providers is read exactly once per injection, in this order, after the base
    // fields are set.
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = bottomSheetDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
  }
}
