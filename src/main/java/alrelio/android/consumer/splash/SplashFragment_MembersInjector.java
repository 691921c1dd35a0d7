/*
 * Fills the dependency fields of a SplashFragment from ten providers held since construction.
 * injectMembers first passes the context, application context and activity providers to
 * BaseFragmentInjector. It then pulls one value from each remaining provider and assigns it to the
 * fragment, ending with the presenter and Picasso. Nothing is requested from any provider until
 * injectMembers runs, and each call requests again, so the instances a fragment gets depend on how
 * each provider is bound.
 */
package alrelio.android.consumer.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  /**
   * contextProvider and appContextProvider share the type Provider<Context>. Only their argument
   * position keeps them apart, so callers must pass them in the constructor's order.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * dialog2Provider supplies bottomSheetDialog and dialogProvider supplies dialog. Both are Dialog
   * providers, so their order in create decides which field gets which dialog.
   */
  private final Provider<Dialog> dialog2Provider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public SplashFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> dialog2Provider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<SplashPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    // Each assert guards against a null provider only when assertions are enabled. Without them a
    // null is stored and surfaces as a NullPointerException during injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert dialog2Provider != null;
    this.dialog2Provider = dialog2Provider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> dialog2Provider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<SplashPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new SplashFragment_MembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetProvider,
        dialog2Provider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        presenterProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // A null fragment is rejected before any provider is touched, so no field is injected at all.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three base-class values are handed to BaseFragmentInjector as providers rather than
    // values. They are set before this class assigns its own fields.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = dialog2Provider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }
}
