/*
 * Injects an InboxFragment's fields from nine providers, asking each provider for a value once per
 * injectMembers call. The context, app context and activity values go through
 * BaseFragmentInjector. The dialogs, bottom sheet layout, data manager, tracker and presenter are
 * assigned straight into fields. The fragment reads dataManager and presenter as soon as its view
 * is created, so injection must come first; the fragment's inject method passes itself to the
 * ActivityComponent for this.
 */
package alrelio.android.consumer.home.inbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  /**
   * contextProvider and appContextProvider share the type Provider<Context>, as do the two Dialog
   * providers below. Only argument order keeps them apart.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<Dialog> bottomSheetDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Supplies the InboxPresenter type, not the abstract InboxContract.InboxPresenter. The
   * fragment's presenter field is declared with this same type.
   */
  private final Provider<InboxPresenter> presenterProvider;

  public InboxFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> bottomSheetDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<InboxPresenter> presenterProvider) {
    // These asserts take effect only when Java assertions are enabled. Without them a null
    // provider is kept, and injectMembers throws NullPointerException when it calls get on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert bottomSheetDialogProvider != null;
    this.bottomSheetDialogProvider = bottomSheetDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that takes the constructor's argument order. Nothing is resolved until
   * injection.
   */
  public static MembersInjector<InboxFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> bottomSheetDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<InboxPresenter> presenterProvider) {
    return new InboxFragment_MembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetLayoutProvider,
        bottomSheetDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(InboxFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.bottomSheetDialog = bottomSheetDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The presenter is set last, after the data manager the fragment passes its user id from.
    instance.presenter = presenterProvider.get();
  }
}
