/*
 * Shows one guide subcategory in a list row: its name as the title, its post count with a singular
 * or plural label, and an image loaded through the injected Picasso instance when a subcategory
 * URL is present. Rows with no posts hide the count. Rows with no URL hide the image view instead
 * of showing a fallback.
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
import alrelio.android.consumer.faqs.models.GuideCategory;

public class VH_GuideCategory extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvFAQTopic)
    TextView tvFAQTopic;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.ivFAQImage)
    ImageView ivFAQImage;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;

    private final Picasso picasso;

    public VH_GuideCategory(View itemView, Picasso picasso) {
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
        // Data of any other type is ignored and the row keeps its previous contents.
        if (item.getData() instanceof GuideCategory) {
            GuideCategory obj = (GuideCategory) item.getData();
            // Only counts above one are plural: 1 gives "1 Article", 3 gives "3 Articles", and 0
            // gives "0 Article", which is then hidden.
            String postText = obj.getPostCount() > 1 ? "Articles" : "Article";
            String subCategory = TextUtils.isEmpty(obj.getSubCategory()) ? "" : obj.getSubCategory();
            String count = obj.getPostCount() + " " + postText;

            tvFAQTopic.setText(subCategory);
            tvNumber.setText(count);
            // Zero or negative counts hide the label entirely.
            tvNumber.setVisibility(obj.getPostCount() > 0 ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(obj.getSubcategoryURL())) {
                picasso.load(obj.getSubcategoryURL()).placeholder(R.drawable.loading_animation).into(ivFAQImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Each successful load adds 5 px of padding on every side.
                        ivFAQImage.setPadding(5, 5, 5, 5);
                    }

                    @Override
                    public void onError(Exception e) {
                        AlrelioApp.reportError(e);
                    }
                });
            }

            // Uses the same empty-URL test as the load above; no request is cancelled here, and
            // the view is just hidden.
            ivFAQImage.setVisibility(TextUtils.isEmpty(obj.getSubcategoryURL()) ? View.GONE : View.VISIBLE);
        }
    }

}
