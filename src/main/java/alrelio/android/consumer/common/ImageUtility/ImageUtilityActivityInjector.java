/*
 * Dagger members injector that fills an ImageUtilityActivity's fields from eight providers.
 * injectMembers copies each provider's current value into the matching field. It hands the
 * activity-context provider to ActivityInjector, and sets presenter last, to an
 * ImageUtilityCallback. Provider names do not match field names one to one: progressDialog fills
 * bottomSheetDialog and dataStore fills dataManager.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ImageUtilityActivityInjector implements dagger.MembersInjector<ImageUtilityActivity> {
  private final javax.inject.Provider<Dialog> dialog;
  private final javax.inject.Provider<Context> context;
  private final javax.inject.Provider<BottomSheetLayout> bottomSheet;
  /**
   * Feeds the activity's bottomSheetDialog field; the activity has no field named progressDialog.
   */
  private final javax.inject.Provider<Dialog> progressDialog;
  private final javax.inject.Provider<DataManager> dataStore;
  private final javax.inject.Provider<CleverTapTracker> cleverTapTracker;
  private final javax.inject.Provider<Context> activityContext;
  /**
   * Source of the presenter, typed as ImageUtilityCallback rather than the DocumentDeleteCallback
   * that ShowImageActivity receives.
   */
  private final javax.inject.Provider<ImageUtilityCallback> callback;

  /**
   * There are two Dialog providers and two Context providers with identical types. Argument order
   * alone decides which field each one fills, and swapping them still compiles.
   */
  public ImageUtilityActivityInjector(javax.inject.Provider<Dialog> dialog,
      javax.inject.Provider<Context> context, javax.inject.Provider<BottomSheetLayout> bottomSheet,
      javax.inject.Provider<Dialog> progressDialog, javax.inject.Provider<DataManager> dataStore,
      javax.inject.Provider<CleverTapTracker> cleverTapTracker, javax.inject.Provider<Context> activityContext,
      javax.inject.Provider<ImageUtilityCallback> callback) {
    assert dialog != null;
    this.dialog = dialog;
    assert context != null;
    this.context = context;
    assert bottomSheet != null;
    this.bottomSheet = bottomSheet;
    assert progressDialog != null;
    this.progressDialog = progressDialog;
    assert dataStore != null;
    this.dataStore = dataStore;
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;
    assert activityContext != null;
    this.activityContext = activityContext;
    assert callback != null;
    this.callback = callback;
  }

  public static dagger.MembersInjector<ImageUtilityActivity> create(
      javax.inject.Provider<Dialog> dialog,
      javax.inject.Provider<Context> context, javax.inject.Provider<BottomSheetLayout> bottomSheet,
      javax.inject.Provider<Dialog> progressDialog, javax.inject.Provider<DataManager> dataStore,
      javax.inject.Provider<CleverTapTracker> cleverTapTracker,
      javax.inject.Provider<Context> activityContext,
      javax.inject.Provider<ImageUtilityCallback> callback) {  return new ImageUtilityActivityInjector(
        dialog, context, bottomSheet, progressDialog, dataStore, cleverTapTracker, activityContext, callback);
  }

  @Override
  public void injectMembers(ImageUtilityActivity instance) {
    // The null check runs before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialog.get();
    instance.context = context.get();
    instance.bottomSheetLayout = bottomSheet.get();
    instance.bottomSheetDialog = progressDialog.get();
    instance.dataManager = dataStore.get();
    instance.cleverTapTracker = cleverTapTracker.get();
    // The activityContext provider is handed over as is, rather than a resolved Context.
    ActivityInjector.injectContext(instance, activityContext);
    // The presenter provider is only called here, after every other field and the context have
    // been injected.
    instance.presenter = callback.get();
  }

}
