/*
 * Binds one SoldPlanCoverageDetails into a plan-style row. The price is always hidden and the
 * description always shows the benefits label. The name, benefits text and image each appear only
 * when their source text is not empty.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;

public class VH_SelectCoverage extends BaseViewHolder<SoldPlanCoverageDetails> {

    @BindView(R.id.tvPlanName)
    TextView tvPlanName;

    @BindView(R.id.tvPlanDescription)
    TextView tvPlanDescription;

    @BindView(R.id.ivPlan)
    ImageView ivPlan;

    @BindView(R.id.tvPlanDuration)
    TextView tvPlanDuration;

    @BindView(R.id.tvPlanPrice)
    TextView tvPlanPrice;

    @BindView(R.id.rlPlanContainer)
    RelativeLayout rlPlanContainer;

    private Context context;
    /**
     * The image URL comes from the constructor, not the model, so every row this holder binds
     * loads the same image.
     */
    private String imageUrl;
    private Picasso picasso;

    public VH_SelectCoverage(View convertView, Picasso picasso, String imageUrl) {
        super(convertView);
        this.context = convertView.getContext();
        this.picasso = picasso;
        this.imageUrl = imageUrl;
    }

    @Override
    public void bind(SoldPlanCoverageDetails model,int pos) {
        tvPlanPrice.setVisibility(View.GONE);

        tvPlanDescription.setVisibility(View.VISIBLE);
        tvPlanDescription.setText(context.getString(R.string.benefits));

        // Visibility is decided for all three views before any text is set. Each is set both ways
        // so a recycled row hides views left over from the coverage it showed before.
        boolean showImage = !TextUtils.isEmpty(imageUrl);
        boolean showName = !TextUtils.isEmpty(model.getPlanCoverageDisplayName());
        boolean showDuration = !TextUtils.isEmpty(model.getCoverageBenefitsString());

        tvPlanName.setVisibility(showName ? View.VISIBLE : View.GONE);
        tvPlanDuration.setVisibility(showDuration ? View.VISIBLE : View.GONE);
        ivPlan.setVisibility(showImage ? View.VISIBLE : View.GONE);

        if (showName)
            tvPlanName.setText(model.getPlanCoverageDisplayName());

        if (showDuration)
            tvPlanDuration.setText(model.getCoverageBenefitsString());

        if (showImage) {
            // Picasso shows the loading_animation drawable in ivPlan until the image arrives.
            picasso.load(imageUrl).placeholder(R.drawable.loading_animation).into(ivPlan);
        }
    }
}
