/*
 * Fills SelectDateFragment's three view fields by looking each id up in the inflated view; it
 * fails if a view is missing or has the wrong type. unbind clears the fields and forgets the
 * target, so a second unbind throws IllegalStateException.
 */
package alrelio.android.consumer.common.dateTimeBS;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class SelectDateFragment_ViewBinding implements Unbinder {
  private SelectDateFragment target;

  public SelectDateFragment_ViewBinding(SelectDateFragment target, View source) {
    this.target = target;

    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.dpDeviceDate, "field 'datePicker'", DatePicker.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SelectDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
    target.datePicker = null;
    target.btnNext = null;
  }
}
