/*
 * Shows one vendor row: a name, an optional instruction line and a divider between rows. The name
 * is the display name, or the vendor name if the display name is empty. A recommended label is
 * added for the priority-1 vendor. The list size is fixed at construction, and the two-argument
 * bind passes it to the three-argument overload, which does all the work.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.Vendor;

public class VH_LogisticsPartner extends BaseViewHolder<Vendor> {

    @BindView(R.id.rlLSP)
    RelativeLayout rlLSP;

    @BindView(R.id.tvLSPName)
    TextView tvLSPName;

    @BindView(R.id.tvLSPInstruction)
    TextView tvLSPInstruction;

    @BindView(R.id.vDivider)
    View vDivider;

    Context context;

    /**
     * Size of the list the row is shown in.
     */
    private final int vendorListSize;

    public VH_LogisticsPartner(View itemView, int vendorListSize) {
        super(itemView);
        context = itemView.getContext();
        this.vendorListSize = vendorListSize;
    }

    /**
     * Binds through the overload that takes the list size, with the size given at creation.
     */
    @Override
    public void bind(Vendor model, int position) {
        bind(model, vendorListSize, position);
    }

    public void bind(Vendor model, int vendorListSize, int position) {
        // Stays empty when both names are empty, and an empty name also skips the recommended
        // label below.
        String vendorName = "";
        if (!TextUtils.isEmpty(model.getDisplayName())) {
            vendorName = model.getDisplayName();
        } else if (!TextUtils.isEmpty(model.getVendorName())) {
            vendorName = model.getVendorName();
        }

        // append the recommended label to the top-priority vendor when there is more than one
        if (!TextUtils.isEmpty(vendorName)
                && model.getPriority() == 1
                && vendorListSize != 1) {
            vendorName += context.getString(R.string.recommended);
        }
        tvLSPName.setText(vendorName);
        tvLSPInstruction.setText(model.getVendorRemark());
        tvLSPInstruction.setVisibility(TextUtils.isEmpty(model.getVendorRemark()) ? View.GONE : View.VISIBLE);
        // Hides the divider only on the last row, for example position 2 when the list size is 3.
        vDivider.setVisibility(position == vendorListSize-1 ? View.GONE : View.VISIBLE);
    }
}
