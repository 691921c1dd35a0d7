package alrelio.android.consumer.common.ImageUtility;

import android.view.View;
import android.widget.Button;

import com.wang.avi.AVLoadingIndicatorView;

import butterknife.a.a_2;
import butterknife.a.b_2;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.android.consumer.common.customViews.TouchImageView;

/**
 * Binds the image, loader and both buttons to the activity. btnNo closes, btnYes deletes, and a
 * tap on the container dismisses.
 */
public class ShowImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowImageActivity target;

  private View noButtonView;

  private View yesButtonView;

  private View imageContainerView;

  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivDialogImage = b_2.b(source, R.id.ivDialogImage, "field 'ivDialogImage'", TouchImageView.class);
    // Each button is both stored on the target and given a click listener.
    view = b_2.a(source, R.id.btnNo, "field 'btnNo' and method 'close'");
    target.btnNo = b_2.c(view, R.id.btnNo, "field 'btnNo'", Button.class);
    noButtonView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.close(p0);
      }
    });
    view = b_2.a(source, R.id.btnYes, "field 'btnYes' and method 'onDeleteClicked'");
    target.btnYes = b_2.c(view, R.id.btnYes, "field 'btnYes'", Button.class);
    yesButtonView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onDeleteClicked(p0);
      }
    });
    target.loader = b_2.b(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    // A tap on the container goes through dismiss, giving the same result as back.
    view = b_2.a(source, R.id.rvImageContatiner, "method 'dismiss'");
    imageContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.dismiss();
      }
    });
  }
}
