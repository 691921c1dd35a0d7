/*
 * Injects the dependency fields of a CoverageSelectionActivity from eight stored providers, in the
 * same way as the claim plan selection injector but with no presenter. The constructor and create
 * only keep the providers, and injectMembers is the single point where values are fetched. There,
 * seven values are written straight into fields and the activity context provider is handed to
 * ActivityInjector. This has to run before the activity uses any of those fields.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class CoverageSelectionActivity_MembersInjector
    implements MembersInjector<CoverageSelectionActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Argument order is what binds each provider to its field: two Provider<Dialog> and two
   * Provider<Context> parameters sit side by side, so a swap compiles silently.
   */
  public CoverageSelectionActivity_MembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<Picasso> picassoProvider) {
    // Null checks here depend on assertions being enabled at run time; when they are not, a null
    // provider only fails once injectMembers calls get() on it.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<CoverageSelectionActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<Picasso> picassoProvider) {
    return new CoverageSelectionActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, progressDialogProvider, dataProvider, cleverTapTrackerProvider, activityContextProvider, picassoProvider);
  }

  @Override
  public void injectMembers(CoverageSelectionActivity instance) {
    // Rejecting a null target before any get() keeps the providers from doing work for an
    // injection that cannot complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Every injection calls get() again on each provider, so whether two activities receive the
      // same object depends on each provider's scope.
      instance.dialog = dialogProvider.get();
      instance.context = contextProvider.get();
      instance.bottomSheetLayout = bottomSheetProvider.get();
      instance.bottomSheetDialog = progressDialogProvider.get();
      instance.dataManager = dataProvider.get();
      instance.cleverTapTracker = cleverTapTrackerProvider.get();
      // Activity context goes through ActivityInjector.injectContext as the provider itself,
      // between the tracker and Picasso assignments.
      ActivityInjector.injectContext(instance, activityContextProvider);
      instance.picasso = picassoProvider.get();
    }
  }
}
