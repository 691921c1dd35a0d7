/*
 * Fills the injectable fields of a CameraTestActivity from seven providers. A caller builds the
 * injector once through create or the constructor, then calls injectMembers on each activity
 * instance; each call asks every provider for a value at that moment, so nothing is cached here.
 * Two providers share the Dialog type and two share the Context type, so their position in the
 * argument list alone decides which field each one reaches.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Holds one provider per injected slot, fixed at construction.
 */
public final class CameraTestActivity_MembersInjector implements MembersInjector<CameraTestActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> dialogProvider2;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> contextProvider2;

  /**
   * The assert checks only run when Java assertions are enabled. Otherwise a null provider is
   * stored and fails later, on the first injectMembers call.
   */
  public CameraTestActivity_MembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> dialogProvider2, Provider<DataManager> dataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> contextProvider2) {  
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert dialogProvider2 != null;
    this.dialogProvider2 = dialogProvider2;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert contextProvider2 != null;
    this.contextProvider2 = contextProvider2;
  }

  /**
   * Static entry point that only forwards to the constructor in the same argument order.
   */
  public static MembersInjector<CameraTestActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> dialogProvider2, Provider<DataManager> dataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> contextProvider2) {  
      return new CameraTestActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, dialogProvider2, dataProvider, cleverTapTrackerProvider, contextProvider2);
  }

  /**
   * Rejects a null instance up front so no provider is called for nothing. It then assigns fields
   * in declaration order: dialog and bottomSheetDialog come from dialogProvider and
   * dialogProvider2 respectively. The context is assigned twice by different routes: directly from
   * contextProvider, and through ActivityInjector, which is handed contextProvider2 itself rather
   * than a value from it.
   */
  @Override
  public void injectMembers(CameraTestActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = dialogProvider2.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    ActivityInjector.injectContext(instance, contextProvider2);
  }
}
