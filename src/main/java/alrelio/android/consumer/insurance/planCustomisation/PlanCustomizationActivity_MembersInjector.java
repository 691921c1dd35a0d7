/*
 * Fills the injected fields of PlanCustomizationActivity from eight providers. create and the
 * constructor take the providers in the same order. injectMembers reads each provider once per
 * call and writes the fields, setting the presenter last, after the other fields and the context.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class PlanCustomizationActivity_MembersInjector implements MembersInjector<PlanCustomizationActivity> {
  /**
   * The two Dialog providers and the two Context providers share types, so only their position
   * tells them apart; the first dialog goes to dialog and the second to bottomSheetDialog.
   */
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> secondDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<PlanCustomisationPresenter> presenterProvider;

  public PlanCustomizationActivity_MembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<PlanCustomisationPresenter> presenterProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider fails later inside
    // injectMembers.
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
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Equivalent to the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<PlanCustomizationActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<PlanCustomisationPresenter> presenterProvider) {
    return new PlanCustomizationActivity_MembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        secondDialogProvider,
        dataManagerProvider,
        analyticsProvider,
        activityContextProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(PlanCustomizationActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    // The appContext field takes contextProvider, while activityContextProvider goes to
    // ActivityInjector.injectContext below. Keep the two context providers in their constructor
    // positions.
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = secondDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = analyticsProvider.get();
    // The provider itself, not a value taken from it, is handed to ActivityInjector.injectContext.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // Because this runs last, the presenter provider is read only after every other field has been
    // set.
    instance.presenter = presenterProvider.get();
  }
}
