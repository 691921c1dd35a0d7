/*
 * Fills the injected fields of a WebFragment from nine providers. The application context, context
 * and activity are handed to BaseFragmentInjector as providers, not values. The other six
 * providers are read with get() and their results are assigned directly to fields. The constructor
 * and create take the same arguments in the same order, and injectMembers reads the fields in that
 * order too.
 */
package alrelio.android.consumer.common.webView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class WebFragmentMembersInjector implements MembersInjector<WebFragment> {
  private final Provider<Context> applicationContext;

  /**
   * This has the same Context type as applicationContext, so swapping the two arguments compiles
   * but injects the wrong context.
   */
  private final Provider<Context> context;

  private final Provider<Activity> activity;

  private final Provider<Dialog> dialog;

  private final Provider<BottomSheetLayout> bottomSheetLayout;

  /**
   * This has the same Dialog type as dialog and is written into bottomSheetDialog. Swapping it
   * with dialog in the argument list compiles but puts each dialog in the wrong field.
   */
  private final Provider<Dialog> alertDialog;

  private final Provider<DataManager> dataManager;

  private final Provider<CleverTapTracker> cleverTapTracker;

  private final Provider<LikeDislikePost> likeDislikePost;

  public WebFragmentMembersInjector(
      Provider<Context> applicationContext,
      Provider<Context> context,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheetLayout,
      Provider<Dialog> alertDialog,
      Provider<DataManager> dataManager,
      Provider<CleverTapTracker> cleverTapTracker,
      Provider<LikeDislikePost> likeDislikePost) {
    assert applicationContext != null;
    this.applicationContext = applicationContext;
    assert context != null;
    this.context = context;
    assert activity != null;
    this.activity = activity;
    assert dialog != null;
    this.dialog = dialog;
    assert bottomSheetLayout != null;
    this.bottomSheetLayout = bottomSheetLayout;
    assert alertDialog != null;
    this.alertDialog = alertDialog;
    assert dataManager != null;
    this.dataManager = dataManager;
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;
    assert likeDislikePost != null;
    this.likeDislikePost = likeDislikePost;
  }

  public static MembersInjector<WebFragment> create(
      Provider<Context> applicationContext,
      Provider<Context> context,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheetLayout,
      Provider<Dialog> alertDialog,
      Provider<DataManager> dataManager,
      Provider<CleverTapTracker> cleverTapTracker,
      Provider<LikeDislikePost> likeDislikePost) {
    return new WebFragmentMembersInjector(
        applicationContext,
        context,
        activity,
        dialog,
        bottomSheetLayout,
        alertDialog,
        dataManager,
        cleverTapTracker,
        likeDislikePost);
  }

  @Override
  public void injectMembers(WebFragment instance) {
    // A null fragment is rejected here, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three base fields are passed as providers, so BaseFragmentInjector decides when get() is
    // called.
    BaseFragmentInjector.injectAppContext(instance, applicationContext);
    BaseFragmentInjector.injectContext(instance, context);
    BaseFragmentInjector.injectActivity(instance, activity);
    // Each get() below is called once per injection, in field order.
    instance.dialog = dialog.get();
    instance.bottomSheetLayout = bottomSheetLayout.get();
    // The provider named alertDialog fills the field bottomSheetDialog.
    instance.bottomSheetDialog = alertDialog.get();
    instance.dataManager = dataManager.get();
    instance.cleverTapTracker = cleverTapTracker.get();
    // This fills the fragment's likeDislikePost field from the likeDislikePost provider.
    instance.likeDislikePost = likeDislikePost.get();
  }
}
