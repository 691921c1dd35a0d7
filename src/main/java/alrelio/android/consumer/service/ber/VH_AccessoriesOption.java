/*
 * A row holder that shows one accessories option string in its title view, using the
 * item_accessories_list layout named by layoutId.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;

public class VH_AccessoriesOption extends BaseViewHolder<String>
{

    @BindView (R.id.tvItemTitle)
    TextView tvItemTitle;

    public static int layoutId = R.layout.item_accessories_list;

    protected VH_AccessoriesOption(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(String options, int position) {
        tvItemTitle.setText(options);
    }
}
