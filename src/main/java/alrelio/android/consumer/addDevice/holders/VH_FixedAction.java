package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;

/**
 * Row holder for the fixed action at the end of the brand or model list ("can't find it"),
 * showing the item's text.
 */
public class VH_FixedAction extends BaseViewHolder<AdapterItem> {
    @BindView(R.id.tvBrandName)
    TextView tvBrandlName;
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;
    @BindView(R.id.ivChevron)
    ImageView ivChevron;

    public VH_FixedAction(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AdapterItem item, int position) {
        // item_fixed_action items carry their label as data.
        tvBrandlName.setText(String.valueOf(item.getData()));
    }
}
