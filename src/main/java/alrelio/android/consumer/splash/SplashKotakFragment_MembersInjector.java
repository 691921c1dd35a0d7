/*
 * Fills the dependency fields of a SplashKotakFragment from eight providers. The constructor and
 * create only store the providers. injectMembers hands the context, application context and
 * activity providers to BaseFragmentInjector. It then assigns one freshly requested value from
 * each of the other five providers to the fragment. Unlike the splash fragment's injector, this
 * one sets no presenter or image loader.
 */
package alrelio.android.consumer.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class SplashKotakFragment_MembersInjector implements MembersInjector<SplashKotakFragment> {
  /**
   * Both Context providers have the same type, so only argument position in create and the
   * constructor keeps the base context and the application context apart.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  /**
   * dialogProvider feeds dialog and dialog2Provider feeds bottomSheetDialog, and both are
   * Provider<Dialog>, so their order matters.
   */
  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> dialog2Provider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  public SplashKotakFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> dialog2Provider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    // These asserts only run with assertions enabled. Otherwise a null provider is stored and
    // fails later, when injectMembers calls get on it.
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
  }

  public static MembersInjector<SplashKotakFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> dialog2Provider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new SplashKotakFragment_MembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetProvider,
        dialog2Provider,
        dataManagerProvider,
        cleverTapTrackerProvider);
  }

  @Override
  public void injectMembers(SplashKotakFragment instance) {
    // A null fragment throws before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled first, through BaseFragmentInjector, which takes the
    // providers themselves rather than their values.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = dialog2Provider.get();
    instance.dataManager = dataManagerProvider.get();
    // cleverTapTrackerProvider feeds cleverTapTracker.
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
  }
}
