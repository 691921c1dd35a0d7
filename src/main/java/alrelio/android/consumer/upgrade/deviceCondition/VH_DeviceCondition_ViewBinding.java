/*
 * Connects VH_DeviceCondition's two text view fields to the views in a row by id, and clears them
 * again on unbind.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import oppo.consumer.android.R;

public class VH_DeviceCondition_ViewBinding implements Unbinder {
  private VH_DeviceCondition target;

  public VH_DeviceCondition_ViewBinding(VH_DeviceCondition target, View source) {
    this.target = target;

    // Throws if either id is missing from the row view or has another type, naming the field in
    // the message.
    target.tvConditionTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvConditionTitle, "field 'tvConditionTitle'", TextView.class);
    target.tvConditionDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvConditionDescription, "field 'tvConditionDescription'", TextView.class);
  }

  /**
   * May run only once; a second call throws. Afterwards both view fields are null.
   */
  @Override
  public void unbind() {
    VH_DeviceCondition target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, which is what makes the null check above fire on a
    // repeated unbind.
    this.target = null;

    target.tvConditionTitle = null;
    target.tvConditionDescription = null;
  }
}
