/*
 * Finds the holder's four views by ID in the given root and assigns them to its fields.
 * findRequiredView throws, naming the field, when an ID is missing from the layout.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_LogisticsPartner_ViewBinding implements Unbinder {
  private VH_LogisticsPartner target;

  public VH_LogisticsPartner_ViewBinding(VH_LogisticsPartner target, View source) {
    this.target = target;

    target.rlLSP = Utils.findRequiredViewAsType(source, R.id.rlLSP, "field 'rlLSP'", RelativeLayout.class);
    target.tvLSPName = Utils.findRequiredViewAsType(source, R.id.tvLSPName, "field 'tvLSPName'", TextView.class);
    target.tvLSPInstruction = Utils.findRequiredViewAsType(source, R.id.tvLSPInstruction, "field 'tvLSPInstruction'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    VH_LogisticsPartner target = this.target;
    // Target is cleared on the first unbind, so a second call fails here instead of silently
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLSP = null;
    target.tvLSPName = null;
    target.tvLSPInstruction = null;
    target.vDivider = null;
  }
}
