/*
 * Shows one saved address row: the type in one text view, and address, landmark and postcode
 * joined by commas in another. The two-argument constructor, when its flag is true, hides the
 * divider and gives the row a highlight background; the one-argument constructor keeps the layout
 * defaults.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.ConsumerAddress;

public class VH_SavedPlace extends BaseViewHolder<ConsumerAddress> {

    @BindView(R.id.tvAddressType)
    TextView tvAddressType;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.llAddress)
    public LinearLayout llAddress;

    @BindView(R.id.vDivider)
    View vDivider;


    public VH_SavedPlace(View itemView, boolean longClickEnabled) {
        super(itemView);
        // The views are used right after super, so they must already be bound by that point.
        if(longClickEnabled) {
            vDivider.setVisibility(View.GONE);
            llAddress.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.selector_highlight));
        }
    }

    public VH_SavedPlace(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final ConsumerAddress item, final int position) {
        tvAddressType.setText(item.getAddressType());
        final String address = item.getAddress();
        final String landmark = item.getLandmark();
        final String postcode = item.getPostcode();
        // String.format writes a null part as the text "null", so a missing landmark gives "12
        // Main St,null,560001".
        tvAddress.setText(String.format("%s,%s,%s", address, landmark, postcode));
    }
}
