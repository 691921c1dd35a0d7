package alrelio.android.consumer.service.ber;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.service.models.ber.BEROption;

/**
 * Row holder for one BER option (item_ber_option): heading, description, and the proceed arrow
 * for options that allow an action. The views are bound by VH_BEROption_ViewBinding.
 */
public class VH_BEROption extends BaseViewHolder<BEROption> {

    TextView tvBEROptionTitle;
    TextView tvBEROptionDescription;
    RecyclerView rvOptionLists;
    RelativeLayout rlBEROption;
    View divider;
    ImageView ivProceedOption;

    public VH_BEROption(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BEROption option, int position) {
        tvBEROptionTitle.setText(option.getSectionHeading());
        tvBEROptionDescription.setText(option.getSectionDescription());
        // An empty description leaves no blank line under the heading.
        tvBEROptionDescription.setVisibility(TextUtils.isEmpty(option.getSectionDescription()) ? View.GONE : View.VISIBLE);
        rvOptionLists.setVisibility(View.GONE);
        ivProceedOption.setVisibility(option.isAllowAction() ? View.VISIBLE : View.INVISIBLE);
        divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }
}
