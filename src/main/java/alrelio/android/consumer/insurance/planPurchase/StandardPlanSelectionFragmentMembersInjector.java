/*
 * Fills the injectable fields of a StandardPlanSelectionFragment, using nine providers that the
 * constructor stores for the injector's lifetime. Each injectMembers call runs in two steps.
 * First, the context, application context and activity providers go unresolved to
 * BaseFragmentInjector; then the other six are resolved with get() and assigned to fields. Its
 * provider list and field assignments match those used for SelectPlanFragment.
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

public final class StandardPlanSelectionFragmentMembersInjector implements MembersInjector<StandardPlanSelectionFragment> {
  /**
   * contextProvider and applicationContextProvider share the type Provider<Context>, and
   * dialogProvider and progressDialogProvider share Provider<Dialog>, so only argument order keeps
   * each binding in its own field.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null argument is kept and the
   * failure moves to injectMembers.
   */
  public StandardPlanSelectionFragmentMembersInjector(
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
   * Static factory with the same parameter order as the constructor, which it calls directly.
   */
  public static MembersInjector<StandardPlanSelectionFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Picasso> picassoProvider) {
    return new StandardPlanSelectionFragmentMembersInjector(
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
  public void injectMembers(StandardPlanSelectionFragment instance) {
    // Fails fast with a message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-fragment fields are filled before the ones declared on this fragment, and this
    // class passes these providers on without resolving them itself.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    // progressDialogProvider feeds the bottomSheetDialog field.
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Each injection resolves every provider again, so a non-caching provider yields a fresh
    // Picasso, data manager and dialogs per call.
    instance.imageLoader = picassoProvider.get();
  }
}
