/*
 * Fills the injectable fields of an IBanNumberActivity from seven javax.inject providers, as a
 * Dagger MembersInjector. The constructor or the static create method stores the providers once.
 * Each injectMembers call then resolves six of them with get() and hands the seventh, unresolved,
 * to ActivityInjector.injectContext. Only the providers are kept between calls, so one injector
 * can fill any number of activity instances.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Two providers share the Dialog type and two share Context, so only their constructor position
 * tells them apart; swapping such arguments at a call site still compiles but fills the wrong
 * fields.
 */
public final class BanNumberActivityInjector implements MembersInjector<IBanNumberActivity> {
  private final javax.inject.Provider<Dialog> dialogProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<BottomSheetLayout> bottomSheetProvider;

  private final javax.inject.Provider<Dialog> progressDialogProvider;

  private final javax.inject.Provider<DataManager> dataManagerProvider;

  private final javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final javax.inject.Provider<Context> activityContextProvider;

  public BanNumberActivityInjector(
      javax.inject.Provider<Dialog> dialogProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BottomSheetLayout> bottomSheetProvider,
      javax.inject.Provider<Dialog> progressDialogProvider,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider,
      javax.inject.Provider<Context> activityContextProvider) {
    // These null checks are Java assert statements, so they are evaluated only when assertions are
    // enabled at run time.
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
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  /**
   * Does the same as the constructor, but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<IBanNumberActivity> create(
      javax.inject.Provider<Dialog> dialogProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BottomSheetLayout> bottomSheetProvider,
      javax.inject.Provider<Dialog> progressDialogProvider,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider,
      javax.inject.Provider<Context> activityContextProvider) {
    return new BanNumberActivityInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        progressDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        activityContextProvider);
  }

  @Override
  public void injectMembers(IBanNumberActivity instance) {
    // A null instance is rejected before any provider is touched, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called once per injection, in the order written; whether it returns a shared
    // or a fresh object is up to the provider.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The progress-dialog provider fills the field named bottomSheetDialog, while dialogProvider
    // fills dialog.
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The activity-context provider is passed on unresolved, so ActivityInjector decides when, or
    // whether, to call get().
    ActivityInjector.injectContext(instance, activityContextProvider);
  }
}
