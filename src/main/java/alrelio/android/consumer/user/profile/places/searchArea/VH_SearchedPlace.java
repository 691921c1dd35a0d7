/*
 * View holder for one row of place search results; bind writes the suggestion's description into
 * the address text.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.address.PlaceSuggestion;

/**
 * Row for one place suggestion of the search, showing its description.
 */
public class VH_SearchedPlace extends BaseViewHolder<PlaceSuggestion> {

    /**
     * Bound by ButterKnife from the row layout; bind never reads it.
     */
    @BindView(R.id.llsSuggestionItemHolder)
    LinearLayout llHolder;

    @BindView(R.id.tvSuggestionAddress)
    TextView tvAddress;

    public VH_SearchedPlace(View itemView) {
        super(itemView);
    }

    /**
     * position is ignored; the row depends only on the suggestion passed in.
     */
    @Override
    public void bind(PlaceSuggestion item, int position) {
        tvAddress.setText(item.getDescription());
    }
}
