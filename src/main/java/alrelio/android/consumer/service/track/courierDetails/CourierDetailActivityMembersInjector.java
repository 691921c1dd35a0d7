/*
 * Implements Dagger's MembersInjector for CourierDetailActivity, holding one Provider per injected
 * field. The static create factory builds it with the same providers as the constructor.
 * injectMembers pulls a fresh value from each provider and writes it into the activity, in a fixed
 * order.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Fills the activity's injected fields from their providers. Base-class fields come first, then
 * activityContext, then the presenter and Picasso.
 */
public final class CourierDetailActivityMembersInjector implements MembersInjector<CourierDetailActivity> {
    private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<CourierDetailsPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * The null checks are asserts, so they run only when assertions are turned on.
   */
  public CourierDetailActivityMembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> progressDialogProvider, Provider<DataManager> dataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContextProvider, Provider<CourierDetailsPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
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
      assert picassoProvider != null;
      this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<CourierDetailActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> progressDialogProvider, Provider<DataManager> dataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContextProvider, Provider<CourierDetailsPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
      return new CourierDetailActivityMembersInjector(dialogProvider, contextProvider, bottomSheetProvider, progressDialogProvider, dataProvider, cleverTapTrackerProvider, activityContextProvider, presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(CourierDetailActivity instance) {
    // A null target fails at once with a NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((alrelio.android.consumer.base.activity.BaseActivity) instance).dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The activity's bottomSheetDialog, which holds the courier-partner picker, is filled from
    // progressDialogProvider.
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // activityContext is set through ActivityInjector instead of a direct field write like the other
    // fields.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // The presenter and Picasso are filled last, after every base-class field and the context have
    // been set.
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }
}
