/*
 * Butter Knife binding for ShowImageActivity. It assigns the image view, the loader and both
 * buttons, and wires debounced clicks: btnNo calls close, btnYes calls onDeleteClicked, and the
 * rvImageContatiner container calls dismiss. Each clicked view is also kept in a field.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.view.View;
import android.widget.Button;

import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.android.consumer.common.customViews.TouchImageView;

public class ShowImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowImageActivity target;

  private View noButtonView;

  private View yesButtonView;

  private View imageContainerView;

  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivDialogImage = Utils.findRequiredViewAsType(source, R.id.ivDialogImage, "field 'ivDialogImage'", TouchImageView.class);
    // btnNo is both a field and a click target, so it is found once and then cast with castView,
    // which throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'close'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", Button.class);
    noButtonView = view;
    // Debounced, so a quick double tap on close runs close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onDeleteClicked'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", Button.class);
    yesButtonView = view;
    // Debouncing keeps a double tap from starting two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked(p0);
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    // Tapping the container around the image closes the screen the same way back does.
    view = Utils.findRequiredView(source, R.id.rvImageContatiner, "method 'dismiss'");
    imageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }
}
