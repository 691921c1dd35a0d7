/*
 * Shows one brand as a list row: the brand name as text and its logo loaded from a URL through the
 * Picasso instance handed in by the creator. The view fields carry ButterKnife annotations and are
 * assigned by the companion binding class. While the logo loads, the image view uses wide padding
 * and centre-inside scaling around an animated placeholder. After a successful load it switches to
 * fit-centre with a small padding.
 */
package alrelio.android.consumer.addDevice.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.Brand;

public class VH_Brand extends BaseViewHolder<AdapterItem> {
    private final Picasso picasso;
    @BindView(R.id.ivBrandImage)
    ImageView ivModel;
    @BindView(R.id.tvBrandName)
    TextView tvModel;
    @BindView(R.id.rlBrandHolder)
    RelativeLayout rlHolder;
    private Brand brand;

    public VH_Brand(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
    }

    @Override
    public void bind(AdapterItem item, int position) {
        // Items whose data is not a Brand are skipped entirely, so a recycled holder keeps the
        // text and image from its previous binding.
        if (item.getData() instanceof Brand) {
            brand = (Brand) item.getData();
            tvModel.setText(brand.getBrandName());
            // Padding values are raw pixels. The reset is needed on every bind because an earlier
            // successful load on this recycled view left the padding at 5.
            ivModel.setPadding(28, 28, 28, 28);
            String url = brand.getBrandUrl();
            ivModel.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (!TextUtils.isEmpty(url)) {
                picasso.load(url).placeholder(R.drawable.loading_animation).noFade()
                        .into(ivModel, new Callback() {
                            @Override
                            public void onSuccess() {
                                ivModel.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                ivModel.setPadding(5, 5, 5, 5);
                            }

                            @Override
                            public void onError(Exception exception) {
                                // On failure the scale type and padding stay at their loading
                                // values.
                                AlrelioApp.reportError(exception);
                            }
                        });
            } else {
                // Cancelling first stops a load started by an earlier binding of this recycled
                // view from later replacing the placeholder.
                picasso.cancelRequest(ivModel);
                ivModel.setImageResource(R.drawable.place_holder_image);
            }
        }
    }

    public void bindPayload(AdapterItem item, int position) {

    }
}
