/*
 * Fills an already created ChooseUpgradeActivity with its dependencies. Seven providers are
 * captured at construction. injectMembers resolves six of them with get() and assigns them to
 * fields, and hands the seventh to ActivityInjector.injectContext as a provider.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import javax.inject.Provider;

import dagger.MembersInjector;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ChooseUpgradeActivity_MembersInjector implements MembersInjector<ChooseUpgradeActivity> {
  /**
   * Two Dialog providers are kept apart: this one feeds the dialog field, and secondDialogProvider
   * feeds bottomSheetDialog.
   */
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> secondDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * This provider is never resolved here; it is passed as a provider to
   * ActivityInjector.injectContext instead of being read with get().
   */
  private final Provider<Context> activityContextProvider;

  /**
   * The asserts only fire when JVM assertions are enabled; without them, a null provider surfaces
   * as a NullPointerException in injectMembers.
   */
  public ChooseUpgradeActivity_MembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> secondDialogProvider, Provider<DataManager> dataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContextProvider) {  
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
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  public static MembersInjector<ChooseUpgradeActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> secondDialogProvider, Provider<DataManager> dataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContextProvider) {
    return new ChooseUpgradeActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, secondDialogProvider, dataProvider, cleverTapTrackerProvider, activityContextProvider);
  }

  /**
   * Throws NullPointerException for a null activity before any provider is called. The fields are
   * assigned directly from this class, so they must stay accessible from this package.
   */
  @Override
  public void injectMembers(ChooseUpgradeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = secondDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Runs last, after every directly assigned field is set.
    ActivityInjector.injectContext(instance, activityContextProvider);
  }
}
