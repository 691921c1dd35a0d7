/*
 * Populates the injectable fields of a DeviceConditionActivity from eight providers. Seven of them
 * are resolved with get() and written straight into fields the activity declares or inherits. The
 * activity context provider is instead passed unresolved to ActivityInjector. injectMembers
 * rejects a null activity first and sets the presenter last.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.base.activity.ActivityInjector;

/**
 * Two providers share the type Provider<Context>: context fills the context field directly, while
 * activityContext goes to ActivityInjector, so their constructor order must not be swapped.
 */
public final class DeviceConditionActivity_MembersInjector implements dagger.MembersInjector<DeviceConditionActivity> {
  private final javax.inject.Provider<Dialog> progressDialog;

  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<BottomSheetLayout> bottomSheetLayout;

  private final javax.inject.Provider<Dialog> errorDialog;

  private final javax.inject.Provider<alrelio.android.consumer.data.DataManager> dataManager;

  private final javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> cleverTapTracker;

  private final javax.inject.Provider<Context> activityContext;

  private final javax.inject.Provider<DeviceConditionPresenter> presenterProvider;

  public DeviceConditionActivity_MembersInjector(
      javax.inject.Provider<Dialog> progressDialog,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<BottomSheetLayout> bottomSheetLayout,
      javax.inject.Provider<Dialog> errorDialog,
      javax.inject.Provider<alrelio.android.consumer.data.DataManager> dataManager,
      javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> cleverTapTracker,
      javax.inject.Provider<Context> activityContext,
      javax.inject.Provider<DeviceConditionPresenter> presenterProvider) {
    // The asserts only run with Java assertions enabled, so a null provider otherwise fails later
    // inside injectMembers.
    assert progressDialog != null;
    this.progressDialog = progressDialog;
    assert context != null;
    this.context = context;
    assert bottomSheetLayout != null;
    this.bottomSheetLayout = bottomSheetLayout;
    assert errorDialog != null;
    this.errorDialog = errorDialog;
    assert dataManager != null;
    this.dataManager = dataManager;
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;
    assert activityContext != null;
    this.activityContext = activityContext;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Does the same as the constructor and adds no caching.
   */
  public static dagger.MembersInjector<DeviceConditionActivity> create(
      javax.inject.Provider<Dialog> progressDialog,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<BottomSheetLayout> bottomSheetLayout,
      javax.inject.Provider<Dialog> errorDialog,
      javax.inject.Provider<alrelio.android.consumer.data.DataManager> dataManager,
      javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> cleverTapTracker,
      javax.inject.Provider<Context> activityContext,
      javax.inject.Provider<DeviceConditionPresenter> presenterProvider) {
    return new DeviceConditionActivity_MembersInjector(progressDialog, context, bottomSheetLayout, errorDialog, dataManager, cleverTapTracker, activityContext, presenterProvider);
  }

  @Override
  public void injectMembers(DeviceConditionActivity instance) {
    // Thrown before any field is touched, so a null call leaves nothing partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider and field names differ: progressDialog fills dialog and errorDialog fills
    // bottomSheetDialog.
    instance.dialog = progressDialog.get();
    instance.context = context.get();
    instance.bottomSheetLayout = bottomSheetLayout.get();
    instance.bottomSheetDialog = errorDialog.get();
    instance.dataManager = dataManager.get();
    instance.cleverTapTracker = cleverTapTracker.get();
    // activityContext goes through ActivityInjector with the provider itself rather than a resolved
    // value.
    ActivityInjector.injectContext(instance, activityContext);
    // Resolved last. If this provider is DeviceConditionPresenter_Factory, every injection builds
    // a new presenter, and its constructor needs the view provider to supply a
    // DeviceConditionView.
    instance.presenter = presenterProvider.get();
  }
}
