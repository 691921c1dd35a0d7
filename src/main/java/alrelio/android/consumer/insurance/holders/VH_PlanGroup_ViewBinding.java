/*
 * Fills the five view fields of a VH_PlanGroup from a row layout by id, and nulls them on unbind.
 * The ids and view types must match the layout, or construction fails. Unbind may run once per
 * binding, because its target reference is cleared on the first call.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_PlanGroup_ViewBinding implements Unbinder {
    private VH_PlanGroup target;

    /**
     * All five lookups run in the constructor, so a missing or mistyped view shows up as soon as
     * the holder is built, not on first use.
     */
    public VH_PlanGroup_ViewBinding(VH_PlanGroup target, View source) {
        this.target = target;

        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
        target.cbPlanSelect = Utils.findRequiredViewAsType(source, R.id.cbPlanSelect, "field 'cbPlanSelect'", CheckBox.class);
        target.llPlanHolder = Utils.findRequiredViewAsType(source, R.id.llPlanHolder, "field 'llPlanHolder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VH_PlanGroup target = this.target;
        // Reached on a repeat unbind, after the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's fields lets the views be collected even if the holder itself is
        // still referenced.
        target.tvPlanName = null;
        target.tvPlanDescription = null;
        target.ivPlan = null;
        target.cbPlanSelect = null;
        target.llPlanHolder = null;
    }
}
