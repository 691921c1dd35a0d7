/*
 * Binds the five views of DeviceConditionActivity's layout to its fields by id, after the base
 * binding has run on the same source view.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DeviceConditionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceConditionActivity target;

  public DeviceConditionActivity_ViewBinding(DeviceConditionActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView
    // has inflated activity_device_condition.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceConditionActivity_ViewBinding(DeviceConditionActivity target, View source) {
    // super runs first, so the BaseActivity bindings are in place before this class binds its own
    // fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, naming the
    // field in the message, so any layout change must keep all five ids and their view types.
    target.tvConditionQuestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvConditionQuestion, "field 'tvConditionQuestion'", TextView.class);
    target.rvDeviceCondition = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvDeviceCondition, "field 'rvDeviceCondition'", RecyclerView.class);
    target.llCondition = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llCondition, "field 'llCondition'", LinearLayout.class);
    target.diagnosis_container = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.diagnosis_container, "field 'diagnosis_container'", FrameLayout.class);
    target.llMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }
}
