package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.faqs.models.FAQQuestion;

/**
 * Row for an FAQQuestion item. It shows the question name.
 */
public class VH_FAQQuestion extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvFAQQuestion)
    TextView tvFAQQuestion;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;

    public VH_FAQQuestion(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AdapterItem item, int position) {
        // Items whose data is not an FAQQuestion leave the row untouched.
        if (item.getData() instanceof FAQQuestion) {
            tvFAQQuestion.setText(((FAQQuestion) item.getData()).getName());
        }
    }
}
