/*
 * Fills a MyDevicesFragment's injectable members from ten Dagger providers that are stored once,
 * at construction. injectMembers first passes the context, app-context and activity providers,
 * unresolved, to BaseFragmentInjector's static helpers. It then resolves the other seven with
 * get() and assigns them directly to the fragment's fields, including its MyDevicesPresenter and a
 * Picasso instance. The injector keeps no state besides the providers, so it can be reused for any
 * number of fragments.
 */
package alrelio.android.consumer.ownership.mydevices;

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

public final class MyDevicesFragment_MembersInjector implements MembersInjector<MyDevicesFragment> {
  /**
   * Two providers share the Context type: this one goes to injectContext and appContextProvider to
   * injectAppContext, so swapping them would still compile.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  /**
   * Paired with errorDialogProvider, which has the same Dialog type: this feeds dialog, and that
   * one feeds bottomSheetDialog.
   */
  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> errorDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * The presenter is resolved on every injection, so whether fragments share one depends on the
   * presenter's binding scope.
   */
  private final Provider<MyDevicesPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public MyDevicesFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<MyDevicesPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {  
      // These asserts only run when JVM assertions are enabled; otherwise a null provider is
      // accepted here and fails later with a NullPointerException when it is resolved.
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
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Same as calling the constructor; argument order matters because the Context and Dialog
   * providers each appear twice.
   */
  public static MembersInjector<MyDevicesFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<MyDevicesPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {  
      return new MyDevicesFragment_MembersInjector(contextProvider, appContextProvider, activityProvider, dialogProvider, bottomSheetProvider, errorDialogProvider, dataProvider, cleverTapTrackerProvider, presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(MyDevicesFragment instance) {  
      // Rejects null up front with a clear message before anything is written.
      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set first, through helpers that take the providers themselves, before
    // the fragment's own fields are assigned.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = errorDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Presenter and Picasso are assigned last, after the shared dialog, data and tracker fields.
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }
}
