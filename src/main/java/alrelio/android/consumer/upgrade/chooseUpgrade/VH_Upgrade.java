/*
 * Shows one upgrade offer in the grid: its name, the discounted and struck prices formatted in the
 * app's currency, and a product image loaded with Picasso. The views are bound in the constructor,
 * and bind() fills them from an UpgradeItem. The Picasso instance comes from the fragment that
 * creates each holder.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.upgrade.chooseUpgrade.models.UpgradeItem;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FormatUtils;

public class VH_Upgrade extends BaseViewHolder<UpgradeItem> {

    @BindView(R.id.ivUpgradePhone)
    ImageView ivUpgradePhone;

    @BindView(R.id.tvUpgradePhoneName)
    TextView tvUpgradePhoneName;

    @BindView(R.id.tvUpgradePhoneSpec)
    TextView tvUpgradePhoneSpec;

    @BindView(R.id.tvDiscountedPrice)
    TextView tvDiscountedPrice;

    @BindView(R.id.tvStrikePrice)
    TextView tvStrikePrice;

    private Picasso picasso;

    /**
     * Binding in the constructor means every view field is set before the first bind().
     */
    public VH_Upgrade(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(UpgradeItem item, int position) {

        // A null item leaves every view unchanged, including values left over from an item shown
        // earlier in this holder.
        if (item != null) {
            // A null name keeps whatever text the view already shows.
            if (item.getName() != null) {
                tvUpgradePhoneName.setText(item.getName());
            }

            // Prices become strings through concatenation, so a price of 4999 reaches
            // formatCurrency as the string 4999.
            tvDiscountedPrice.setText(FormatUtils.formatCurrency(AppUtils.getCurrencyId(), item.getDiscountedPrice() + ""));

            tvStrikePrice.setText(FormatUtils.formatCurrency(AppUtils.getCurrencyId(), item.getStrikePrice() + ""));

            // A null or empty URL skips loading; any pending request is cancelled and the
            // placeholder image is shown instead.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                picasso.load(item.getImageUrl())
                        .error(R.drawable.place_holder_image)
                        .noFade()
                        .placeholder(R.drawable.loading_animation)
                        .into(ivUpgradePhone, new Callback() {
                            // Clears the padding once the image arrives, so the loaded image fills
                            // the view with no inset; nothing here restores that padding on later
                            // binds.
                            @Override
                            public void onSuccess() {

                                ivUpgradePhone.setPadding(0, 0, 0, 0);

                            }

                            @Override
                            public void onError(Exception e) {
                                // Load failures are reported here, while Picasso shows the error
                                // drawable set above.
                                AlrelioApp.reportError(e);
                            }


                        });
            } else {
                picasso.cancelRequest(ivUpgradePhone);
                ivUpgradePhone.setImageResource(R.drawable.place_holder_image);
            }
        }

    }

}
