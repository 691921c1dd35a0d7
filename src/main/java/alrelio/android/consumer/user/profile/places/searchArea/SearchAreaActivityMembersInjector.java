/*
 * Fills the fields of a SearchAreaActivity from nine providers held since construction. The
 * constructor and the static create method only store the providers. Nothing is fetched until
 * injectMembers runs, and each call to it calls get() again on the eight providers it reads
 * directly. Whether the activity receives shared or fresh objects therefore depends on those
 * providers. The activity-context provider is handed to ActivityInjector between the tracker and
 * the presenter, and the fields are written in the fixed order shown.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Holds one provider per injected dependency of the activity, stored as final fields so the same
 * providers serve every injection.
 */
public final class SearchAreaActivityMembersInjector implements MembersInjector<SearchAreaActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<SearchAreaPresenter> presenterProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null provider is stored as is
   * and fails with a NullPointerException on the first injectMembers call.
   */
  public SearchAreaActivityMembersInjector(
      Provider<Dialog> dialogProvider, 
      Provider<Context> contextProvider, 
      Provider<BottomSheetLayout> bottomSheetLayoutProvider, 
      Provider<Dialog> progressDialogProvider, 
      Provider<DataManager> dataManagerProvider, 
      Provider<CleverTapTracker> cleverTapTrackerProvider, 
      Provider<Context> activityContextProvider, 
      Provider<SearchAreaPresenter> presenterProvider, 
      Provider<SchedulerProvider> schedulerProvider) {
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Only wraps the constructor; it fetches nothing from the providers.
   */
  public static MembersInjector<SearchAreaActivity> create(
      Provider<Dialog> dialogProvider, 
      Provider<Context> contextProvider, 
      Provider<BottomSheetLayout> bottomSheetLayoutProvider, 
      Provider<Dialog> progressDialogProvider, 
      Provider<DataManager> dataManagerProvider, 
      Provider<CleverTapTracker> cleverTapTrackerProvider, 
      Provider<Context> activityContextProvider, 
      Provider<SearchAreaPresenter> presenterProvider, 
      Provider<SchedulerProvider> schedulerProvider) {  return new SearchAreaActivityMembersInjector(dialogProvider, contextProvider, bottomSheetLayoutProvider, progressDialogProvider, dataManagerProvider, cleverTapTrackerProvider, activityContextProvider, presenterProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(SearchAreaActivity instance) {
    // Rejects a null activity before any provider is touched, so a failed call leaves every
    // provider unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dialog and progressDialog come from two separate Dialog providers, and contextProvider and
    // activityContextProvider are both Context. Keep each provider paired with its own field, because
    // swapping them still compiles.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    // The field is named bottomSheetDialog but is filled from progressDialogProvider, not from
    // dialogProvider.
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The activity context is handed to ActivityInjector as the provider itself, not as a fetched
    // value, and not written to a field here.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // The presenter built by presenterProvider lands in the field named addressPresenter.
    instance.addressPresenter = presenterProvider.get();
    // Written last, after the presenter. Code that reads schedulerProvider during injection would
    // still see its old value.
    instance.schedulerProvider = schedulerProvider.get();
  }
}
