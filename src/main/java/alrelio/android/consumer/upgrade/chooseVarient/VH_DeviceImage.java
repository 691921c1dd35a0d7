/*
 * Shows one image URL of the upgrade model in the fragment's image pager, loading it through the
 * Picasso instance the fragment passes in. bind treats a null or empty URL as no image and shows
 * the placeholder. Any other URL shows a loading drawable, then the image or, on failure, the
 * placeholder, and the failure is passed to AlrelioApp.reportError.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.util.FallbackValue;

public class VH_DeviceImage extends BaseViewHolder<String> {

    @BindView(R.id.ivDeviceImage)
    ImageView ivDeviceImage;

    @BindView(R.id.lldeviceImage)
    LinearLayout llDeviceImage;

    /**
     * Shared instance from SelectVariantFragment's injection; this holder never creates its own.
     */
    private final Picasso picasso;

    public VH_DeviceImage(View view, Picasso picasso) {
        super(view);
        ButterKnife.bind(this, view);
        this.picasso = picasso;
    }

    @Override
    public void bind(String imageUrl, int position) {
        String imageUri = FallbackValue.of(imageUrl, "").get();
        if (TextUtils.isEmpty(imageUri)) {
            // A recycled holder may still have a load running for its old URL, which would later
            // overwrite the placeholder, so that load is cancelled first.
            picasso.cancelRequest(ivDeviceImage);
            ivDeviceImage.setImageResource(R.drawable.place_holder_image);
        } else
            picasso.load(imageUri)
                    .error(R.drawable.place_holder_image)
                    .noFade()
                    .placeholder(R.drawable.loading_animation)
                    .into(ivDeviceImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // Picasso already shows the error drawable; this only reports the
                            // exception.
                            AlrelioApp.reportError(e);
                        }
                    });
    }
}
