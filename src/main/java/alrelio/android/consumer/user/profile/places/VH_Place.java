/*
 * Binds one ConsumerAddress into a list row with a tag label, an address line and an edit icon.
 * bind first picks a label and colour from the address type. If the address text is non-empty, it
 * then overwrites the label with the raw type and shows the composed address and the edit icon.
 * Otherwise the address line and the icon are hidden.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.ConsumerAddress;

public class VH_Place extends BaseViewHolder<ConsumerAddress> {
    @BindView(R.id.tvPlaceTypeText)
    TextView tvPlaceTag;
    @BindView(R.id.tvPlaceAddress)
    TextView tvPlaceAddress;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    /**
     * Taken from the item view once in the constructor and used for string lookups in bind.
     */
    private Context context;

    VH_Place(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }


    @Override
    public void bind(ConsumerAddress item, int pos) {
        String addressType = item.getAddressType();
        // A switch on a null String throws NullPointerException, so this guard is needed; with a
        // null type, the tag text and colour are left as they were.
        if (addressType != null) {
            switch (addressType) {
                case "Home":
                    tvPlaceTag.setText(context.getString(R.string.add_home_address));
                    tvPlaceTag.setTextColor(ContextCompat.getColor(tvPlaceTag.getContext(), R.color.general_text));
                    break;
                case "Office":
                    tvPlaceTag.setText(context.getString(R.string.add_office_address));
                    tvPlaceTag.setTextColor(ContextCompat.getColor(tvPlaceTag.getContext(), R.color.general_text));
                    break;
                case "Other":
                    tvPlaceTag.setText(context.getString(R.string.add_other_address));
                    tvPlaceTag.setTextColor(ContextCompat.getColor(tvPlaceTag.getContext(), R.color.general_text));
                    break;
                // Any type other than Home, Office or Other, including an empty string, gets the
                // add_an_address label in the clickable colour.
                default:
                    tvPlaceTag.setText(context.getString(R.string.add_an_address));
                    tvPlaceTag.setTextColor(ContextCompat.getColor(tvPlaceTag.getContext(), R.color.clickable));
                    ivEdit.setVisibility(View.GONE);
            }
        }


        // This branch decides the final visibility of ivEdit, overriding the switch; an icon
        // hidden by the default case becomes visible again when there is address text.
        if (item.getAddress() != null && !item.getAddress().isEmpty()) {
            // Replaces the switch's label with the raw type string, so a Home row with an address
            // shows Home rather than the add_home_address text; the colour set above is kept.
            tvPlaceTag.setText(addressType);
            tvPlaceAddress.setVisibility(View.VISIBLE);

            // addRule edits the row's existing layout params in place, and setLayoutParams is
            // called so the change is applied.
            if (ManufacturerChecks.isBrandVariant) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivEdit.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                ivEdit.setLayoutParams(params);
            }

            ivEdit.setVisibility(View.VISIBLE);
            // Example: address 12 Park Road, landmark Library and postcode 560001 give 12 Park
            // Road, Library, 560001.
            String fullAddress = item.getAddress() + ", " + item.getLandmark() + ", " + item.getPostcode();
            tvPlaceAddress.setText(fullAddress);
        } else {
            tvPlaceAddress.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
        }


    }

}
