/*
 * Connects CoverageSelectionActivity's rvList field to the R.id.rvSelectPlan view, looking inside
 * the window's decor view unless another source view is given. findRequiredViewAsType fails if
 * that view is missing or is not a RecyclerView. unbind sets the field to null, and a second call
 * throws IllegalStateException.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class CoverageSelectionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CoverageSelectionActivity target;

    public CoverageSelectionActivity_ViewBinding(CoverageSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoverageSelectionActivity_ViewBinding(CoverageSelectionActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvSelectPlan, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CoverageSelectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field is released, so a repeated unbind call hits the check
        // above.
        this.target = null;

        target.rvList = null;

        super.unbind();
    }
}
