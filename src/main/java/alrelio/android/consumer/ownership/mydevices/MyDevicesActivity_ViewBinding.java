/*
 * Wires the ivBack view in the MyDevicesActivity layout to clickedBack, and sets up the base
 * activity's bindings first through the superclass constructor.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class MyDevicesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyDevicesActivity target;

  private View ivBackView;

  @UiThread
  public MyDevicesActivity_ViewBinding(MyDevicesActivity target) {
    // The window's decor view is used as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDevicesActivity_ViewBinding(final MyDevicesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If no ivBack view is found, the lookup fails with an exception that names the clickedBack
    // method.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickedBack'");
    ivBackView = view;
    // The debouncing listener ignores repeated taps that arrive too close together, so back is not
    // triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickedBack();
      }
    });
  }
}
