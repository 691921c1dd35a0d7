/*
 * Binds MyDevicesFragment's view fields to views found by id under a source view using Butter
 * Knife, and routes clicks on the add-device view to onAddDeviceClicked. The constructor performs
 * every lookup at once. unbind reverses it by nulling each bound field and removing the click
 * listener. Between the two calls the binding holds the target and the clickable view, and unbind
 * may run only once.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

public class MyDevicesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MyDevicesFragment target;

  /**
   * Kept separately because unbind nulls target.tvAddDevice but still needs the view to remove its
   * listener.
   */
  private View addDeviceView;

  public MyDevicesFragment_ViewBinding(final MyDevicesFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found or the view is not of the requested
    // class, naming the field in the message.
    target.srlGetMyDevices = Utils.findRequiredViewAsType(source, R.id.srlGetMyDevices, "field 'srlGetMyDevices'", VerticalSwipeRefresh.class);
    target.rvMyDevices = Utils.findRequiredViewAsType(source, R.id.rvMyDevices, "field 'rvMyDevices'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
    target.rlSearchArea = Utils.findRequiredViewAsType(source, R.id.rlSearchArea, "field 'rlSearchArea'", RelativeLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    // Fetched as a plain View first so the same instance can be cast into tvAddDevice, stored, and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tvAddDevice, "field 'tvAddDevice' and method 'onAddDeviceClicked'");
    target.tvAddDevice = Utils.castView(view, R.id.tvAddDevice, "field 'tvAddDevice'", TextView.class);
    addDeviceView = view;
    // The debouncing listener ignores clicks that follow too quickly after a handled one; it
    // captures the final target parameter.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v)  {
          target.onAddDeviceClicked(v);
        }
    });
    target.llActiveRequests = Utils.findRequiredViewAsType(source, R.id.llActiveRequests, "field 'llActiveRequests'", LinearLayout.class);
    target.rvActiveRequests = Utils.findRequiredViewAsType(source, R.id.rvActiveRequests, "field 'rvActiveRequests'", RecyclerView.class);
    target.llDevices = Utils.findRequiredViewAsType(source, R.id.llDevices, "field 'llDevices'", LinearLayout.class);
    target.tvMyDevicesTitle = Utils.findRequiredViewAsType(source, R.id.tvMyDevicesTitle, "field 'tvMyDevicesTitle'", TextView.class);
    target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tvEmptyState, "field 'tvEmptyState'", TextView.class);
    target.llSearchModel = Utils.findRequiredViewAsType(source, R.id.llSearchModel, "field 'llSearchModel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Local copy lets the fields be cleared after this.target is nulled.
    MyDevicesFragment target = this.target;
    // A second unbind call fails here instead of touching an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlGetMyDevices = null;
    target.rvMyDevices = null;
    target.llLoading = null;
    target.tvTitle = null;
    target.etSearchView = null;
    target.rlSearchArea = null;
    target.rlToolbar = null;
    target.tvAddDevice = null;
    target.llActiveRequests = null;
    target.rvActiveRequests = null;
    target.llDevices = null;
    target.tvMyDevicesTitle = null;
    target.tvEmptyState = null;
    target.llSearchModel = null;

    // Removing the listener drops its captured reference to the fragment, since the view may
    // outlive this binding.
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
  }
}
