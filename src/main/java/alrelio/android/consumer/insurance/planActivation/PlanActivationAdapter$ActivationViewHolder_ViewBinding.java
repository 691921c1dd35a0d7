/*
 * Connects the seven view fields of a PlanActivationAdapter.ActivationViewHolder to the views in
 * its item layout, and clears them again on unbind. ButterKnife.bind in the holder constructor
 * reaches this class through its name. So the constructor runs once per holder, and unbind may be
 * called only once.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class PlanActivationAdapter$ActivationViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private PlanActivationAdapter.ActivationViewHolder target;

  public PlanActivationAdapter$ActivationViewHolder_ViewBinding(
      PlanActivationAdapter.ActivationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type,
    // so the item layout must contain all seven ids.
    target.etPlanActivationCode = Utils.findRequiredViewAsType(source, R.id.etPlanActivationCode, "field 'etPlanActivationCode'", EditText.class);
    target.tvPlanUserMsg = Utils.findRequiredViewAsType(source, R.id.tvPlanUserMsg, "field 'tvPlanUserMsg'", TextView.class);
    target.ivPlanThumbnail = Utils.findRequiredViewAsType(source, R.id.ivPlanThumbnail, "field 'ivPlanThumbnail'", ImageView.class);
    // Looked up as a plain View, since the holder only changes its background colour.
    target.underLineCode = Utils.findRequiredView(source, R.id.underLineCode, "field 'underLineCode'");
    target.rlActivationCode = Utils.findRequiredViewAsType(source, R.id.rlActivationCode, "field 'rlActivationCode'", RelativeLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvActivationCode = Utils.findRequiredViewAsType(source, R.id.tvActivationCode, "field 'tvActivationCode'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanActivationAdapter.ActivationViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPlanActivationCode = null;
    target.tvPlanUserMsg = null;
    target.ivPlanThumbnail = null;
    target.underLineCode = null;
    target.rlActivationCode = null;
    target.ivStatus = null;
    target.tvActivationCode = null;
  }
}
