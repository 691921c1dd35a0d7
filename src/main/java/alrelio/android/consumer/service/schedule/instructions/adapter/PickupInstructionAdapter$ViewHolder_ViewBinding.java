/*
 * Looks up each view of one instruction row by ID and assigns it to the matching
 * PickupInstructionAdapter.ViewHolder field; unbind nulls the same seven fields and may be called
 * only once.
 */
package alrelio.android.consumer.service.schedule.instructions.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class PickupInstructionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PickupInstructionAdapter.ViewHolder target;

  public PickupInstructionAdapter$ViewHolder_ViewBinding(PickupInstructionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if the row layout lacks that ID or it has another
    // view type, so the layout and the ViewHolder fields must stay in step.
    target.tvInstructionTitle = Utils.findRequiredViewAsType(source, R.id.tvInstructionTitle, "field 'tvInstructionTitle'", TextView.class);
    target.wvInstructionDescription = Utils.findRequiredViewAsType(source, R.id.wvInstructionDescription, "field 'wvInstructionDescription'", WebView.class);
    target.tvInstructionLink = Utils.findRequiredViewAsType(source, R.id.tvInstructionLink, "field 'tvInstructionLink'", TextView.class);
    target.rlInstruction = Utils.findRequiredViewAsType(source, R.id.rlInstruction, "field 'rlInstruction'", RelativeLayout.class);
    target.cbInstruction = Utils.findRequiredViewAsType(source, R.id.cbInstruction, "field 'cbInstruction'", CheckBox.class);
    // Looked up as a plain View with no type cast, since the holder only changes its visibility.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.iv_pickup_icon = Utils.findRequiredViewAsType(source, R.id.iv_pickup_icon, "field 'iv_pickup_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PickupInstructionAdapter.ViewHolder target = this.target;
    // A second call throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInstructionTitle = null;
    target.wvInstructionDescription = null;
    target.tvInstructionLink = null;
    target.rlInstruction = null;
    target.cbInstruction = null;
    target.vDivider = null;
    target.iv_pickup_icon = null;
  }
}
