/*
 * Fills the injectable fields of a SelectPlanFragment from nine providers kept since construction.
 * injectMembers first passes the context, application context and activity providers, unresolved,
 * to BaseFragmentInjector. It then asks the remaining six providers for values and writes them
 * straight into the fragment's fields. Nothing is injected until injectMembers is called on an
 * existing fragment, so the fields are null before that.
 */
package alrelio.android.consumer.insurance.planPurchase;

import dagger.MembersInjector;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class SelectPlanFragmentMembersInjector implements MembersInjector<SelectPlanFragment> {
  private final Provider<Context> contextProvider;

  /**
   * Has the same type as contextProvider, and only its position in the constructor tells the two
   * apart, so swapped arguments compile and inject the wrong context.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  /**
   * Same type as dialogProvider; its value ends up in bottomSheetDialog, not in dialog.
   */
  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * With assertions off, the Java default, these checks do nothing and a null provider is stored,
   * then fails with a NullPointerException on its first use in injectMembers.
   */
  public SelectPlanFragmentMembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Picasso> picassoProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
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

  /**
   * Takes the providers in the constructor's order and adds nothing beyond it.
   */
  public static MembersInjector<SelectPlanFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Picasso> picassoProvider) {
    return new SelectPlanFragmentMembersInjector(
        contextProvider,
        applicationContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetLayoutProvider,
        progressDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(SelectPlanFragment instance) {
    // Rejected before any provider is asked, so a null instance causes no dependency to be
    // created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These three calls hand over providers rather than values; when get() is called on them is up
    // to BaseFragmentInjector.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // picassoProvider.get() runs on every injection, and the fragment holds the result as
    // imageLoader.
    instance.imageLoader = picassoProvider.get();
  }
}
