/*
 * Binds one PlanDetail into a list row for claim plan selection. It tints the row container,
 * builds the plan title and sets a coloured status label from the plan's status code. The two
 * description texts show only when they have content. A context taken from the row view in the
 * constructor resolves every string and colour.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.PlanGroupUtilsKt;

public class VH_ClaimPlan extends BaseViewHolder<PlanDetail> {

    @BindView(R.id.tvPlanName)
    TextView tvPlanName;

    @BindView(R.id.tvPlanDescription)
    TextView tvPlanDescription;

    @BindView(R.id.tvPlanStatus)
    TextView tvPlanStatus;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.rlPlanContainer)
    RelativeLayout rlPlanContainer;

    private Context context;

    public VH_ClaimPlan(View convertView) {
        super(convertView);
        context = convertView.getContext();
    }

    @Override
    public void bind(PlanDetail model,int pos) {
        // The container is white when PlanGroupUtilsKt.isRepairsExhausted returns true for the
        // model and disable_color when it returns false.
        rlPlanContainer.setBackgroundColor(ContextCompat.getColor(context, PlanGroupUtilsKt.isRepairsExhausted(model) ? R.color.white :R.color.disable_color));

        // A nonzero plan ID wraps the header in the repair_under format string; a plan ID of 0
        // shows the header alone.
        tvPlanName.setText(model.getPlanID()!=0 ?String.format(context.getString(R.string.repair_under),model.getPlanHeader()):model.getPlanHeader()) ;

        // Status label and colour by plan status code; other codes leave the label as it is
        switch (model.getStatus()){
            case 0:
                setStatus(context.getString(R.string.plan_not_active),R.color.red);
                break;
            case 1:
            case 2:
                // Statuses 1 and 2 show the validity date formatted as dd MMM yyyy, coloured
                // unselect_color when ManufacturerChecks.useBrandTheme is set and alrelioGreen
                // otherwise.
                setStatus(context.getString(R.string.valid_till, DateUtils.formatDate(model.getValidityDate(), "dd MMM yyyy", context)),ManufacturerChecks.useBrandTheme? R.color.unselect_color : R.color.alrelioGreen);
                break;
            case -7:
                setStatus(context.getString(R.string.plan_not_eligible_for_claim),R.color.red);
                break;
            case -2:
                setStatus(context.getString(R.string.plan_not_active),R.color.red);
                break;

        }

        // TextUtils.isEmpty treats null and empty strings alike. Both visibility branches are set
        // because a recycled row may still carry the previous plan's state.
        if (!TextUtils.isEmpty(model.getPlanDescription())) {
            tvPlanDescription.setText(model.getPlanDescription());
            tvPlanDescription.setVisibility(View.VISIBLE);
        } else {
            tvPlanDescription.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getPlanDisplayInformation())) {
            tvDescription.setText(model.getPlanDisplayInformation());
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
        }

    }

    /**
     * color is a colour resource ID, resolved through ContextCompat before it is applied to the
     * label.
     */
    private void setStatus(String status, int color){
        tvPlanStatus.setTextColor(ContextCompat.getColor(context, color));
        tvPlanStatus.setText(status);
    }
}
