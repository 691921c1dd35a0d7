/*
 * Fills the injectable fields of an ActivationIntroActivity from seven providers. The providers
 * are captured once, through the constructor or the static create method. Each injectMembers call
 * then asks each provider for a value and writes it into the matching activity field. Six fields
 * are written directly; the activity context provider is handed to ActivityInjector as the last
 * step.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ActivationIntroActivityMembersInjector
    implements MembersInjector<ActivationIntroActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Kept apart from contextProvider although both supply a Context, because only this one goes
   * through ActivityInjector.
   */
  private final Provider<Context> activityContextProvider;

  public ActivationIntroActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    // Java assert statements run only when assertions are enabled. With them off, a null provider
    // is stored here and fails later, on its first get call in injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  /**
   * Static factory that forwards the seven providers unchanged to the constructor and returns the
   * injector as a MembersInjector.
   */
  public static MembersInjector<ActivationIntroActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    return new ActivationIntroActivityMembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        progressDialogProvider,
        dataProvider,
        cleverTapTrackerProvider,
        activityContextProvider);
  }

  @Override
  public void injectMembers(ActivationIntroActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The provider named for the progress dialog supplies the activity's bottomSheetDialog field.
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The activity context is set through the shared ActivityInjector, after the direct field
    // writes.
    ActivityInjector.injectContext(instance, activityContextProvider);
  }
}
