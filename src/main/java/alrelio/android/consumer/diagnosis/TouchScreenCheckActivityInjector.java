/*
 * Fills the injected fields of a TouchScreenCheckActivity from seven providers, as a Dagger
 * MembersInjector. The static create method builds the injector, and each injectMembers call pulls
 * one value from every provider and assigns it to the activity. Values are resolved at injection
 * time, not at construction, so a provider that builds new objects gives each activity its own
 * instances. The last step hands the application context provider itself to ActivityInjector
 * instead of a resolved value.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Two providers share the Dialog type and two share the Context type, so only argument position
 * tells them apart.
 */
public final class TouchScreenCheckActivityInjector implements MembersInjector<TouchScreenCheckActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> secondDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> appContextProvider;

  public TouchScreenCheckActivityInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider, Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> appContextProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, when injectMembers calls get on it.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert secondDialogProvider != null;
    this.secondDialogProvider = secondDialogProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<TouchScreenCheckActivity> create(
      Provider<Dialog> dialogProvider, Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> secondDialogProvider,
      Provider<DataManager> dataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> appContextProvider) {  
    // Arguments go through in constructor order; swapping the two Dialog or the two Context
    // providers would still compile but wire the wrong values.
    return new TouchScreenCheckActivityInjector(
        dialogProvider, contextProvider, bottomSheetProvider, secondDialogProvider, dataProvider, cleverTapTrackerProvider, appContextProvider);
  }

  @Override
  public void injectMembers(TouchScreenCheckActivity instance) {
    // A null activity is rejected before any provider is asked for a value, so no provider is
    // touched on this path.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseActivity) instance).dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = secondDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Context injection for the base activity runs last, after all the fields above have been set.
    ActivityInjector.injectContext(instance, appContextProvider);
  }

}
