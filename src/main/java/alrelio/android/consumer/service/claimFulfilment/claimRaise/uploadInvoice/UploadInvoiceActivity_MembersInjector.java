/*
 * Copies dependencies from seven providers into the fields of an UploadInvoiceActivity. The
 * constructor or create stores the providers once, and each injectMembers call then pulls a fresh
 * value from each provider. Six values are assigned to fields directly, and the last provider is
 * handed to ActivityInjector. Two providers share the Dialog type and two share Context, so only
 * argument position tells them apart.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class UploadInvoiceActivity_MembersInjector implements MembersInjector<UploadInvoiceActivity> {
  /**
   * Supplies the activity's dialog field, while alertDialogProvider, of the same type, supplies
   * bottomSheetDialog.
   */
  private final Provider<Dialog> progressDialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> alertDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Not read here with get(); it is passed whole to ActivityInjector.injectContext, which does the
   * assignment.
   */
  private final Provider<Context> activityContextProvider;

  public UploadInvoiceActivity_MembersInjector(
      Provider<Dialog> progressDialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert alertDialogProvider != null;
    this.alertDialogProvider = alertDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  /**
   * Takes the same seven providers in the same order as the constructor; swapping two arguments of
   * the same type would compile and wire the activity wrongly.
   */
  public static MembersInjector<UploadInvoiceActivity> create(
      Provider<Dialog> progressDialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    return new UploadInvoiceActivity_MembersInjector(
        progressDialogProvider,
        contextProvider,
        bottomSheetProvider,
        alertDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        activityContextProvider);
  }

  @Override
  public void injectMembers(UploadInvoiceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs once per injection, so a provider that does not cache gives this activity
    // its own instance.
    instance.dialog = progressDialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = alertDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    ActivityInjector.injectContext(instance, activityContextProvider);
  }
}
