/*
 * Fills the injectable fields of a SelectVariantFragment from ten javax.inject providers, one per
 * dependency. The constructor or create captures the providers once. Each injectMembers call then
 * passes the context, app context and activity providers to BaseFragmentInjector. It then resolves
 * the other seven providers with get() and writes the results straight into the fragment's fields,
 * ending with the presenter. Providers are only resolved when injecting, so the injector can be
 * built before any dependency value exists.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

/**
 * Populates a fragment that already exists and never creates one, so the fragment's own
 * constructor runs before any of these fields are set.
 */
public final class SelectVariantFragment_MembersInjector implements dagger.MembersInjector<SelectVariantFragment> {
  /**
   * context and appContext both have the type Provider<Context>, so only their position in the
   * constructor and in create keeps them apart, and swapping the two arguments would still
   * compile.
   */
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<Context> appContext;

  private final javax.inject.Provider<Activity> activity;

  private final javax.inject.Provider<Dialog> progressDialog;

  private final javax.inject.Provider<BottomSheetLayout> bottomSheetLayout;

  private final javax.inject.Provider<Dialog> errorDialog;

  private final javax.inject.Provider<alrelio.android.consumer.data.DataManager> dataManager;

  private final javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> cleverTapTracker;

  private final javax.inject.Provider<Picasso> picasso;

  private final javax.inject.Provider<ChooseVarientPresenter> presenterProvider;

  public SelectVariantFragment_MembersInjector(
      javax.inject.Provider<Context> context,
      javax.inject.Provider<Context> appContext,
      javax.inject.Provider<Activity> activity,
      javax.inject.Provider<Dialog> progressDialog,
      javax.inject.Provider<BottomSheetLayout> bottomSheetLayout,
      javax.inject.Provider<Dialog> errorDialog,
      javax.inject.Provider<alrelio.android.consumer.data.DataManager> dataManager,
      javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> cleverTapTracker,
      javax.inject.Provider<Picasso> picasso,
      javax.inject.Provider<ChooseVarientPresenter> presenterProvider) {
    // Java asserts only run when assertions are enabled, and without them a null provider is
    // stored here and only fails with a NullPointerException on the first injectMembers call.
    assert context != null;
    this.context = context;
    assert appContext != null;
    this.appContext = appContext;
    assert activity != null;
    this.activity = activity;
    assert progressDialog != null;
    this.progressDialog = progressDialog;
    assert bottomSheetLayout != null;
    this.bottomSheetLayout = bottomSheetLayout;
    assert errorDialog != null;
    this.errorDialog = errorDialog;
    assert dataManager != null;
    this.dataManager = dataManager;
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;
    assert picasso != null;
    this.picasso = picasso;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Does the same as the constructor and adds no caching, so every call returns a separate
   * injector.
   */
  public static dagger.MembersInjector<SelectVariantFragment> create(
      javax.inject.Provider<Context> context,
      javax.inject.Provider<Context> appContext,
      javax.inject.Provider<Activity> activity,
      javax.inject.Provider<Dialog> progressDialog,
      javax.inject.Provider<BottomSheetLayout> bottomSheetLayout,
      javax.inject.Provider<Dialog> errorDialog,
      javax.inject.Provider<alrelio.android.consumer.data.DataManager> dataManager,
      javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> cleverTapTracker,
      javax.inject.Provider<Picasso> picasso,
      javax.inject.Provider<ChooseVarientPresenter> presenterProvider) {
    return new SelectVariantFragment_MembersInjector(context, appContext, activity, progressDialog, bottomSheetLayout, errorDialog, dataManager, cleverTapTracker, picasso, presenterProvider);
  }

  @Override
  public void injectMembers(SelectVariantFragment instance) {
    // The check comes before any field is written, so a null call leaves nothing half injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These three are passed on as providers, not as resolved values, so resolving them is left to
    // BaseFragmentInjector.
    alrelio.android.consumer.base.fragment.BaseFragmentInjector.injectContext(instance, context);
    alrelio.android.consumer.base.fragment.BaseFragmentInjector.injectAppContext(instance, appContext);
    alrelio.android.consumer.base.fragment.BaseFragmentInjector.injectActivity(instance, activity);
    // Field names differ from provider names: progressDialog fills dialog and errorDialog fills
    // bottomSheetDialog, so the two Dialog providers must not be swapped.
    instance.dialog = progressDialog.get();
    instance.bottomSheetLayout = bottomSheetLayout.get();
    instance.bottomSheetDialog = errorDialog.get();
    instance.dataManager = dataManager.get();
    instance.cleverTapTracker = cleverTapTracker.get();
    instance.picasso = picasso.get();
    // get() runs again on every injectMembers call, and this injector keeps no instance of its
    // own, so each fragment gets whatever its presenter binding supplies per request.
    instance.presenter = presenterProvider.get();
  }
}
