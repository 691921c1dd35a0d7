/*
 * Binds the single tvPlanName TextView of a VH_SoldPlan from its item view and nulls it in
 * unbind(). unbind() works only once; a second call throws IllegalStateException.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import oppo.consumer.android.R;

import butterknife.internal.Utils;

public class VH_SoldPlan_ViewBinding implements Unbinder {
    private VH_SoldPlan target;

    public VH_SoldPlan_ViewBinding(VH_SoldPlan target, View source) {
        this.target = target;

        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_SoldPlan target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlanName = null;
    }
}
