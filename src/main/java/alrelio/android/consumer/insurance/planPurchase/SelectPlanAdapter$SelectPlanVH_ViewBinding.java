/*
 * Binds the six row views of a SelectPlanAdapter.SelectPlanVH from its item view by resource ID,
 * and releases them on unbind. Each view is looked up as required and with a fixed widget class,
 * so a layout that lacks one of these IDs, or uses another widget type for it, fails when the
 * holder is bound rather than later during display. unbind works once; a second call throws
 * IllegalStateException.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class SelectPlanAdapter$SelectPlanVH_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SelectPlanAdapter.SelectPlanVH target;

    public SelectPlanAdapter$SelectPlanVH_ViewBinding(SelectPlanAdapter.SelectPlanVH target, View source) {
        this.target = target;

        // The quoted field description only feeds the error message raised when the view is
        // missing or has the wrong type.
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanDuration = Utils.findRequiredViewAsType(source, R.id.tvPlanDuration, "field 'tvPlanDuration'", TextView.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
        target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
        target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
        target.rlPlanContainer = Utils.findRequiredViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SelectPlanAdapter.SelectPlanVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the holder is marked unbound
        // before its views are released.
        this.target = null;

        target.tvPlanName = null;
        target.tvPlanDuration = null;
        target.ivPlan = null;
        target.tvPlanPrice = null;
        target.tvPlanDescription = null;
        target.rlPlanContainer = null;
    }
}
