/*
 * Dagger members injector that fills a ShowImageActivity's fields from nine providers.
 * injectMembers works in a fixed order: the shared activity fields first, then the
 * activity-context provider through ActivityInjector, then presenter from the deleteCallback
 * provider, and finally picasso. A DocumentDeleteCallback casts its view to DocumentRefreshView in
 * its constructor. So whatever view the deleteCallback provider builds it with must implement that
 * interface, or the cast fails.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ShowImageActivityInjector implements dagger.MembersInjector<ShowImageActivity> {
  private final javax.inject.Provider<Dialog> dialog;
  private final javax.inject.Provider<Context> context;
  private final javax.inject.Provider<BottomSheetLayout> bottomSheet;
  private final javax.inject.Provider<Dialog> progressDialog;
  private final javax.inject.Provider<DataManager> dataStore;
  private final javax.inject.Provider<CleverTapTracker> cleverTapTracker;
  private final javax.inject.Provider<Context> activityContext;
  /**
   * This provider is asked for a value on every injection, so whether activities share one
   * callback depends on its scoping.
   */
  private final javax.inject.Provider<DocumentDeleteCallback> deleteCallback;
  private final javax.inject.Provider<Picasso> picasso;

  /**
   * The two Dialog and two Context providers have identical types. Swapping their arguments
   * compiles but fills the wrong fields.
   */
  public ShowImageActivityInjector(javax.inject.Provider<Dialog> dialog,
      javax.inject.Provider<Context> context, javax.inject.Provider<BottomSheetLayout> bottomSheet,
      javax.inject.Provider<Dialog> progressDialog, javax.inject.Provider<DataManager> dataStore,
      javax.inject.Provider<CleverTapTracker> cleverTapTracker, javax.inject.Provider<Context> activityContext,
      javax.inject.Provider<DocumentDeleteCallback> deleteCallback, javax.inject.Provider<Picasso> picasso) {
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
    assert deleteCallback != null;
    this.deleteCallback = deleteCallback;
    assert picasso != null;
    this.picasso = picasso;
  }

  public static dagger.MembersInjector<ShowImageActivity> create(
      javax.inject.Provider<Dialog> dialog,
      javax.inject.Provider<Context> context, javax.inject.Provider<BottomSheetLayout> bottomSheet,
      javax.inject.Provider<Dialog> progressDialog, javax.inject.Provider<DataManager> dataStore,
      javax.inject.Provider<CleverTapTracker> cleverTapTracker,
      javax.inject.Provider<Context> activityContext,
      javax.inject.Provider<DocumentDeleteCallback> deleteCallback,
      javax.inject.Provider<Picasso> picasso) {
    return new ShowImageActivityInjector(
        dialog, context, bottomSheet, progressDialog, dataStore, cleverTapTracker, activityContext, deleteCallback, picasso);
  }

  @Override
  public void injectMembers(ShowImageActivity instance) {
    // Rejects a null target before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialog.get();
    instance.context = context.get();
    instance.bottomSheetLayout = bottomSheet.get();
    // The progressDialog provider fills bottomSheetDialog, not a field of the same name.
    instance.bottomSheetDialog = progressDialog.get();
    instance.dataManager = dataStore.get();
    instance.cleverTapTracker = cleverTapTracker.get();
    // Base-activity injection receives the activityContext provider itself, not a resolved Context.
    ActivityInjector.injectContext(instance, activityContext);
    // The presenter field gets a DocumentDeleteCallback here, whereas ImageUtilityActivity's
    // injector sets it to an ImageUtilityCallback.
    instance.presenter = deleteCallback.get();
    // Picasso is the one field this injector sets beyond the eight that
    // ImageUtilityActivityInjector fills.
    instance.picasso = picasso.get();
  }


}
