/*
 * Fills the injected fields of a WriteIssueActivity from Dagger providers. It keeps seven
 * providers, and each injectMembers call takes one value from six of them and writes it to a field
 * the activity inherits from BaseActivity. The seventh provider, for the activity context, is
 * handed unresolved to ActivityInjector. The fields must be visible from this package, because
 * they are assigned directly. create is a static shortcut for the constructor.
 */
package alrelio.android.consumer.service.issues.writeIssue;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class WriteIssueActivity_MembersInjector implements MembersInjector<WriteIssueActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  /**
   * Supplies the activity's bottomSheetDialog field, not a field with a progress-dialog name.
   */
  private final Provider<Dialog> progressDialogProvider;

  /**
   * Supplies the activity's dataManager field.
   */
  private final Provider<DataManager> sessionProvider;

  /**
   * Supplies the tracker that is assigned to cleverTapTracker.
   */
  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Kept apart from contextProvider; the two are bound to different context objects and go through
   * different paths.
   */
  private final Provider<Context> activityContextProvider;

  public WriteIssueActivity_MembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> sessionProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is accepted and
    // fails at injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static MembersInjector<WriteIssueActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> sessionProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    return new WriteIssueActivity_MembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetLayoutProvider,
        progressDialogProvider,
        sessionProvider,
        cleverTapTrackerProvider,
        activityContextProvider);
  }

  @Override
  public void injectMembers(WriteIssueActivity instance) {
    // Checked before any field is written, so a null activity never leaves injection half done.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is read once per call, so injecting the same activity twice may replace its
    // objects with new ones.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = sessionProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The provider itself is passed, not a value, and the activity context is set last.
    ActivityInjector.injectContext(instance, activityContextProvider);
  }
}
