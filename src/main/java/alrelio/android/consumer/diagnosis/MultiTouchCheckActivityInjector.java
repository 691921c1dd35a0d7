/*
 * Dependency injector for MultiTouchCheckActivity, built either by the constructor or by the
 * create factory, which takes the same seven providers. injectMembers reads six providers and
 * stores their values in the activity's fields. Last, it hands the application context provider to
 * ActivityInjector.injectContext. Nothing is cached, so each injection asks the providers again.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class MultiTouchCheckActivityInjector implements MembersInjector<MultiTouchCheckActivity> {
  /**
   * Its value goes into the dialog field that is declared on BaseActivity, reached through a cast
   * to that type.
   */
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * Feeds the bottomSheetDialog field, not a field named after progress.
   */
  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Not read here; it is given to ActivityInjector.injectContext as the final step.
   */
  private final Provider<Context> applicationContextProvider;

  public MultiTouchCheckActivityInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> applicationContextProvider) {
    // These checks run only when Java assertions are on, so a null provider may otherwise fail
    // only during injection.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<MultiTouchCheckActivity> create(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> applicationContextProvider) {
    return new MultiTouchCheckActivityInjector(dialogProvider, contextProvider, bottomSheetProvider, progressDialogProvider, dataManagerProvider, cleverTapTrackerProvider, applicationContextProvider);
  }

  @Override
  public void injectMembers(MultiTouchCheckActivity instance) {
    // Fails before any provider is called, so a null activity leaves no field set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseActivity) instance).dialog = dialogProvider.get();
    // The plain context comes straight from contextProvider; the application context comes
    // separately at the end.
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Runs last, after all directly assigned fields are filled.
    ActivityInjector.injectContext(instance, applicationContextProvider);
  }
}
