/*
 * Connects the date dialog's three view fields to views in its inflated layout and later releases
 * them. The constructor looks up each view by id and type, failing if one is missing or of the
 * wrong type. unbind clears the fields once and ignores later calls.
 */
package alrelio.android.consumer.common.dateTimeDialog;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class SelectDateDialogFragment_ViewBinding implements Unbinder {
  private SelectDateDialogFragment target;

  public SelectDateDialogFragment_ViewBinding(SelectDateDialogFragment target, View source) {
    this.target = target;

    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.dpDeviceDate, "field 'datePicker'", DatePicker.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SelectDateDialogFragment target = this.target;
    // Nulling target first is what makes every call after the first return early.
    if (target == null) return;
    this.target = null;

    target.tvHeading = null;
    target.datePicker = null;
    target.btnNext = null;
  }
}
