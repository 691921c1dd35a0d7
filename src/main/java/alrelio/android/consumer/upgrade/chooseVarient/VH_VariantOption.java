/*
 * Draws one colour or storage option as a selectable chip in SelectVariantFragment's option grids.
 * bind tells the two apart by a "#" in the option's string: such a string is parsed as a colour
 * and drawn as a 30dp square swatch with no text, and any other string is shown as text. The
 * adapters' selection binders call setSelectedState to mark a chip as chosen.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantOption;
import alrelio.android.consumer.util.AppUtils;

public class VH_VariantOption extends BaseViewHolder<VariantOption> {

    /**
     * The fragment builds both option grids from this layout and measures option widths against
     * it.
     */
    public static int layoutId = R.layout.item_variant_option;

    @BindView(R.id.btnStorageCapacity)
    TextView btnStorageCapacity;

    @BindView(R.id.item_cointainer)
    RelativeLayout itemCointainer;

    private Context context;

    VH_VariantOption(View view, Context context) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
    }

    @Override
    public void bind(VariantOption variantOption, int position) {
        // colour options carry a hex colour and are drawn as a square swatch
        if (variantOption.toString().contains("#")) {
            // Zero minimums keep the view's default minimum size from enlarging the 30dp square.
            btnStorageCapacity.setMinWidth(0);
            btnStorageCapacity.setMinHeight(0);

            // The existing params are changed and then set again, so the view lays out at the new
            // size.
            ViewGroup.LayoutParams layoutParams = btnStorageCapacity.getLayoutParams();
            layoutParams.width = AppUtils.dpToPx(30.0F, context);
            layoutParams.height = AppUtils.dpToPx(30.0F, context);
            btnStorageCapacity.setText("");
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot parse.
            btnStorageCapacity.setBackgroundColor(Color.parseColor(variantOption.toString()));
            btnStorageCapacity.setLayoutParams(layoutParams);
        } else {
            btnStorageCapacity.setText(variantOption.toString());
        }

    }

    public void setSelectedState(boolean selected) {
        // Both the container and the chip are marked, so the selected-state drawables of each can
        // respond.
        itemCointainer.setSelected(selected);
        btnStorageCapacity.setSelected(selected);
    }
}
