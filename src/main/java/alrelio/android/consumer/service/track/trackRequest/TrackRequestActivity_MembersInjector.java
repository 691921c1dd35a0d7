/*
 * Injects a TrackRequestActivity's fields from Dagger providers. Nine providers are captured at
 * construction and each is read once per injectMembers call. Each field is filled from its own
 * provider in a fixed order, and the base activity's context is handed over through
 * ActivityInjector. Two Dialog providers and two Context providers share a type but feed different
 * targets, so the constructor and create arguments must keep their order.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.MembersInjector;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Instances are stateless apart from the providers, so one injector can inject any number of
 * activities.
 */
public final class TrackRequestActivity_MembersInjector implements MembersInjector<TrackRequestActivity> {
  private final Provider<Dialog> dialogProvider;
  
  private final Provider<Context> contextProvider;
  
  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;
  
  private final Provider<Dialog> errorDialogProvider;
  
  private final Provider<DataManager> consumerDataProvider;
  
  private final Provider<CleverTapTracker> cleverTapTrackerProvider;
  
  private final Provider<Context> baseContextProvider;
  
  private final Provider<Picasso> picassoProvider;
  
  private final Provider<TrackRequestPresenter> presenterProvider;
  
  /**
   * The assert checks run only when the JVM has assertions enabled; otherwise a null provider is
   * stored and fails later at injectMembers.
   */
  public TrackRequestActivity_MembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider, Provider<Dialog> errorDialogProvider, Provider<DataManager> consumerDataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> baseContextProvider, Provider<Picasso> picassoProvider, Provider<TrackRequestPresenter> presenterProvider) {
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
    assert consumerDataProvider != null;
    this.consumerDataProvider = consumerDataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert baseContextProvider != null;
    this.baseContextProvider = baseContextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  
  /**
   * Static entry point that does nothing beyond calling the constructor with the same argument
   * order.
   */
  public static MembersInjector<TrackRequestActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider, Provider<Dialog> errorDialogProvider, Provider<DataManager> consumerDataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> baseContextProvider, Provider<Picasso> picassoProvider, Provider<TrackRequestPresenter> presenterProvider) {
    return new TrackRequestActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetLayoutProvider, errorDialogProvider, consumerDataProvider, cleverTapTrackerProvider, baseContextProvider, picassoProvider, presenterProvider);
  }
  
  /**
   * Each get() is called at injection time, so scoped or unscoped behaviour comes from how each
   * provider was bound, not from this class.
   */
  @Override
  public void injectMembers(TrackRequestActivity instance) {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    instance.dialog = this.dialogProvider.get();
    instance.context = this.contextProvider.get();
    instance.bottomSheetLayout = this.bottomSheetLayoutProvider.get();
    // The error-dialog provider fills the bottomSheetDialog field, while the plain dialog provider
    // above fills dialog.
    instance.bottomSheetDialog = this.errorDialogProvider.get();
    instance.dataManager = this.consumerDataProvider.get();
    instance.cleverTapTracker = this.cleverTapTrackerProvider.get();
    // The provider itself is passed rather than a value, so ActivityInjector decides when to read
    // the base context.
    ActivityInjector.injectContext(instance, this.baseContextProvider);
    instance.picasso = this.picassoProvider.get();
    instance.presenter = this.presenterProvider.get();
  }
}
