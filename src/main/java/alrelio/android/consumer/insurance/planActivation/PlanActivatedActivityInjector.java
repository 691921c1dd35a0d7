/*
 * Fills a PlanActivatedActivity's fields from eight javax.inject providers, as a Dagger
 * MembersInjector. The providers are stored at construction. Each injectMembers call resolves
 * seven of them with get(), passes the activity-context provider to ActivityInjector.injectContext
 * unresolved, and finally sets the presenter, a ProductDetailsPresenter. The injector holds only
 * the providers, so it can be reused across instances.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Two provider pairs share a type (two Dialog, two Context), so the constructor and create rely on
 * argument position alone to keep them apart.
 */
public final class PlanActivatedActivityInjector implements MembersInjector<PlanActivatedActivity> {
  private final javax.inject.Provider<Dialog> dialogProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<BottomSheetLayout> bottomSheetProvider;

  private final javax.inject.Provider<Dialog> progressDialogProvider;

  private final javax.inject.Provider<DataManager> dataProvider;

  private final javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final javax.inject.Provider<Context> activityContextProvider;

  /**
   * Supplies a ProductDetailsPresenter, so this activity is driven by the product-details
   * presenter rather than by CodeActivationPresenter.
   */
  private final javax.inject.Provider<ProductDetailsPresenter> presenterProvider;

  public PlanActivatedActivityInjector(
      javax.inject.Provider<Dialog> dialogProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BottomSheetLayout> bottomSheetProvider,
      javax.inject.Provider<Dialog> progressDialogProvider,
      javax.inject.Provider<DataManager> dataProvider,
      javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider,
      javax.inject.Provider<Context> activityContextProvider,
      javax.inject.Provider<ProductDetailsPresenter> presenterProvider) {
    // Each assert runs only when assertions are enabled; the field is assigned either way.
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
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<PlanActivatedActivity> create(
      javax.inject.Provider<Dialog> dialogProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BottomSheetLayout> bottomSheetProvider,
      javax.inject.Provider<Dialog> progressDialogProvider,
      javax.inject.Provider<DataManager> dataProvider,
      javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider,
      javax.inject.Provider<Context> activityContextProvider,
      javax.inject.Provider<ProductDetailsPresenter> presenterProvider) {
    return new PlanActivatedActivityInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        progressDialogProvider,
        dataProvider,
        cleverTapTrackerProvider,
        activityContextProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(PlanActivatedActivity instance) {
    // Null is refused before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field below gets exactly one get() call per injection, in the order written.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The progressDialogProvider value goes into bottomSheetDialog.
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    ActivityInjector.injectContext(instance, activityContextProvider);
    // The presenter is set last, after injectContext has been handed the activity-context
    // provider.
    instance.presenter = presenterProvider.get();
  }
}
