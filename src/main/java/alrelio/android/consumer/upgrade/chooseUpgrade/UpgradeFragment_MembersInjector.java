/*
 * Fills an already created UpgradeFragment with its dependencies from ten providers. The three
 * context-type providers are handed as providers to BaseFragmentInjector helpers. The other seven
 * are resolved with get() and assigned to fields, among them the UpgradePresenter and the Picasso
 * instance that the fragment's view holders share.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.MembersInjector;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class UpgradeFragment_MembersInjector implements MembersInjector<UpgradeFragment> {
  /**
   * Two Context providers are held: this one goes to injectContext and appContextProvider goes to
   * injectAppContext, so swapping them changes which Context the fragment receives.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> secondDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Each injection calls get() once, so whether fragments share a presenter depends on how this
   * provider is bound.
   */
  private final Provider<UpgradePresenter> presenterProvider;

  /**
   * The resolved instance reaches every VH_Upgrade through UpgradeFragment.createViewHolder.
   */
  private final Provider<Picasso> picassoProvider;

  /**
   * The asserts only fire when JVM assertions are enabled; without them, a null provider fails
   * later inside injectMembers.
   */
  public UpgradeFragment_MembersInjector(Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> secondDialogProvider, Provider<DataManager> dataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<UpgradePresenter> presenterProvider, Provider<Picasso> picassoProvider) {  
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
    assert secondDialogProvider != null;
    this.secondDialogProvider = secondDialogProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<UpgradeFragment> create(Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> secondDialogProvider, Provider<DataManager> dataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<UpgradePresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    return new UpgradeFragment_MembersInjector(contextProvider, appContextProvider, activityProvider, dialogProvider, bottomSheetProvider, secondDialogProvider, dataProvider, cleverTapTrackerProvider, presenterProvider, picassoProvider);
  }

  /**
   * The base-class helpers run first and the direct fields after them. A null fragment throws
   * before any provider is touched.
   */
  @Override
  public void injectMembers(UpgradeFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = secondDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Resolving the presenter also resolves a BaseView for its constructor, as
    // UpgradePresenter_Factory shows. UpgradePresenter casts that view to UpgradeView, so the
    // bound view must implement that interface or this line throws.
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }
}
