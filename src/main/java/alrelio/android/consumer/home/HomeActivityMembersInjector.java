/*
 * Copies eight dependencies into a HomeActivity. The constructor stores one Provider per field.
 * injectMembers then calls each get() in a fixed order and writes the result straight into the
 * activity's fields. The context from activityContextProvider is the one exception: it goes
 * through ActivityInjector.injectContext instead of a direct field write. Because get() runs on
 * every injectMembers call, injecting the same activity twice fetches everything again.
 */
package alrelio.android.consumer.home;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import javax.inject.Provider;

import dagger.MembersInjector;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> secondDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<HomePresenter> presenterProvider;

  public HomeActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<HomePresenter> presenterProvider) {
    // The asserts act only when assertions are enabled. With them off, a null provider is kept and
    // fails with NullPointerException inside injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert secondDialogProvider != null;
    this.secondDialogProvider = secondDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point taking the same parameters in the same order as the constructor. The two
   * Dialog parameters share a type, as do the two Context parameters, so callers must match each
   * pair by position.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<HomePresenter> presenterProvider) {
    return new HomeActivityMembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        secondDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        activityContextProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Rejects null before any provider runs, so no get() call happens for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = secondDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Passes the provider itself rather than a value, so ActivityInjector decides whether and when
    // get() runs.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // presenter is written last, after every other field has been set.
    instance.presenter = presenterProvider.get();
  }
}
