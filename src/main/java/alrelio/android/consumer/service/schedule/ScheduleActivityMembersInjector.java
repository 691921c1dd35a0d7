/*
 * Dagger field injector for `ScheduleActivity`. It holds seven providers and, on each
 * `injectMembers` call, copies one value from six of them into the activity's inherited fields.
 * The activity context provider itself, not its value, is handed to `ActivityInjector`.
 * Construction only stores the providers, so no dependency is resolved until injection runs.
 */
package alrelio.android.consumer.service.schedule;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ScheduleActivityMembersInjector implements MembersInjector<ScheduleActivity> {
  private final Provider<Dialog> dialog;
  private final Provider<Context> context;
  private final Provider<BottomSheetLayout> bottomSheetLayout;
  private final Provider<Dialog> progressDialog;
  private final Provider<DataManager> dataManager;
  private final Provider<CleverTapTracker> cleverTapTrackerProvider;
  private final Provider<Context> activityContext;

  public ScheduleActivityMembersInjector(Provider<Dialog> dialog, Provider<Context> context,
      Provider<BottomSheetLayout> bottomSheetLayout, Provider<Dialog> progressDialog,
      Provider<DataManager> dataManager, Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContext) {
    assert dialog != null;
    this.dialog = dialog;
    assert context != null;
    this.context = context;
    assert bottomSheetLayout != null;
    this.bottomSheetLayout = bottomSheetLayout;
    assert progressDialog != null;
    this.progressDialog = progressDialog;
    assert dataManager != null;
    this.dataManager = dataManager;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContext != null;
    this.activityContext = activityContext;
  }

  public static MembersInjector<ScheduleActivity> create(Provider<Dialog> dialog,
      Provider<Context> context, Provider<BottomSheetLayout> bottomSheetLayout,
      Provider<Dialog> progressDialog, Provider<DataManager> dataManager,
      Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContext) {
    return new ScheduleActivityMembersInjector(dialog, context, bottomSheetLayout, progressDialog,
        dataManager, cleverTapTrackerProvider, activityContext);
  }

  @Override public void injectMembers(ScheduleActivity instance) {
    // Fails fast with a clear message rather than a bare dereference error on the first
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh `get()` from every provider. Whether instances are shared depends on
    // the providers' scopes.
    instance.dialog = dialog.get();
    instance.context = context.get();
    instance.bottomSheetLayout = bottomSheetLayout.get();
    // The `progressDialog` provider fills the `bottomSheetDialog` field.
    instance.bottomSheetDialog = progressDialog.get();
    instance.dataManager = dataManager.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Passes the provider unresolved, so `ActivityInjector` decides when and whether to call
    // `get()` for the activity context.
    ActivityInjector.injectContext(instance, activityContext);
  }
}
