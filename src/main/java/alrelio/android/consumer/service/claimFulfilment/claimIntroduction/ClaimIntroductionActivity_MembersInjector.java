/*
 * Fills the injectable fields of a ClaimIntroductionActivity from Dagger providers. The
 * constructor, or the create factory, stores the seven providers. injectMembers then calls get on
 * six of them and assigns the dialog, context, bottom sheet, bottom sheet dialog, data manager and
 * analytics tracker fields directly. It leaves the activity context to ActivityInjector, which
 * receives the provider itself.
 */
package alrelio.android.consumer.service.claimFulfilment.claimIntroduction;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ClaimIntroductionActivity_MembersInjector implements MembersInjector<ClaimIntroductionActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  /**
   * Its value goes into the activity's bottomSheetDialog field.
   */
  private final Provider<Dialog> alertDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Not read here; it is handed as-is to ActivityInjector.injectContext.
   */
  private final Provider<Context> activityContextProvider;

  public ClaimIntroductionActivity_MembersInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> alertDialogProvider, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and throws on its first get during injection.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert alertDialogProvider != null;
    this.alertDialogProvider = alertDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  public static MembersInjector<ClaimIntroductionActivity> create(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> alertDialogProvider, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {  
      return new ClaimIntroductionActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetLayoutProvider, alertDialogProvider, dataManagerProvider, cleverTapTrackerProvider, activityContextProvider);
  }

  @Override
  public void injectMembers(ClaimIntroductionActivity instance) {  
    // A null activity is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.bottomSheetDialog = alertDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // This helper receives the provider rather than a value, so it decides when get is called.
    ActivityInjector.injectContext(instance, activityContextProvider);
  }

  
}
