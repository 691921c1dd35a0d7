/*
 * Fills the five view fields of a VH_Plan from its row layout by id, and clears them on unbind.
 * The layout must contain every id with the matching view type, because each lookup is required.
 * Unbind is single-use: the first call nulls the stored target.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_Plan_ViewBinding implements Unbinder {
    private VH_Plan target;

    /**
     * The root holder is looked up as a RelativeLayout here, while the group row uses a
     * LinearLayout, so each layout must match its own binding.
     */
    public VH_Plan_ViewBinding(VH_Plan target, View source) {
        this.target = target;

        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
        target.cbPlanSelect = Utils.findRequiredViewAsType(source, R.id.cbPlanSelect, "field 'cbPlanSelect'", CheckBox.class);
        target.rlPlanHolder = Utils.findRequiredViewAsType(source, R.id.rlPlanHolder, "field 'rlPlanHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_Plan target = this.target;
        // Reached if unbind is called again on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these after unbind means any later bind on this holder would fail on null
        // views.
        target.tvPlanName = null;
        target.tvPlanPrice = null;
        target.ivPlan = null;
        target.cbPlanSelect = null;
        target.rlPlanHolder = null;
    }
}
