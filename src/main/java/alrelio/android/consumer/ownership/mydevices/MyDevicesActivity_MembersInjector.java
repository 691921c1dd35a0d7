/*
 * Fills the injectable fields of a MyDevicesActivity from seven Dagger providers that are stored
 * once, at construction. Each injectMembers call resolves six providers with get() and writes the
 * results straight into the activity's fields. It then hands the seventh provider itself, not a
 * resolved value, to ActivityInjector.injectContext. The injector keeps no state besides these
 * providers.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class MyDevicesActivity_MembersInjector implements MembersInjector<MyDevicesActivity> {
  /**
   * Two providers share the Dialog type: this one feeds the dialog field and errorDialogProvider
   * feeds bottomSheetDialog, so swapping them would still compile.
   */
  private final Provider<Dialog> dialogProvider;

  /**
   * Also one of two Context providers: this one is resolved into the context field, while
   * activityContextProvider is passed unresolved to ActivityInjector.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> errorDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  public MyDevicesActivity_MembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {  
      // These asserts only run when JVM assertions are enabled; otherwise a null provider is
      // accepted here and fails later with a NullPointerException at get().
      assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  /**
   * Same as calling the constructor; arguments must keep this order because several of them share
   * a type.
   */
  public static MembersInjector<MyDevicesActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider) {  
      return new MyDevicesActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, errorDialogProvider, dataProvider, cleverTapTrackerProvider, activityContextProvider);
  }

  @Override
  public void injectMembers(MyDevicesActivity instance) {  
      // Rejects null up front with a clear message instead of failing on the first field write.
      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether instances are shared depends on the provider's
    // own binding.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = errorDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Runs last, after all direct field writes, and receives the provider rather than a value.
    ActivityInjector.injectContext(instance, activityContextProvider);
  }
}
