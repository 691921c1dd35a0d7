/*
 * Renders one invoice or refund row in the breakdown list. Country, currency and locale are fixed
 * when the holder is created and used for every price it formats. bind chooses between a bold
 * total style and a normal row whose colour and minus sign follow the item's sign.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.payment.models.InvoiceItem;
import alrelio.android.consumer.util.AppUtils;

public class VH_InvoiceItem extends BaseViewHolder<InvoiceItem> {
    /**
     * Public and static so the adapter builder in InvoiceActivity can inflate rows before any
     * holder exists.
     */
    public static int layoutId = R.layout.item_invoice;

    @BindView(R.id.tvItemName)
    TextView tvItemName;

    @BindView(R.id.tvItemNameBold)
    TextView tvItemNameBold;

    @BindView(R.id.tvItemValue)
    TextView tvItemValue;

    @BindView(R.id.tvItemValueBold)
    TextView tvItemValueBold;

    private Context context;


    /**
     * Copied from the activity at creation. A holder keeps these values even if a later invoice
     * changes the currency.
     */
    private int countryId = 0;
    private String currencyCode;
    private Locale locale;

    public VH_InvoiceItem(View view, int countryId, String currencyCode, Locale locale) {
        super(view);
        context = view.getContext();
        this.countryId = countryId;
        this.currencyCode = currencyCode;
        this.locale = locale;
    }

    @Override
    public void bind(InvoiceItem item, int position) {
        //handling the bold texts
        if (item.getItemName().equalsIgnoreCase("total")
                || item.getItemName().equalsIgnoreCase("amount payable")) {

            // Names "total" or "amount payable", in any letter case, show only the bold pair of
            // views.
            tvItemName.setVisibility(View.GONE);
            tvItemValue.setVisibility(View.GONE);

            tvItemNameBold.setText(item.getItemName());
            tvItemValueBold.setText(AppUtils.formatPrice(context, countryId, currencyCode, locale,
                    amountOf(item)));

            tvItemNameBold.setVisibility(View.VISIBLE);
            tvItemValueBold.setVisibility(View.VISIBLE);
        } else {

            tvItemName.setText(item.getItemName());

            // Each branch sets all four visibilities because holders are reused for rows of either
            // style.
            tvItemNameBold.setVisibility(View.GONE);
            tvItemValueBold.setVisibility(View.GONE);

            tvItemName.setVisibility(View.VISIBLE);
            tvItemValue.setVisibility(View.VISIBLE);

            // Sign 0 marks a deduction: a value of "50" shows in green as a minus sign before the
            // formatted 50. Any other sign shows the plain price in the general text colour.
            if (item.getSign() == 0) {
                tvItemValue.setTextColor(ContextCompat.getColor(context, R.color.alrelioGreen));
                tvItemValue.setText(String.format("-%s",
                        AppUtils.formatPrice(context, countryId, currencyCode, locale,
                                amountOf(item))));
            } else {
                tvItemValue.setTextColor(ContextCompat.getColor(context, R.color.general_text));
                tvItemValue.setText(AppUtils.formatPrice(context, countryId, currencyCode, locale,
                        amountOf(item)));

            }
        }
    }

    /**
     * The item's value as an amount; the presenter stores it as text, and a missing value counts
     * as 0.
     */
    private static double amountOf(InvoiceItem item) {
        // "12.5" gives 12.5. A non-numeric value makes parseDouble throw NumberFormatException.
        return TextUtils.isEmpty(item.getValue()) ? 0 : Double.parseDouble(item.getValue());
    }
}
