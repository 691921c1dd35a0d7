/*
 * Fills one list row with a purchased plan: its display name, a status label, the purchase date,
 * an image and, when present, the consumer's price. bind acts only when the item's data is a
 * PlanDetail and otherwise leaves the row untouched. It writes the text views first, then starts a
 * Picasso image load, and last decides whether the price view shows, handing the formatting to
 * bindPrice. The view fields are assigned by VH_Plan_ViewBinding before bind runs, and the context
 * is read once from the row view in the constructor.
 */
package alrelio.android.consumer.service.services.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.StringUtils;

public class VH_Plan extends BaseViewHolder<AdapterItem> {
    /**
     * The image loader is supplied by whoever creates the holder and is used for both the remote
     * plan image and the placeholder.
     */
    private final Picasso picasso;
    private final Context context;

    @BindView(R.id.ivServiceHistoryIcon)
    ImageView ivServiceHistoryIcon;
    @BindView(R.id.rlServiceHistory)
    RelativeLayout rlServiceHistory;
    @BindView(R.id.tvServiceHistoryTitle)
    TextView tvServiceHistoryTitle;
    @BindView(R.id.tvServiceHistoryDate)
    TextView tvServiceHistoryDate;
    @BindView(R.id.tvServiceHistoryStatus)
    TextView tvServiceHistoryStatus;
    @BindView(R.id.tvPlanPrice)
    TextView tvPlanPrice;

    public VH_Plan(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
        this.context = itemView.getContext();
    }

    @Override
    public void bind(AdapterItem item, int pos) {
        if (item.getData() instanceof PlanDetail) {
            final PlanDetail productPlan = (PlanDetail) item.getData();
            final String status = AppUtils.getPlanStatusLabel(productPlan.getStatus());
            // The stored purchase timestamp is reparsed from a pattern with milliseconds and a
            // zone offset into a short day, abbreviated month and two-digit year label; when the
            // result is an empty string, the date view is hidden instead.
            String purchaseDate = DateUtils.convertDateFormat(productPlan.getDateOfPurchase(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM, yy", context);
            if (!purchaseDate.isEmpty()) {
                tvServiceHistoryDate.setText(purchaseDate);
            } else {
                tvServiceHistoryDate.setVisibility(View.GONE);
            }
            // The alternate display name goes through StringUtils.fromHtmlSafe, so any HTML markup
            // in it is rendered rather than shown as raw tags.
            tvServiceHistoryTitle.setText(StringUtils.fromHtmlSafe(productPlan.getAlternatePlanDisplayName()));
            tvServiceHistoryStatus.setText(status);

            // Both branches apply fit and centerCrop, so the image is sized to the view's bounds
            // and cropped to fill it, and a placeholder row looks the same as a row with a real
            // image.
            if(!TextUtils.isEmpty(productPlan.getPlanImage())) {
                picasso.load(productPlan.getPlanImage())
                        .fit()
                        .centerCrop()
                        .into(ivServiceHistoryIcon);

            }else {
                picasso.load(R.drawable.place_holder_image)
                        .fit()
                        .centerCrop()
                        .into(ivServiceHistoryIcon);
            }

            // Only a strictly positive plan price shows the price view; zero or negative hides it.
            // It is made visible before bindPrice, which can hide it again.
            if(productPlan.getPlanPrice() > 0){
                tvPlanPrice.setVisibility(View.VISIBLE);
                bindPrice(productPlan);
            }else{
                tvPlanPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When the plan or its invoice is null this does nothing and keeps the visibility bind just
     * set; a null consumer amount hides the price view.
     */
    private void bindPrice(PlanDetail productPlan) {
        if(productPlan != null && productPlan.getInvoiceAmount() != null){
            Invoice invoice = productPlan.getInvoiceAmount();
            if(invoice.getConsumerAmount() == null){
                tvPlanPrice.setVisibility(View.GONE);
                return;
            }
            // The currency code is resolved from the invoice's ID and code pair, and a matching
            // locale is looked up so the formatted price follows that currency's conventions; the
            // amount is converted to a Float first, so it is formatted at single precision.
            String currencyCode = AppUtils.getCurrencyCode(invoice.getCurrencyID(), invoice.getCurrencyCode());
            Locale locale = AppUtils.findLocaleForCurrency(context, currencyCode);
            String purchasePriceString = AppUtils.formatPrice(context, invoice.getCountryID(), currencyCode, locale, Float.valueOf(invoice.getConsumerAmount().getValue()));
            tvPlanPrice.setText(purchasePriceString);
        }
    }
}
