/*
 * Fills the injectable fields of a ClaimIntroductionFragment page from providers. The constructor
 * and the create factory store nine providers. injectMembers hands the context, app context and
 * activity providers to BaseFragmentInjector, then calls get on the rest and assigns the dialog,
 * bottom sheet, data manager, tracker and Picasso fields. The Picasso instance set here is the one
 * onViewCreated uses to load the page image, so injection must happen before the page view is
 * built.
 */
package alrelio.android.consumer.service.claimFulfilment.claimIntroduction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ClaimIntroductionFragment_MembersInjector implements MembersInjector<ClaimIntroductionActivity.ClaimIntroductionFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  /**
   * Its value goes into the fragment's dialog field.
   */
  private final Provider<Dialog> alertDialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  /**
   * Its value goes into the fragment's bottomSheetDialog field.
   */
  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Supplies the picasso field that each page fragment uses to load its image.
   */
  private final Provider<Picasso> picassoProvider;

  public ClaimIntroductionFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<Context> appContextProvider, Provider<Activity> activityProvider,
      Provider<Dialog> alertDialogProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> progressDialogProvider, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Picasso> picassoProvider) {  
    // Checked only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert alertDialogProvider != null;
    this.alertDialogProvider = alertDialogProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ClaimIntroductionActivity.ClaimIntroductionFragment> create(Provider<Context> contextProvider,
      Provider<Context> appContextProvider, Provider<Activity> activityProvider,
      Provider<Dialog> alertDialogProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> progressDialogProvider, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Picasso> picassoProvider) {  
      return new ClaimIntroductionFragment_MembersInjector(contextProvider, appContextProvider, activityProvider, alertDialogProvider, bottomSheetLayoutProvider, progressDialogProvider, dataManagerProvider, cleverTapTrackerProvider, picassoProvider);
  }

  @Override
  public void injectMembers(ClaimIntroductionActivity.ClaimIntroductionFragment instance) {  
    // A null fragment is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These three helpers receive the provider itself rather than a value.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = alertDialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The page image load in onViewCreated depends on this field.
    instance.picasso = picassoProvider.get();
  }

  
}
