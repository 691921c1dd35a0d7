/*
 * Fills a PlanActivationActivity's fields from nine javax.inject providers, as a Dagger
 * MembersInjector. The same seven base providers as the other activity injectors in this package
 * are resolved or handed to ActivityInjector.injectContext. Two more supply the
 * CodeActivationPresenter and the Picasso instance that is stored as imageLoader. The injector
 * holds only the providers, so it can fill many instances.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * The constructor and create take nine providers, and several share a type (Dialog twice, Context
 * twice), so argument order at the call site is the only thing that routes each one to its field.
 */
public final class PlanActivationActivityInjector
    implements MembersInjector<PlanActivationActivity> {
  private final javax.inject.Provider<Dialog> dialogProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<BottomSheetLayout> bottomSheetProvider;

  private final javax.inject.Provider<Dialog> progressDialogProvider;

  private final javax.inject.Provider<DataManager> dataProvider;

  private final javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final javax.inject.Provider<Context> activityContextProvider;

  /**
   * The presenter bound here is the concrete CodeActivationPresenter, not the abstract
   * PlanActivationContract.Presenter.
   */
  private final javax.inject.Provider<CodeActivationPresenter> presenterProvider;

  /**
   * Picasso image loader, written to the activity's imageLoader field.
   */
  private final javax.inject.Provider<Picasso> pictureProvider;

  public PlanActivationActivityInjector(
      javax.inject.Provider<Dialog> dialogProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BottomSheetLayout> bottomSheetProvider,
      javax.inject.Provider<Dialog> progressDialogProvider,
      javax.inject.Provider<DataManager> dataProvider,
      javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider,
      javax.inject.Provider<Context> activityContextProvider,
      javax.inject.Provider<CodeActivationPresenter> presenterProvider,
      javax.inject.Provider<Picasso> pictureProvider) {
    // These are Java asserts: they are checked only when assertions are enabled and skipped
    // otherwise.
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
    assert pictureProvider != null;
    this.pictureProvider = pictureProvider;
  }

  /**
   * Returns a new injector on each call; no instance is cached.
   */
  public static MembersInjector<PlanActivationActivity> create(
      javax.inject.Provider<Dialog> dialogProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BottomSheetLayout> bottomSheetProvider,
      javax.inject.Provider<Dialog> progressDialogProvider,
      javax.inject.Provider<DataManager> dataProvider,
      javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider,
      javax.inject.Provider<Context> activityContextProvider,
      javax.inject.Provider<CodeActivationPresenter> presenterProvider,
      javax.inject.Provider<Picasso> pictureProvider) {
    return new PlanActivationActivityInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        progressDialogProvider,
        dataProvider,
        cleverTapTrackerProvider,
        activityContextProvider,
        presenterProvider,
        pictureProvider);
  }

  @Override
  public void injectMembers(PlanActivationActivity instance) {
    // A null instance fails here, before any get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field is set by plain assignment, so the activity's fields must be non-private and
    // visible from this package.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // progressDialogProvider fills bottomSheetDialog, and dialogProvider fills dialog.
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    ActivityInjector.injectContext(instance, activityContextProvider);
    // The presenter and the image loader are set after injectContext, each with one get() per
    // injection.
    instance.presenter = presenterProvider.get();
    instance.imageLoader = pictureProvider.get();
  }
}
