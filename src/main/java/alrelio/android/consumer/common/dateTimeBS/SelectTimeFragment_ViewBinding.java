/*
 * Fills SelectTimeFragment's heading, time picker and button fields by looking each id up in the
 * inflated view; it fails if a view is missing or has the wrong type. unbind clears those fields
 * and forgets the target, so calling it twice throws IllegalStateException.
 */
package alrelio.android.consumer.common.dateTimeBS;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class SelectTimeFragment_ViewBinding implements Unbinder {
  private SelectTimeFragment target;

  public SelectTimeFragment_ViewBinding(SelectTimeFragment target, View source) {
    this.target = target;

    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.tpDamageTime, "field 'timePicker'", TimePicker.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SelectTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
    target.timePicker = null;
    target.btnNext = null;
  }
}
