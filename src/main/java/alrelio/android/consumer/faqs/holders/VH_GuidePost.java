package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.faqs.models.GuidePost;

/**
 * Row for a GuidePost item, drawn in the FAQ question layout. It shows the post title.
 */
public class VH_GuidePost extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvFAQQuestion)
    TextView tvFAQQuestion;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;

    public VH_GuidePost(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AdapterItem item, int position) {
        // Items whose data is not a GuidePost leave the row untouched.
        if (item.getData() instanceof GuidePost) {
            tvFAQQuestion.setText(((GuidePost) item.getData()).getPostTitle());
        }
    }
}
