/*
 * Shows one damage entry's display text and sets the cell's side margins from its position modulo
 * 3.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;

public class VH_Damage extends BaseViewHolder<DamageResponse> {

    @BindView(R.id.tvDamage)
    TextView tvDamage;

    protected VH_Damage(View view) {
        super(view);
    }

    @Override
    public void bind(DamageResponse item, int adapterPosition) {

        // The cast holds only while tvDamage sits inside a LinearLayout; any other parent type
        // throws here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvDamage.getLayoutParams();
        // Position 4 gives 1, a 5-pixel margin on both sides; 5 gives 2, left only; 3 gives 0,
        // right only, so each three-wide row gets gaps only between neighbouring cells.
        if (adapterPosition % 3 == 1)
            params.setMargins(5, 0, 5, 0);
        else if (adapterPosition % 3 == 2)
            params.setMargins(5, 0, 0, 0);
        else
            params.setMargins(0, 0, 5, 0);
        tvDamage.setLayoutParams(params);
        tvDamage.setText(item.getDisplayText());
    }
}
