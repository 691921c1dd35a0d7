/*
 * Binds StandardPlanSelectionFragment's rvPlans to the RecyclerView with ID rv_standard_plans in
 * the given root, and clears it on unbind. A missing or differently typed view fails at
 * construction. The target reference is cleared first, so unbinding twice throws
 * IllegalStateException.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class StandardPlanSelectionFragment_ViewBinding implements Unbinder {
    private StandardPlanSelectionFragment target;

    public StandardPlanSelectionFragment_ViewBinding(StandardPlanSelectionFragment target, View source) {
        this.target = target;

        target.rvPlans = Utils.findRequiredViewAsType(source, R.id.rv_standard_plans, "field 'rvPlans'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StandardPlanSelectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPlans = null;
    }
}
