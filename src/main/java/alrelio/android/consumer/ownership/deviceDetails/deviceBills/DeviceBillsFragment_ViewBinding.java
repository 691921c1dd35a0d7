/*
 * Binds the bills fragment's info text and grid views to its fields by id on construction and
 * clears them on unbind; a second unbind throws IllegalStateException.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import oppo.consumer.android.R;

public class DeviceBillsFragment_ViewBinding implements Unbinder {
  private DeviceBillsFragment target;

  public DeviceBillsFragment_ViewBinding(DeviceBillsFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout lacking either id fails at bind time rather than
    // leaving a null field.
    target.tvBillInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBillInfo, "field 'tvBillInfo'", TextView.class);
    target.rvBills = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvBills, "field 'rvBills'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceBillsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillInfo = null;
    target.rvBills = null;
  }
}
