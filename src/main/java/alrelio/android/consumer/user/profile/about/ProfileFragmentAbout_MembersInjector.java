/*
 * Fills ProfileFragmentAbout's injected fields from nine providers fixed at construction. create
 * builds the injector, and injectMembers reads each provider once per call. The context, app
 * context and activity go through BaseFragmentInjector, while the dialogs, bottom sheet, data
 * manager, tracker and Picasso are assigned directly to the instance's fields.
 */
package alrelio.android.consumer.user.profile.about;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileFragmentAbout_MembersInjector implements MembersInjector<ProfileFragmentAbout> {
  /**
   * There are two Context and two Dialog providers of the same type, told apart only by their
   * position in the constructor arguments.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<Dialog> infoDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * The asserts only check for null when assertions are enabled; otherwise a null provider is
   * stored and fails later when get is called.
   */
  public ProfileFragmentAbout_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> infoDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Picasso> picassoProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert infoDialogProvider != null;
    this.infoDialogProvider = infoDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Passes the providers through unchanged, so callers must keep this exact argument order.
   */
  public static MembersInjector<ProfileFragmentAbout> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> infoDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Picasso> picassoProvider) {
    return new ProfileFragmentAbout_MembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetLayoutProvider,
        infoDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentAbout instance) {
    // Rejects a null target up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three context-style fields are set through BaseFragmentInjector; the rest are written
    // directly, which requires them to be visible from this package.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.bottomSheetDialog = infoDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // refreshContent later hands this Picasso to every icon holder, so it must be set before the
    // lists are built.
    instance.picasso = picassoProvider.get();
  }
}
