/*
 * Shows a list of PlanDetail items in a RecyclerView, each row inflated from item_plan_detail, and
 * forwards row clicks to an OnPlanClickListener. The currency code is taken once, from the first
 * plan, at construction. That code and the locale found for it format every row's price, so all
 * rows are priced in the first plan's currency. When hidePrices is true, rows show only the name
 * and description.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.StringUtils;

public class SelectPlanAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<PlanDetail> plans;
    private final Picasso imageLoader;
    private final String currency;
    private final Locale locale;
    private final OnPlanClickListener listener;
    private boolean hidePrices = false;

    /**
     * The list is kept by reference and getItemCount reads its size on every call, so plans must
     * not be null even though buildCurrency tolerates a null list.
     */
    SelectPlanAdapter(List<PlanDetail> plans, Context context, OnPlanClickListener listener, Picasso imageLoader) {
        this.context = context;
        this.plans = plans;
        this.listener = listener;
        this.imageLoader = imageLoader;
        this.currency = buildCurrency(plans);
        this.locale = AppUtils.findLocaleForCurrency(this.context, this.currency);
    }

    private String buildCurrency(List<PlanDetail> details) {
        // A null or empty list yields an empty string without calling AppUtils.getCurrencyCode.
        // Otherwise only the first plan's currency ID and code are consulted.
        return details == null || details.isEmpty() ? "" : AppUtils.getCurrencyCode(details.get(0).getCurrencyID(), details.get(0).getCurrencyCode());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createPlanViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createPlanViewHolder is the only holder this adapter creates.
        bindPlanViewHolder((SelectPlanVH) holder, position);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public SelectPlanVH createPlanViewHolder(final ViewGroup parent, final int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching the row to the RecyclerView.
        return new SelectPlanVH(LayoutInflater.from(context).inflate(R.layout.item_plan_detail, parent, false));
    }

    public void bindPlanViewHolder(final SelectPlanVH holder, int position) {
        final PlanDetail item = plans.get(position);
        holder.tvPlanName.setText(item.getPlanHeader());
        holder.tvPlanDescription.setText(StringUtils.fromHtmlSafe(item.getPlanDescription()));
        if (hidePrices) {
            holder.ivPlan.setVisibility(View.GONE);
            holder.tvPlanPrice.setVisibility(View.GONE);
            holder.tvPlanDuration.setVisibility(View.GONE);
        } else {
            // Picasso shows the loading_animation placeholder in ivPlan until the plan image
            // arrives.
            imageLoader.load(item.getPlanImage()).placeholder(R.drawable.loading_animation).into(holder.ivPlan);
            // Visibility is set on every bind because holders are recycled and a row must not keep
            // the previous item's state. For example, a price of 0 hides the view and skips
            // setText, while a price of 199 shows it, formatted with the adapter-wide currency and
            // locale.
            holder.tvPlanPrice.setVisibility(item.getPlanPrice() > 0 ? View.VISIBLE : View.GONE);
            if (item.getPlanPrice() > 0)
                holder.tvPlanPrice.setText(AppUtils.formatPrice(context, item.getCountryID(), currency, locale, item.getPlanPrice()));
            holder.tvPlanDuration.setText(item.getPlanValidity());
        }
        // The lambda captures this bind's item and position, so a click reports the values from
        // the row's most recent bind.
        holder.rlPlanContainer.setOnClickListener(view -> onPlanClicked(item, position, view));
    }

    private void onPlanClicked(PlanDetail item, int position, View view) {
        // The clicked view is passed along so the receiver can check its ID.
        listener.onPlanSelected(view, item, position);
    }

    class SelectPlanVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPlanName)
        TextView tvPlanName;
        @BindView(R.id.tvPlanDuration)
        TextView tvPlanDuration;
        @BindView(R.id.ivPlan)
        ImageView ivPlan;
        @BindView(R.id.tvPlanPrice)
        TextView tvPlanPrice;
        @BindView(R.id.tvPlanDescription)
        TextView tvPlanDescription;
        @BindView(R.id.rlPlanContainer)
        RelativeLayout rlPlanContainer;

        SelectPlanVH(View itemView) {
            super(itemView);
            // Fills the @BindView fields through SelectPlanAdapter$SelectPlanVH_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnPlanClickListener {
        /**
         * clickedObject is typed Object; SelectPlanAdapter always passes the row's PlanDetail.
         */
        void onPlanSelected(View view, Object clickedObject, int position);
    }
}
