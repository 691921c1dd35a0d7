/*
 * Shows one product as a list row by putting its product name into a text view. The view fields
 * are ButterKnife fields assigned by the companion binding class.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.ownership.models.Product;

public class VH_Model extends BaseViewHolder<AdapterItem> {
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.rlModelName)
    RelativeLayout rlModelName;
    private Product product;

    public VH_Model(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AdapterItem item, int position) {
        // Assumes the item's data is a Product; any other type makes this cast throw
        // ClassCastException.
        product = (Product) item.getData();
        tvModelName.setText(product.getProductName());
    }

    public void bindPayload(AdapterItem item, int position) {

    }
}
