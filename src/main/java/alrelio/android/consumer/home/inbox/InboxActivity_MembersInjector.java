/*
 * Injects an InboxActivity's fields from seven providers, asking each provider for a value once
 * per injectMembers call. The constructor only stores the providers, and create is a static
 * factory over it, so no provider is consulted before injection. Six values are assigned straight
 * into the activity's fields. The activity context is handed over as a provider to
 * ActivityInjector.injectContext, which does that assignment.
 */
package alrelio.android.consumer.home.inbox;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class InboxActivity_MembersInjector implements MembersInjector<InboxActivity> {
  /**
   * Feeds the activity's dialog field. secondDialogProvider has the same type and is told apart
   * only by its parameter position, so swapping the two arguments would still compile and would
   * wire the dialogs the wrong way round.
   */
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<Dialog> secondDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  public InboxActivity_MembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> secondDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    // These asserts check only when Java assertions are enabled. Without them a null provider is
    // stored, and injectMembers throws NullPointerException when it calls get on it.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert secondDialogProvider != null;
    this.secondDialogProvider = secondDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  public static MembersInjector<InboxActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> secondDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {
    return new InboxActivity_MembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetLayoutProvider,
        secondDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        activityContextProvider);
  }

  @Override
  public void injectMembers(InboxActivity instance) {
    // A null activity is rejected before any provider is asked for a value, so no provider is
    // resolved for a call that cannot complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.bottomSheetDialog = secondDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // activityContext is set last, through ActivityInjector rather than by direct assignment.
    ActivityInjector.injectContext(instance, activityContextProvider);
  }
}
