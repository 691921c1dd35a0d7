/*
 * Fills an InstructionsActivity's injected fields from the eight providers it is built with.
 * create and the constructor only store the providers. injectMembers calls get() on each one in
 * declaration order and assigns the results, except the activity context, which goes to
 * ActivityInjector instead of being assigned directly. Picasso is fetched last, and it has to be
 * in place before onCreate reaches setupViews.
 */
package alrelio.android.consumer.common.instruction;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class InstructionsActivity_MembersInjector implements MembersInjector<InstructionsActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> secondDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<Picasso> picassoProvider;

  public InstructionsActivity_MembersInjector(
      Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> secondDialogProvider, Provider<DataManager> dataManagerProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContextProvider, Provider<Picasso> picassoProvider) {
    // These asserts only take effect when Java assertions are enabled at runtime; otherwise a null
    // provider shows up later as a NullPointerException in injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert secondDialogProvider != null;
    this.secondDialogProvider = secondDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<InstructionsActivity> create(
      Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> secondDialogProvider, Provider<DataManager> dataManagerProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContextProvider, Provider<Picasso> picassoProvider) {
    return new InstructionsActivity_MembersInjector(
        dialogProvider, contextProvider, bottomSheetProvider, secondDialogProvider, dataManagerProvider, cleverTapTrackerProvider, activityContextProvider, picassoProvider);
  }

  @Override
  public void injectMembers(InstructionsActivity instance) {
    // A null activity fails at once with an explicit message rather than part-way through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There are two Dialog providers and two Context providers, matched only by position, so
    // swapping same-typed constructor arguments would still compile.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = secondDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The activity context goes through ActivityInjector, after context has already been assigned
    // from its own provider.
    ActivityInjector.injectContext(instance, activityContextProvider);
    instance.picasso = picassoProvider.get();
  }
}
