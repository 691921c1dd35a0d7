/*
 * Dagger members injector that fills the activity's injected fields from nine providers. The
 * constructor and the static create method store the providers. injectMembers then takes one value
 * from each provider and assigns it: shared fields such as dialog and dataManager come first, then
 * the activity context through ActivityInjector, then the presenter and Picasso. setupViews calls
 * the presenter, so injectMembers has to run before onCreate reaches that point.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class SelectSubCategoryActivity_MembersInjector
    implements MembersInjector<SelectSubCategoryActivity> {
  

  /**
   * The assert checks run only when Java assertions are enabled; otherwise a null provider shows
   * up later as a NullPointerException in injectMembers.
   */
  public SelectSubCategoryActivity_MembersInjector(
      Provider<Dialog> progressDialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<SelectSubCategoryPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Arguments must keep the constructor's order, because the two Dialog providers and the two
   * Context providers could be swapped without any type error.
   */
  public static MembersInjector<SelectSubCategoryActivity> create(
      Provider<Dialog> progressDialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<SelectSubCategoryPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new SelectSubCategoryActivity_MembersInjector(
        progressDialogProvider,
        contextProvider,
        bottomSheetProvider,
        errorDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        activityContextProvider,
        presenterProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(SelectSubCategoryActivity instance) {
    // A null instance fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The progress Dialog provider feeds dialog and the error Dialog provider feeds
    // bottomSheetDialog.
    instance.dialog = progressDialogProvider.get();
    // contextProvider and activityContextProvider are separate, and only the latter goes through
    // ActivityInjector.
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = errorDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The activity context is set through ActivityInjector rather than a direct field
    // assignment.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // Each get call may create a new instance or reuse one, depending on how the provider is
    // scoped.
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }
  /**
   * One provider per injected value, kept for the injector's lifetime and read again on every
   * injectMembers call.
   */
  private final Provider<Dialog> progressDialogProvider;
  private final Provider<Context> contextProvider;
  private final Provider<BottomSheetLayout> bottomSheetProvider;
  private final Provider<Dialog> errorDialogProvider;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<CleverTapTracker> cleverTapTrackerProvider;
  private final Provider<Context> activityContextProvider;
  private final Provider<SelectSubCategoryPresenter> presenterProvider;
  private final Provider<Picasso> picassoProvider;
}
