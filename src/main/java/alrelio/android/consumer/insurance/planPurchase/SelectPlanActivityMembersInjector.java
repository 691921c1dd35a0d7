/*
 * Fills the injectable fields of a SelectPlanActivity from seven providers that are stored when
 * the injector is built. The constructor, or create, keeps the providers. Each injectMembers call
 * then asks six of them for a value, writes each value into a field of the activity, and passes
 * the seventh, unresolved, to ActivityInjector.injectContext. The activity must already exist, so
 * these fields are still null while its constructor runs.
 */
package alrelio.android.consumer.insurance.planPurchase;

import dagger.MembersInjector;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class SelectPlanActivityMembersInjector implements MembersInjector<SelectPlanActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  /**
   * Two parameters are Provider<Context> and two are Provider<Dialog>, so the compiler cannot
   * catch a swap; the order here must match the call site. With assertions disabled, which is the
   * Java default, the null checks do nothing, and a null provider fails only at injection.
   */
  public SelectPlanActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  public static MembersInjector<SelectPlanActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    return new SelectPlanActivityMembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetLayoutProvider,
        progressDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        activityContextProvider);
  }

  @Override
  public void injectMembers(SelectPlanActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so a provider that does not cache gives every injection
    // its own instance.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    // The value from progressDialogProvider is stored in the bottomSheetDialog field.
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Runs last and hands over the provider itself, so this class never calls get() on
    // activityContextProvider.
    ActivityInjector.injectContext(instance, activityContextProvider);
  }
}
