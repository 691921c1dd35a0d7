/*
 * Dagger members injector for RateUsActivity: it holds one Provider per injected field, and on
 * injectMembers it asks each provider for a value and assigns it to the activity. create is the
 * static factory, and the constructor only stores the providers. The fields inherited from
 * BaseActivity and the screen's own presenter and rating logger are filled in one pass, while the
 * activity context goes through ActivityInjector rather than a direct assignment.
 */
package alrelio.android.consumer.service.rateService;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.DataManager;

public final class RateUsActivityMembersInjector implements MembersInjector<RateUsActivity> {
  /**
   * The two Dialog providers and the two Context providers share a type, so only their constructor
   * position tells them apart.
   */
  private final Provider<Dialog> dialogProvider;
  private final Provider<Context> contextProvider;
  private final Provider<BottomSheetLayout> bottomSheetProvider;
  private final Provider<Dialog> alertDialogProvider;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<CleverTapTracker> analyticsProvider;
  private final Provider<Context> activityContextProvider;
  private final Provider<RatePresenter> presenterProvider;
  private final Provider<FacebookTracker> ratingLoggerProvider;

  public RateUsActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<RatePresenter> presenterProvider,
      Provider<FacebookTracker> ratingLoggerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // throws a NullPointerException later when get is called on it.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert alertDialogProvider != null;
    this.alertDialogProvider = alertDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert ratingLoggerProvider != null;
    this.ratingLoggerProvider = ratingLoggerProvider;
  }

  /**
   * Arguments must follow the constructor's order, and swapping two providers of the same type
   * still compiles.
   */
  public static MembersInjector<RateUsActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<RatePresenter> presenterProvider,
      Provider<FacebookTracker> ratingLoggerProvider) {
    return new RateUsActivityMembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        alertDialogProvider,
        dataManagerProvider,
        analyticsProvider,
        activityContextProvider,
        presenterProvider,
        ratingLoggerProvider);
  }

  @Override
  public void injectMembers(RateUsActivity instance) {
    // A null target fails fast with an explicit message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The screen keeps its own BottomSheetDialog under the same name; this is the base field.
    ((BaseActivity) instance).bottomSheetDialog = alertDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = analyticsProvider.get();
    // The activity context is set through ActivityInjector instead of a direct field write.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // presenter and ratingLogger are RateUsActivity's own fields, which submitFeedback and
    // submitRating rely on.
    instance.presenter = presenterProvider.get();
    instance.ratingLogger = ratingLoggerProvider.get();
  }
}
