/*
 * Connects an instruction row holder's text, image and divider fields to views in the row layout
 * and clears them on unbind. The divider is fetched as a plain View, so any view type is accepted
 * for it. A missing view fails at lookup time.
 */
package alrelio.android.consumer.common.instruction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class InstructionVH_ViewBinding implements Unbinder {
  private InstructionVH target;

  public InstructionVH_ViewBinding(InstructionVH target, View source) {
    this.target = target;

    target.ivInstruction = Utils.findRequiredViewAsType(source, R.id.ivInstruction, "field 'ivInstruction'", ImageView.class);
    target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tvInstruction, "field 'tvInstruction'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    InstructionVH target = this.target;
    // Clearing the target first turns any repeated unbind into a no-op.
    if (target == null) return;
    this.target = null;

    target.ivInstruction = null;
    target.tvInstruction = null;
    target.vDivider = null;
  }
}
