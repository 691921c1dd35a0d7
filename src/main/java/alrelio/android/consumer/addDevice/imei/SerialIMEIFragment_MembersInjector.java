/*
 * Fills the injectable fields of a SerialIMEIFragment from ten providers through Dagger's
 * MembersInjector contract. The providers are fixed at construction, either directly or through
 * create, and injectMembers then reads each one once per call. The three base-fragment values are
 * handed to BaseFragmentInjector as providers, while the rest are resolved here and written
 * straight into the fragment's fields.
 */
package alrelio.android.consumer.addDevice.imei;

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

public final class SerialIMEIFragment_MembersInjector implements MembersInjector<SerialIMEIFragment> {
  private final Provider<Context> appContext;

  /**
   * Holds a second Context provider, separate from appContext, so the two can supply different
   * Context objects; they are passed to different injection helpers.
   */
  private final Provider<Context> context;

  private final Provider<Activity> activity;

  private final Provider<Dialog> dialog;

  private final Provider<BottomSheetLayout> bottomSheet;

  /**
   * Despite its name, this Dialog provider fills the fragment's bottomSheetDialog field, not a
   * field called progressDialog.
   */
  private final Provider<Dialog> progressDialog;

  private final Provider<DataManager> consumerData;

  private final Provider<CleverTapTracker> cleverTapTracker;

  private final Provider<SerialIMEIPresenter> presenter;

  private final Provider<Picasso> picasso;

  public SerialIMEIFragment_MembersInjector(
      Provider<Context> appContext,
      Provider<Context> context,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<Dialog> progressDialog,
      Provider<DataManager> consumerData,
      Provider<CleverTapTracker> cleverTapTracker,
      Provider<SerialIMEIPresenter> presenter,
      Provider<Picasso> picasso) {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, at the first get().
    assert appContext != null;
    this.appContext = appContext;
    assert context != null;
    this.context = context;
    assert activity != null;
    this.activity = activity;
    assert dialog != null;
    this.dialog = dialog;
    assert bottomSheet != null;
    this.bottomSheet = bottomSheet;
    assert progressDialog != null;
    this.progressDialog = progressDialog;
    assert consumerData != null;
    this.consumerData = consumerData;
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;
    assert presenter != null;
    this.presenter = presenter;
    assert picasso != null;
    this.picasso = picasso;
  }

  /**
   * Static entry point that only forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<SerialIMEIFragment> create(
      Provider<Context> appContext,
      Provider<Context> context,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<Dialog> progressDialog,
      Provider<DataManager> consumerData,
      Provider<CleverTapTracker> cleverTapTracker,
      Provider<SerialIMEIPresenter> presenter,
      Provider<Picasso> picasso) {
    return new SerialIMEIFragment_MembersInjector(
        appContext, context, activity, dialog, bottomSheet, progressDialog, consumerData, cleverTapTracker, presenter, picasso);
  }

  @Override
  public void injectMembers(SerialIMEIFragment instance) {
    // Rejects a null target before any field is touched, so a failed call never leaves a fragment
    // half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields receive the provider objects themselves, so when and how they are resolved
    // is left to BaseFragmentInjector.
    BaseFragmentInjector.injectAppContext(instance, appContext);
    BaseFragmentInjector.injectContext(instance, context);
    BaseFragmentInjector.injectActivity(instance, activity);
    // Each get() runs once per injection, so whether the fragment receives a new or a shared
    // object depends on how that provider is bound.
    instance.dialog = dialog.get();
    instance.bottomSheetLayout = bottomSheet.get();
    instance.bottomSheetDialog = progressDialog.get();
    instance.dataManager = consumerData.get();
    instance.cleverTapTracker = cleverTapTracker.get();
    instance.presenter = presenter.get();
    instance.picasso = picasso.get();
  }
}
