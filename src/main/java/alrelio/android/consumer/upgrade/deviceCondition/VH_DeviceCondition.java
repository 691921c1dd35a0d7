/*
 * Shows one DeviceCondition as a list row, with its title and description in two bound text views.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.upgrade.deviceCondition.model.DeviceCondition;

 public class VH_DeviceCondition extends BaseViewHolder<DeviceCondition> {
    /**
     * Handed to RecyclerAdapterBuilder as the row layout. The layout must contain tvConditionTitle and
     * tvConditionDescription.
     */
    public static int LAYOUT_ID = R.layout.item_device_condition;

    @BindView(R.id.tvConditionTitle)
    TextView tvConditionTitle;

    @BindView(R.id.tvConditionDescription)
    TextView tvConditionDescription;

    public VH_DeviceCondition(View v) {
        super(v);
        // Binding in the constructor makes both fields ready before the adapter's first bind call.
        ButterKnife.bind(this, v);
    }

    @Override
    public void bind(DeviceCondition itemDeviceCondition, int position) {
        // Each call overwrites both texts, so a recycled row keeps no text from its previous item.
        tvConditionTitle.setText(itemDeviceCondition.getTitle());
        tvConditionDescription.setText(itemDeviceCondition.getDescription());
    }
}
