/*
 * Fills the dependency fields of a ClaimPlanSelectionActivity from nine stored javax.inject
 * providers, as a Dagger MembersInjector. The constructor and create only store the providers, and
 * nothing is fetched until injectMembers runs. Each injectMembers call pulls a value from every
 * provider. It writes eight of them into the activity's fields and hands the activity context
 * provider to ActivityInjector, so injection has to finish before the activity reads any of those
 * fields.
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

public final class ClaimPlanSelectionActivity_MembersInjector
    implements MembersInjector<ClaimPlanSelectionActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<PlanSelectionPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Stores the providers without calling them. dialogProvider and progressDialogProvider are both
   * Provider<Dialog>, and contextProvider and activityContextProvider are both Provider<Context>,
   * so they are matched only by position and a swapped pair would still compile.
   */
  public ClaimPlanSelectionActivity_MembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<PlanSelectionPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails as a NullPointerException on its get() inside injectMembers.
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static entry point with the constructor's argument order; it adds nothing beyond the new
   * instance.
   */
  public static MembersInjector<ClaimPlanSelectionActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<PlanSelectionPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new ClaimPlanSelectionActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, progressDialogProvider, dataProvider, cleverTapTrackerProvider, activityContextProvider, presenterProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(ClaimPlanSelectionActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Each get() is called afresh on every injection, so whether two activities share an object
      // depends on how that provider is scoped.
      instance.dialog = dialogProvider.get();
      instance.context = contextProvider.get();
      instance.bottomSheetLayout = bottomSheetProvider.get();
      instance.bottomSheetDialog = progressDialogProvider.get();
      instance.dataManager = dataProvider.get();
      instance.cleverTapTracker = cleverTapTrackerProvider.get();
      // The provider itself, not a resolved value, goes to ActivityInjector.injectContext, and
      // this runs before the presenter and Picasso fields are set.
      ActivityInjector.injectContext(instance, activityContextProvider);
      instance.presenter = presenterProvider.get();
      instance.picasso = picassoProvider.get();
    }
  }
}
