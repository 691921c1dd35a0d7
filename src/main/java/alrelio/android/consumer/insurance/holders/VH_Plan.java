/*
 * Shows one insurance plan in a list row and sends a checkbox click on that row to the shared
 * item-click listener. The adapter builds each holder with the listener and a Picasso loader. It
 * then calls bind for every position, so each visible field, and the click listener too, is set
 * again on every bind.
 */
package alrelio.android.consumer.insurance.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.StringUtils;

public class VH_Plan extends BaseViewHolder<PlanDetail> {

    @BindView(R.id.tvPlanName)
    TextView tvPlanName;
    @BindView(R.id.tvPlanPrice)
    TextView tvPlanPrice;
    @BindView(R.id.cbPlanSelect)
    CheckBox cbPlanSelect;
    @BindView(R.id.ivPlan)
    ImageView ivPlan;

    @BindView(R.id.rlPlanHolder)
    RelativeLayout rlPlanHolder;

    private Picasso imageLoader;
    private OnItemClickListener itemClickListener;



    @Override
    public void bind(final PlanDetail plan, int position) {

        rlPlanHolder.setVisibility(View.VISIBLE);

        // A non-empty image address loads through Picasso with a loading placeholder. Otherwise
        // the row shows a fixed placeholder drawable.
        if (!TextUtils.isEmpty(plan.getPlanImage()))
            imageLoader.load(plan.getPlanImage()).placeholder(R.drawable.loading_animation).into(ivPlan);
        else {
            // Cancelling first stops a load still running for a recycled row from later replacing
            // the placeholder.
            if (imageLoader != null)
                imageLoader.cancelRequest(ivPlan);
            ivPlan.setImageResource(R.drawable.place_holder_image);
        }


        tvPlanName.setText(StringUtils.fromHtmlSafe(plan.getAlternatePlanDisplayName()));
        // The (int) cast drops any fraction, so a price of 499.99 prints as "Rs. 499".
        // Locale.ENGLISH keeps the digits as ASCII on every device.
        tvPlanPrice.setText(String.format(Locale.ENGLISH, "Rs. %d", (int) plan.getPlanPrice()));
        // Unchecked on each bind, since this holder keeps no selection state and a recycled row
        // could otherwise show the last plan's tick.
        cbPlanSelect.setChecked(false);

        // The listener is replaced on every bind so that the lambda captures this position's plan,
        // not one from an earlier bind.
        cbPlanSelect.setOnClickListener(view -> {
            onSelectClick(plan, view);
        });

    }


    private void onSelectClick(PlanDetail plan, View view) {
        itemClickListener.onItemClick(view, plan);
    }

    /**
     * The listener goes to the base holder and is also kept here, because onSelectClick calls it
     * directly.
     */
    public VH_Plan(View view, OnItemClickListener itemClickListener, Picasso imageLoader) {
        super(view, itemClickListener);
        this.itemClickListener = itemClickListener;
        this.imageLoader = imageLoader;
    }
}
