/*
 * Fills a fixed row that either shows a given device tag or acts as an add-new-device entry with a
 * forward arrow.
 */
package alrelio.android.consumer.ownership.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.home.models.FixedProducts;

public class VH_FixedProducts extends BaseViewHolder<AdapterItem> {
    @BindView(R.id.tvDeviceTag)
    TextView tvDeviceTag;
    @BindView(R.id.ivForward)
    ImageView ivForward;

    private final Context context;

    public VH_FixedProducts(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bind(AdapterItem item, int position) {
        // The data must be a FixedProducts. A null value fails on the getDeviceTag call.
        FixedProducts product = (FixedProducts) item.getData();

        // A tagged row hides the arrow. An untagged row shows the arrow, and its label joins the
        // plus_add string and either new_tenor or new_device, chosen by
        // ManufacturerChecks.useAlternateDeviceLabel, with one space between them.
        if (!TextUtils.isEmpty(product.getDeviceTag())) {
            tvDeviceTag.setText(product.getDeviceTag());
            ivForward.setVisibility(View.GONE);
        } else {
            ivForward.setVisibility(View.VISIBLE);
            if (ManufacturerChecks.useAlternateDeviceLabel) {
                tvDeviceTag.setText(String.format("%s %s", context.getString(R.string.plus_add), context.getString(R.string.new_tenor)));
            } else {
                tvDeviceTag.setText(String.format("%s %s", context.getString(R.string.plus_add), context.getString(R.string.new_device)));
            }
        }
    }
}
