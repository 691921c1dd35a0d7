/*
 * Connects a DeviceBillsAdapter.ViewHolder to its layout: the constructor looks up the document
 * tile, add tile, label and image views by id and stores them in the holder's fields, and unbind
 * clears those fields again.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import oppo.consumer.android.R;

public class DeviceBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceBillsAdapter.ViewHolder target;

  public DeviceBillsAdapter$ViewHolder_ViewBinding(DeviceBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here instead of leaving
    // a null field.
    target.rlDoc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
    target.rlAddDoc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
    target.tvDocText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDocText, "field 'tvDocText'", TextView.class);
    target.ivDoc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceBillsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDoc = null;
    target.rlAddDoc = null;
    target.tvDocText = null;
    target.ivDoc = null;
  }
}
