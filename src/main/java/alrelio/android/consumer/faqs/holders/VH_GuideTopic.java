/*
 * Shows one guide topic in a list row: the name, passed through StringUtils.fromHtmlSafe, becomes
 * the title. When an image URL is present, it is loaded into the image view through the injected
 * Picasso instance. Without a URL the image view is hidden rather than given a fallback image.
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
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.util.StringUtils;

public class VH_GuideTopic extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvFAQTopic)
    TextView tvFAQTopic;
    @BindView(R.id.ivFAQImage)
    ImageView ivFAQImage;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;

    private final Picasso picasso;

    public VH_GuideTopic(View itemView, Picasso picasso) {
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
        // Rows whose data is not a GuideTopic are left untouched.
        if (item.getData() instanceof GuideTopic) {
            GuideTopic obj = (GuideTopic) item.getData();
            // A null or empty name shows as an empty title and skips fromHtmlSafe; the result is
            // kept as a CharSequence so any spans it carries reach the TextView.
            CharSequence topicName = TextUtils.isEmpty(obj.getName()) ? "" : StringUtils.fromHtmlSafe(obj.getName());
            tvFAQTopic.setText(topicName);

            if (!TextUtils.isEmpty(obj.getImageUrl())) {
                picasso.load(obj.getImageUrl()).placeholder(R.drawable.loading_animation).into(ivFAQImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // A successful load adds 5 px padding on each side.
                        ivFAQImage.setPadding(5, 5, 5, 5);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Failures are sent to the app's error reporter.
                        AlrelioApp.reportError(e);
                    }
                });
            }

            // Visibility follows the same empty-URL test as the load above.
            ivFAQImage.setVisibility(TextUtils.isEmpty(obj.getImageUrl()) ? View.GONE : View.VISIBLE);
        }
    }

}
