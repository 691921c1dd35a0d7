/*
 * Fills the fields of an already created DocumentUploadActivity from nine Dagger providers. The
 * providers are captured once, through the constructor or the static create method. Each
 * injectMembers call then reads every provider and writes the result straight into the activity's
 * fields: eight by get(), and the activity Context through ActivityInjector. Two providers share
 * the Dialog type and two share Context, so only their position in the argument lists keeps them
 * apart; swapping two of them still compiles but wires the wrong object.
 */
package alrelio.android.consumer.service.track.document;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class DocumentUploadActivityMembersInjector implements MembersInjector<DocumentUploadActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> errorDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<DocumentUploadPresenter> presenterProvider;

  public DocumentUploadActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<Picasso> picassoProvider,
      Provider<DocumentUploadPresenter> presenterProvider) {
    // These asserts check nothing unless the JVM runs with assertions enabled; otherwise a null
    // provider is stored and, for the eight read by get(), fails only later in injectMembers with
    // a NullPointerException.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as calling the constructor; callers must keep this exact argument order, since the
   * compiler cannot catch a swap between the two Dialog providers or the two Context providers.
   */
  public static MembersInjector<DocumentUploadActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<Picasso> picassoProvider,
      Provider<DocumentUploadPresenter> presenterProvider) {
    return new DocumentUploadActivityMembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        errorDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        activityContextProvider,
        picassoProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(DocumentUploadActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The error dialog provider fills the field named bottomSheetDialog.
    instance.bottomSheetDialog = errorDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The activity Context is passed as the provider itself, so whether and when get() is called
    // is left to ActivityInjector.
    ActivityInjector.injectContext(instance, activityContextProvider);
    instance.picasso = picassoProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
