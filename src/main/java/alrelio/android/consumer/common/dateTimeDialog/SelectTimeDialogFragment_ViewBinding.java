/*
 * Connects the time dialog's heading, time picker and Next button fields to views in its inflated
 * layout and releases them again. The constructor looks up each view by id and type, failing if
 * one is missing or of the wrong type. unbind clears the fields once and ignores later calls.
 */
package alrelio.android.consumer.common.dateTimeDialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class SelectTimeDialogFragment_ViewBinding implements Unbinder {
  private SelectTimeDialogFragment target;

  public SelectTimeDialogFragment_ViewBinding(SelectTimeDialogFragment target, View source) {
    this.target = target;

    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.tpDamageTime, "field 'timePicker'", TimePicker.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SelectTimeDialogFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind stops here.
    if (target == null) return;
    this.target = null;

    target.tvHeading = null;
    target.timePicker = null;
    target.btnNext = null;
  }
}
