/*
 * Fills the injectable fields of a TrackDetailsActivity from nine Provider objects held since
 * construction. A caller builds the injector once through create, then calls injectMembers on each
 * activity instance. Each call asks every provider for a value afresh, so whether two activities
 * share an instance depends on how each Provider was bound. The activity context is handed to
 * ActivityInjector.injectContext as the Provider itself, not as a resolved value, and this happens
 * after the first six fields are set and before presenter and picasso.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;
import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class TrackDetailsActivity_MembersInjector
        implements MembersInjector<TrackDetailsActivity> {
  /**
   * Two Dialog providers are kept apart: this one fills the activity's dialog field, while
   * errorDialog fills bottomSheetDialog.
   */
  private final Provider<Dialog> progressDialog;

  /**
   * Two Context providers exist: this one fills the activity's context field, while
   * activityContext is passed on to ActivityInjector instead.
   */
  private final Provider<Context> appContext;

  private final Provider<BottomSheetLayout> bottomSheetLayout;

  private final Provider<Dialog> errorDialog;

  private final Provider<DataManager> dataManager;

  private final Provider<CleverTapTracker> cleverTapTracker;

  private final Provider<Context> activityContext;

  private final Provider<TrackDetailsPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public TrackDetailsActivity_MembersInjector(
      Provider<Dialog> progressDialogProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<TrackDetailsPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    // These asserts only act when assertions are enabled; with them off a null provider is stored
    // and fails with a NullPointerException at its first get() in injectMembers.
    assert progressDialogProvider != null;
    this.progressDialog = progressDialogProvider;
    assert appContextProvider != null;
    this.appContext = appContextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayout = bottomSheetLayoutProvider;
    assert errorDialogProvider != null;
    this.errorDialog = errorDialogProvider;
    assert dataManagerProvider != null;
    this.dataManager = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTracker = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContext = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Only forwards to the constructor in the same argument order; swapping two providers of the
   * same type (the two Dialogs or the two Contexts) would still compile but fill the wrong fields.
   */
  public static MembersInjector<TrackDetailsActivity> create(
      Provider<Dialog> progressDialogProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<TrackDetailsPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new TrackDetailsActivity_MembersInjector(
        progressDialogProvider,
        appContextProvider,
        bottomSheetLayoutProvider,
        errorDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        activityContextProvider,
        presenterProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(TrackDetailsActivity instance) {
    // A null activity is rejected before any provider is queried, so no provider does any work for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = progressDialog.get();
    instance.context = appContext.get();
    instance.bottomSheetLayout = bottomSheetLayout.get();
    instance.bottomSheetDialog = errorDialog.get();
    instance.dataManager = dataManager.get();
    instance.cleverTapTracker = cleverTapTracker.get();
    // Receives the Provider rather than a Context, leaving ActivityInjector to decide when to call
    // get(); presenter and picasso are resolved after this step.
    ActivityInjector.injectContext(instance, activityContext);
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }
}
