/*
 * Fills the injectable fields of a DiagnosisActivity from nine providers stored at construction.
 * Each injectMembers call asks eight of them for a value, in order, and assigns each value
 * directly to a field of the activity. The activity must therefore already exist, and its fields
 * hold values only after this call. The app context provider is not resolved here; it is passed as
 * a provider to ActivityInjector.injectContext.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class DiagnosisActivityMembersInjector implements MembersInjector<DiagnosisActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> alertDialogProvider;

  private final Provider<DataManager> sessionProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<DiagnosisUploader> uploaderProvider;

  private final Provider<Picasso> picassoProvider;

  public DiagnosisActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> sessionProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> appContextProvider,
      Provider<DiagnosisUploader> uploaderProvider,
      Provider<Picasso> picassoProvider) {
    // The null checks are Java asserts, so they run only when assertions are enabled; otherwise a
    // null provider is stored and fails later, in injectMembers, with a NullPointerException.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert alertDialogProvider != null;
    this.alertDialogProvider = alertDialogProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert uploaderProvider != null;
    this.uploaderProvider = uploaderProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning the injector typed as its
   * interface.
   */
  public static MembersInjector<DiagnosisActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> sessionProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> appContextProvider,
      Provider<DiagnosisUploader> uploaderProvider,
      Provider<Picasso> picassoProvider) {
    return new DiagnosisActivityMembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        alertDialogProvider,
        sessionProvider,
        analyticsProvider,
        appContextProvider,
        uploaderProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(DiagnosisActivity instance) {
    // Rejecting a null target up front gives a clear message instead of a NullPointerException on
    // the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // alertDialogProvider feeds the bottomSheetDialog field while dialogProvider feeds dialog;
    // both supply a Dialog, so swapping them still compiles but changes which dialog each field
    // holds.
    instance.bottomSheetDialog = alertDialogProvider.get();
    instance.dataManager = sessionProvider.get();
    instance.cleverTapTracker = analyticsProvider.get();
    ActivityInjector.injectContext(instance, appContextProvider);
    instance.diagnosisListener = uploaderProvider.get();
    instance.picasso = picassoProvider.get();
  }
}
