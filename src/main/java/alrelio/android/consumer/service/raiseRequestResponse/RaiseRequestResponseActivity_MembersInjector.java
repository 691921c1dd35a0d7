/*
 * Fills the injectable fields of a RaiseRequestResponseActivity from eight providers handed in at
 * construction. The static create method builds the injector, and injectMembers asks every
 * provider for a value and writes it into the activity in a fixed order. The activity context is
 * not assigned here; it is passed as a provider to ActivityInjector. The providers are held for
 * the injector's whole life, so every injectMembers call asks them again.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import javax.inject.Provider;

import dagger.MembersInjector;
import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class RaiseRequestResponseActivity_MembersInjector implements MembersInjector<RaiseRequestResponseActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * Despite its name, this provider's value is written to the activity's bottomSheetDialog field.
   */
  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Second Context provider, separate from contextProvider; it is handed whole to
   * ActivityInjector.injectContext rather than resolved here.
   */
  private final Provider<Context> activityContextProvider;

  private final Provider<RaiseRequestResponsePresenter> presenterProvider;

  public RaiseRequestResponseActivity_MembersInjector(
      Provider<Dialog> dialogProvider, 
      Provider<Context> contextProvider, 
      Provider<BottomSheetLayout> bottomSheetProvider, 
      Provider<Dialog> progressDialogProvider, 
      Provider<DataManager> dataManagerProvider, 
      Provider<CleverTapTracker> cleverTapTrackerProvider, 
      Provider<Context> activityContextProvider, 
      Provider<RaiseRequestResponsePresenter> presenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and surfaces as a NullPointerException on the first injectMembers call.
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
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RaiseRequestResponseActivity> create(
      Provider<Dialog> dialogProvider, 
      Provider<Context> contextProvider, 
      Provider<BottomSheetLayout> bottomSheetProvider, 
      Provider<Dialog> progressDialogProvider, 
      Provider<DataManager> dataManagerProvider, 
      Provider<CleverTapTracker> cleverTapTrackerProvider, 
      Provider<Context> activityContextProvider, 
      Provider<RaiseRequestResponsePresenter> presenterProvider) {
    return new RaiseRequestResponseActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, progressDialogProvider, dataManagerProvider, cleverTapTrackerProvider, activityContextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RaiseRequestResponseActivity instance) {
    // Rejects a null target before any provider is asked for a value, so no provider is touched on
    // this path.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Passes the provider itself rather than a value, so ActivityInjector decides when get is
    // called.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // The presenter is resolved last, after every other field on the activity has been set.
    instance.presenter = presenterProvider.get();
  }
}
