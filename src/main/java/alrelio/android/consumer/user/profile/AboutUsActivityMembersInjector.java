/*
 * Dagger injector for AboutUsActivity. It keeps the seven providers handed to create or the
 * constructor, and injectMembers copies one value from each into fields the activity inherits,
 * ending with the activity context through ActivityInjector. create passes its arguments straight
 * through, so both parameter lists must keep the same order. The Dialog and Context types each
 * appear twice, so swapping two of those providers would still compile but inject the wrong
 * object.
 */
package alrelio.android.consumer.user.profile;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Fills AboutUsActivity's injected fields, calling get() on each provider once per injection.
 */
public final class AboutUsActivityMembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> bottomSheetDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  public AboutUsActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> bottomSheetDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    // Asserts run only when assertions are enabled; otherwise a null provider is stored and fails
    // with a NullPointerException at the first injection.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert bottomSheetDialogProvider != null;
    this.bottomSheetDialogProvider = bottomSheetDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  /**
   * Static factory equal to the constructor; it adds no checks of its own.
   */
  public static MembersInjector<AboutUsActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> bottomSheetDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    return new AboutUsActivityMembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        bottomSheetDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        activityContextProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    // A null activity fails here at once with a clear message, not at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every provider for each injection; whether that yields a new object or a
    // shared one depends on the provider.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = bottomSheetDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The activity context is set last and through ActivityInjector, which is given the provider
    // itself rather than its value.
    ActivityInjector.injectContext(instance, activityContextProvider);
  }
}
