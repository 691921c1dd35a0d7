package alrelio.android.consumer.common.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;

/**
 * A selectable chip (item_issue) showing the item's text, as used for issues and plan answers.
 */
public class VH_ItemIssue<T> extends BaseViewHolder<T> {

    @BindView(R.id.tvIssue)
    TextView tvIssue;
    @BindView(R.id.llIssue)
    LinearLayout llIssue;

    public VH_ItemIssue(View itemView) {
        super(itemView);
    }

    /**
     * Shows the item's toString(), the same text the chip width is measured from.
     */
    @Override
    public void bind(T item, int position) {
        tvIssue.setText(String.valueOf(item));
    }

    public void setSelected(boolean selected) {
        tvIssue.setSelected(selected);
        llIssue.setSelected(selected);
    }
}
