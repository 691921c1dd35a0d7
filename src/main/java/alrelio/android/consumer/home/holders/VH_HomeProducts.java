package alrelio.android.consumer.home.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.home.models.HomeDevices;

/**
 * Row for a home device that is not added yet, showing its subcategory name and image.
 */
public class VH_HomeProducts extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvProductNameNotAdded)
    TextView tvDeviceTag1;
    @BindView(R.id.card_view_not_added)
    CardView cvFixedProduct;
    @BindView(R.id.ivProductImageNotAdded)
    ImageView ivProductImageNotAdded;

    private final Picasso picasso;

    public VH_HomeProducts(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
    }

    @Override
    public void bind(AdapterItem item, int position) {
        // Items whose data is not a HomeDevices leave the row untouched.
        if (item.getData() instanceof HomeDevices) {
            HomeDevices device = (HomeDevices) item.getData();
            tvDeviceTag1.setText(device.getProductSubCategoryName());
            // Without an image URL no load starts and the image view keeps what it shows.
            if (!TextUtils.isEmpty(device.getImageUrl())) {
                picasso.load(device.getImageUrl()).into(ivProductImageNotAdded);
            } else {
                picasso.cancelRequest(ivProductImageNotAdded);
                ivProductImageNotAdded.setImageResource(R.drawable.place_holder_image);
            }
        }
    }
}
