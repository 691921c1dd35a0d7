/*
 * Shows one product subcategory as a tile with its name and an image loaded through the Picasso
 * instance passed in by the caller. Unlike the brand and product rows, this holder binds the
 * subcategory object directly rather than a wrapping AdapterItem. The image starts at
 * centre-inside, so the loading placeholder is not scaled up, and switches to fit-centre only
 * after a successful load. An empty URL shows a fixed placeholder image instead.
 */
package alrelio.android.consumer.addDevice.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.ProductSubCategory;

/**
 * Holder for subcategory tiles. It binds its own views in the constructor.
 */
public class VH_SubCategory extends BaseViewHolder<ProductSubCategory> {
    @BindView(R.id.tvSubcategoryName)
    TextView tvSubcategoryName;
    @BindView(R.id.ivSubcategoryImage)
    ImageView ivSubcategoryImage;
    @BindView(R.id.rlSubcategory)
    RelativeLayout rlSubcategory;
    private final Picasso picasso;

    public VH_SubCategory(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
        // Binding here means the view fields are set before the first bind call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ProductSubCategory item, int position) {
        tvSubcategoryName.setText(item.getProductSubCategory());
        // Reset on every bind because a recycled tile may still carry FIT_CENTER from an earlier
        // successful load.
        ivSubcategoryImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        String url = item.getSubCategoryImageUrl();
        if (!TextUtils.isEmpty(url)) {
            picasso.load(url).placeholder(R.drawable.loading_animation).noFade()
                    .into(ivSubcategoryImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            ivSubcategoryImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        @Override
                        public void onError(Exception exception) {
                            // On failure the scale type stays CENTER_INSIDE.
                            AlrelioApp.reportError(exception);
                        }
                    });
        } else {
            // Cancelling stops a load from an earlier binding of this recycled view from later
            // overwriting the placeholder.
            picasso.cancelRequest(ivSubcategoryImage);
            ivSubcategoryImage.setImageResource(R.drawable.place_holder_image);
        }
    }
}
