/*
 * Shows one FAQ topic in a list row: bind writes the topic name into the text view. When the topic
 * has an image URL, it loads that URL into the image view through the injected Picasso instance;
 * otherwise it shows a fixed fallback image. The view fields are assigned by
 * VH_FAQTopic_ViewBinding.
 */
package alrelio.android.consumer.faqs.holders;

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
import alrelio.android.consumer.faqs.models.FAQTopic;

public class VH_FAQTopic extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvFAQTopic)
    TextView tvFAQTopic;
    @BindView(R.id.ivFAQImage)
    ImageView ivFAQImage;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;

    private final Picasso picasso;

    public VH_FAQTopic(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
    }

    /**
     * All binding happens in the three-argument overload.
     */
    @Override
    public void bind(AdapterItem item, int position) {
        bind(item, position, getAdapterPosition());
    }

    public void bind(AdapterItem item, int position, int adapterPosition) {
        // Items carrying any other data type are ignored, so the recycled row keeps whatever it
        // showed before.
        if (item.getData() instanceof FAQTopic) {
            FAQTopic obj = (FAQTopic) item.getData();
            tvFAQTopic.setText(obj.getName());

            // With a null or empty URL no load starts; any pending load is cancelled and the layout's placeholder is shown.
            if (!TextUtils.isEmpty(obj.getImageUrl())) {
                picasso.load(obj.getImageUrl()).placeholder(R.drawable.loading_animation).into(ivFAQImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Padding of 5 px per side is added once an image arrives and stays on
                        // this recycled view for later rows.
                        ivFAQImage.setPadding(5, 5, 5, 5);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Load failures go to the app-wide error reporter; the callback changes
                        // nothing else in the row.
                        AlrelioApp.reportError(e);
                    }
                });
            } else {
                // Cancelling stops an older load for this recycled view from later replacing the
                // fallback image.
                picasso.cancelRequest(ivFAQImage);
                ivFAQImage.setImageResource(R.drawable.place_holder_image);
            }
        }
    }

}
