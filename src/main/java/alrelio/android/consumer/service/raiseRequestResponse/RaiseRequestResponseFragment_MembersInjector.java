/*
 * Fills the injectable fields of a RaiseRequestResponseFragment from eight providers handed in at
 * construction. The static create method builds the injector, and injectMembers writes the fields
 * in a fixed order. The three base-fragment fields (application context, context and activity) are
 * set through BaseFragmentInjector, which receives the providers themselves. The remaining five
 * fields are assigned directly from provider values. The activity injector in the same package has
 * a different order and set of fields, so changes to one do not carry over to the other.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import javax.inject.Provider;

import dagger.MembersInjector;
import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class RaiseRequestResponseFragment_MembersInjector implements MembersInjector<RaiseRequestResponseFragment> {
  /**
   * Kept apart from contextProvider; the two Context providers feed different base-fragment fields
   * through separate BaseFragmentInjector calls.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * Despite its name, this provider's value is written to the fragment's bottomSheetDialog field.
   */
  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  public RaiseRequestResponseFragment_MembersInjector(
      Provider<Context> applicationContextProvider, 
      Provider<Context> contextProvider, 
      Provider<Activity> activityProvider, 
      Provider<Dialog> dialogProvider, 
      Provider<BottomSheetLayout> bottomSheetProvider, 
      Provider<Dialog> progressDialogProvider, 
      Provider<DataManager> dataManagerProvider, 
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException inside injectMembers.
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
  }

  public static MembersInjector<RaiseRequestResponseFragment> create(
      Provider<Context> applicationContextProvider, 
      Provider<Context> contextProvider, 
      Provider<Activity> activityProvider, 
      Provider<Dialog> dialogProvider, 
      Provider<BottomSheetLayout> bottomSheetProvider, 
      Provider<Dialog> progressDialogProvider, 
      Provider<DataManager> dataManagerProvider, 
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new RaiseRequestResponseFragment_MembersInjector(applicationContextProvider, contextProvider, activityProvider, dialogProvider, bottomSheetProvider, progressDialogProvider, dataManagerProvider, cleverTapTrackerProvider);
  }

  @Override
  public void injectMembers(RaiseRequestResponseFragment instance) {
    // Fails fast on a null fragment before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-fragment fields are injected first, before the fragment's own fields, and each call
    // receives a provider rather than a resolved value.
    BaseFragmentInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
  }
}
