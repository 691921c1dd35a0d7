/*
 * Shows one PlanTypeWrapper in a list row: its plan type as text, and its group thumbnail loaded
 * through the Picasso passed in at construction.
 */
package alrelio.android.consumer.insurance.standardPlanSelection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;

public class VH_PlanSelectionModel extends BaseViewHolder<PlanTypeWrapper> {

    /**
     * Left package-private because VH_PlanSelectionModel_ViewBinding assigns it directly.
     */
    @BindView(R.id.tv_plan)
    TextView tv_plan;

    @BindView(R.id.ivPlanGroup)
    ImageView ivPlanGroup;

    private Picasso picasso;

    public VH_PlanSelectionModel(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
    }

    @Override
    public void bind(PlanTypeWrapper data, int viewHolderPosition) {
        tv_plan.setText(data.getPlanType());
        // Binding a recycled row starts a new load into the same ImageView, replacing the earlier
        // request for it.
        picasso.load(data.getGroupThumbNailImage()).into(ivPlanGroup);
    }
}
