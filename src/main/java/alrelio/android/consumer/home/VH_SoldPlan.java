package alrelio.android.consumer.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.insurance.models.SoldPlan;

/**
 * Row for a sold plan, showing the name of its plan.
 */
public class VH_SoldPlan extends BaseViewHolder<SoldPlan> {

    @BindView(R.id.tvPlanName)
    TextView tvPlanName;

    public VH_SoldPlan(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SoldPlan soldPlan, int position) {
        // A sold plan without plan details leaves the name empty.
        tvPlanName.setText(soldPlan.getPlan() == null ? "" : soldPlan.getPlan().getPlanName());
    }
}
