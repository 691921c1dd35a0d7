/*
 * Binds one text row of a list whose items wrap a simulated device, a storage capacity or a RAM
 * value. The row shows that item's label with fixed padding and an optional typeface.
 */
package alrelio.android.consumer.common.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.simulation.RAM;
import alrelio.android.consumer.data.models.simulation.SimulatedDevices;
import alrelio.android.consumer.data.models.simulation.StorageCapacity;
import alrelio.android.consumer.util.FallbackValue;

public class VH_DeveloperUtils extends BaseViewHolder<AdapterItem> {

    /**
     * This is the layout the holder expects, and its inflated view must contain tvData.
     */
    public static int defaultLayout = R.layout.item_bottom_sheet_with_list_without_chevron;
    @BindView(R.id.tvData)
    TextView tvData;

    private Context context;
    private Typeface typeface;

    @Override
    public void bind(AdapterItem adapterItem, int position) {
        // Stays empty for any other data type, so such rows show blank text.
        String name = "";
        if (adapterItem.getData() instanceof SimulatedDevices) {
            name = ((SimulatedDevices) adapterItem.getData()).getDisplayName();
        } else if (adapterItem.getData() instanceof StorageCapacity) {
            name = ((StorageCapacity) adapterItem.getData()).getCapacity();
        } else if (adapterItem.getData() instanceof RAM) {
            name = ((RAM) adapterItem.getData()).getRAM();
        }
        tvData.setText((CharSequence) FallbackValue.of(name, "").get());

        // The context is read from the view on each bind so that the dimension lookups below
        // resolve against the view's resources.
        context = tvData.getContext();
        int paddingTop = context.getResources().getDimensionPixelSize(R.dimen._20dp);
        int paddingSide = context.getResources().getDimensionPixelSize(R.dimen.margin_left);
        // Left and right get the same padding, and so do top and bottom.
        tvData.setPadding(paddingSide, paddingTop, paddingSide, paddingTop);

        // Without a typeface, the TextView keeps the one set by its layout.
        if (typeface != null) {
            tvData.setTypeface(typeface);
        }
    }

    public VH_DeveloperUtils(View itemView) {
        super(itemView);
    }
}
