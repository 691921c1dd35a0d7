/*
 * Shows a plan group as one list row, using the first plan in the group for its image, header and
 * description. A checkbox click passes the whole group, not the single plan, to the shared
 * item-click listener. The loader and listener are fixed at construction, and bind rewrites every
 * field for each position.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.util.FallbackValue;

public class VH_PlanGroup extends BaseViewHolder<PlanGroup> {

    @BindView(R.id.tvPlanName)
    TextView tvPlanName;
    @BindView(R.id.tvPlanDescription)
    TextView tvPlanDescription;
    @BindView(R.id.cbPlanSelect)
    CheckBox cbPlanSelect;
    @BindView(R.id.ivPlan)
    ImageView ivPlan;

    @BindView(R.id.llPlanHolder)
    LinearLayout llPlanHolder;

    private final Picasso imageLoader;
    private final OnItemClickListener itemClickListener;

    public VH_PlanGroup(View view, OnItemClickListener itemClickListener, Picasso imageLoader) {
        super(view, itemClickListener);
        this.itemClickListener = itemClickListener;
        this.imageLoader = imageLoader;
    }

    @Override
    public void bind(final PlanGroup planGroup, int position) {

        // The row is drawn from element 0 only, so a group with an empty plan list throws here.
        PlanDetail plan = planGroup.getPlanObject().get(0);
        llPlanHolder.setVisibility(View.VISIBLE);

        imageLoader.load(plan.getGroupThumbNailImage()).placeholder(R.drawable.loading_animation).into(ivPlan);
        tvPlanName.setText(plan.getPlanHeader());
        // The description goes through FallbackValue with "" as its fallback, then through HTML
        // parsing before display.
        tvPlanDescription.setText(StringUtils.fromHtmlSafe(FallbackValue.of(plan.getPlanDescription(), "").get()));

        // The lambda captures the current group, so the listener is reset on each bind to match
        // the row's new data.
        cbPlanSelect.setOnClickListener(view -> onSelectClick(planGroup, view));
        // Reset to unchecked on each bind, because recycled rows would otherwise keep an earlier
        // group's tick.
        cbPlanSelect.setChecked(false);
    }


    private void onSelectClick(PlanGroup plan, View view) {
        itemClickListener.onItemClick(view, plan);
    }
}
