/*
 * Binds one ProductDetails into a plan row, hiding the duration and price views. The name,
 * description and image show only when the model supplies them. The description is passed through
 * StringUtils.fromHtmlSafe before display, and the image loads from the model's own URL through
 * the injected Picasso instance.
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
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.util.StringUtils;

public class VH_SelectPlan extends BaseViewHolder<ProductDetails> {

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
    private Picasso picasso;

    public VH_SelectPlan(View convertView, Picasso picasso) {
        super(convertView);
        this.context = convertView.getContext();
        this.picasso = picasso;
    }

    @Override
    public void bind(ProductDetails model,int pos) {
        // Both are hidden on every bind regardless of the model; this holder never sets text in
        // either view.
        tvPlanDuration.setVisibility(View.GONE);
        tvPlanPrice.setVisibility(View.GONE);

        boolean showImage = !TextUtils.isEmpty(model.getPlanImage());
        boolean showName = !TextUtils.isEmpty(model.getPlanName());
        boolean showDescription = !TextUtils.isEmpty(model.getPlanDescription());

        // Each view gets an explicit VISIBLE or GONE because holders are reused, and an empty or
        // null field must not leave the previous product's content in view.
        tvPlanName.setVisibility(showName ? View.VISIBLE : View.GONE);
        tvPlanDescription.setVisibility(showDescription ? View.VISIBLE : View.GONE);
        ivPlan.setVisibility(showImage ? View.VISIBLE : View.GONE);

        if (showName)
            tvPlanName.setText(model.getPlanName());

        if (showDescription)
            tvPlanDescription.setText(StringUtils.fromHtmlSafe(model.getPlanDescription()));

        if (showImage) {
            // loading_animation fills ivPlan while Picasso fetches the image.
            picasso.load(model.getPlanImage()).placeholder(R.drawable.loading_animation).into(ivPlan);
        }
    }
}
