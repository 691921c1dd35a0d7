/*
 * Dagger field injector for SerialIMEIActivity, built once with seven providers and applied to
 * each activity instance. Construction asserts that every provider is non-null, which takes effect
 * only when assertions are enabled. injectMembers rejects a null activity with
 * NullPointerException.
 */
package alrelio.android.consumer.addDevice.imei;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Sets the activity's injected fields from the providers, then passes activityContext to
 * ActivityInjector.
 */
public final class SerialIMEIActivityMembersInjector implements MembersInjector<SerialIMEIActivity> {
  /**
   * Two Dialog providers exist: this one fills the dialog field, and errorDialog fills
   * bottomSheetDialog.
   */
  private final Provider<Dialog> dialog;

  private final Provider<Context> context;

  private final Provider<BottomSheetLayout> bottomSheet;

  /**
   * Its value is assigned to the activity's bottomSheetDialog field.
   */
  private final Provider<Dialog> errorDialog;

  private final Provider<DataManager> dataManager;

  private final Provider<CleverTapTracker> cleverTapTracker;

  /**
   * There are two Context providers. context is resolved into a field, while activityContext is
   * passed on as a provider without being resolved here.
   */
  private final Provider<Context> activityContext;

  /**
   * dialog and errorDialog share a type, as do context and activityContext, so swapping either
   * pair would still compile but fill the wrong fields.
   */
  public SerialIMEIActivityMembersInjector(Provider<Dialog> dialog, Provider<Context> context,
      Provider<BottomSheetLayout> bottomSheet, Provider<Dialog> errorDialog,
      Provider<DataManager> dataManager, Provider<CleverTapTracker> cleverTapTracker,
      Provider<Context> activityContext) {
    assert dialog != null;
    this.dialog = dialog;
    assert context != null;
    this.context = context;
    assert bottomSheet != null;
    this.bottomSheet = bottomSheet;
    assert errorDialog != null;
    this.errorDialog = errorDialog;
    assert dataManager != null;
    this.dataManager = dataManager;
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;
    assert activityContext != null;
    this.activityContext = activityContext;
  }

  public static MembersInjector<SerialIMEIActivity> create(
      Provider<Dialog> dialog, Provider<Context> context,
      Provider<BottomSheetLayout> bottomSheet, Provider<Dialog> errorDialog,
      Provider<DataManager> dataManager, Provider<CleverTapTracker> cleverTapTracker,
      Provider<Context> activityContext) {
    return new SerialIMEIActivityMembersInjector(
        dialog, context, bottomSheet, errorDialog, dataManager, cleverTapTracker, activityContext);
  }

  /**
   * All fields are assigned before ActivityInjector.injectContext runs, so they are already set
   * when it sees the activity. Each call resolves the providers again.
   */
  @Override
  public void injectMembers(SerialIMEIActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialog.get();
    instance.context = context.get();
    instance.bottomSheetLayout = bottomSheet.get();
    instance.bottomSheetDialog = errorDialog.get();
    instance.dataManager = dataManager.get();
    instance.cleverTapTracker = cleverTapTracker.get();
    ActivityInjector.injectContext(instance, activityContext);
  }
}
