/*
 * Binds SelectPlanFragment's rvSelectPlan to the RecyclerView with ID rvSelectPlan in the given
 * root, and clears it on unbind. A missing or differently typed view fails at construction, and
 * unbinding twice throws IllegalStateException.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class SelectPlanFragment_ViewBinding implements Unbinder {
    private SelectPlanFragment target;

    public SelectPlanFragment_ViewBinding(SelectPlanFragment target, View source) {
        this.target = target;

        target.rvSelectPlan = Utils.findRequiredViewAsType(source, R.id.rvSelectPlan, "field 'rvSelectPlan'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectPlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSelectPlan = null;
    }
}
