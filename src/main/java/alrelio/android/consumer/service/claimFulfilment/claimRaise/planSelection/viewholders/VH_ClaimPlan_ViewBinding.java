/*
 * Connects the five VH_ClaimPlan view fields to views found by ID under a source view, and clears
 * them again on unbind.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_ClaimPlan_ViewBinding implements Unbinder {
  private VH_ClaimPlan target;

  public VH_ClaimPlan_ViewBinding(VH_ClaimPlan target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type; the quoted field text goes into the
    // exception Butterknife raises when it does not.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.tvPlanStatus = Utils.findRequiredViewAsType(source, R.id.tvPlanStatus, "field 'tvPlanStatus'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.rlPlanContainer = Utils.findRequiredViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_ClaimPlan target = this.target;
    // Unbind can happen only once: the target is cleared before its fields are nulled, so a second
    // call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanName = null;
    target.tvPlanDescription = null;
    target.tvPlanStatus = null;
    target.tvDescription = null;
    target.rlPlanContainer = null;
  }
}
