/*
 * Connects a BoolField to its inflated layout: it finds each view by id, stores it in the field's
 * view members, and routes taps on the Yes and No buttons to yesButtonClicked and noButtonClicked.
 * The two button views are also kept here so unbind can detach their listeners. A required view
 * missing from the layout makes the lookup throw.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class BoolField_ViewBinding implements Unbinder {
  private BoolField target;

  /**
   * Yes button view, kept only to remove its click listener in unbind.
   */
  private View view;

  private View view2;

  public BoolField_ViewBinding(final BoolField target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.llValueSelector = Utils.findRequiredViewAsType(source, R.id.llValueSelector, "field 'llValueSelector'", LinearLayout.class);
    View yesButton = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'yesButtonClicked'");
    target.btnYes = Utils.castView(yesButton, R.id.btnYes, "field 'btnYes'", TextView.class);
    view = yesButton;
    // DebouncingOnClickListener drops a tap that follows another too quickly, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yesButtonClicked();
      }
    });
    View noButton = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'noButtonClicked'");
    target.btnNo = Utils.castView(noButton, R.id.btnNo, "field 'btnNo'", TextView.class);
    view2 = noButton;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BoolField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.tvValue = null;
    target.llValueSelector = null;
    target.btnYes = null;
    target.btnNo = null;

    // Detaching the listeners stops taps on the still-existing views from calling back into the
    // unbound field.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
