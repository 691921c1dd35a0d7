package alrelio.android.consumer.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.Instruction;

/**
 * Row for one Instruction in a list of steps, showing its number and text between the views vUpper
 * and vLower.
 */
public class VH_UpgradeStepItem extends BaseViewHolder<Instruction> {

    public static int layoutId = R.layout.item_steps;

    @BindView(R.id.tvStepImage)
    TextView tvStepImage;

    @BindView(R.id.tvStepName)
    TextView tvStepName;

    @BindView(R.id.vUpper)
    View vUpper;

    @BindView(R.id.vLower)
    View vLower;

    /**
     * Number of rows in the list, needed to spot the last row.
     */
    private final int count;

    protected VH_UpgradeStepItem(View view, int count) {
        super(view);
        this.count = count;
        ButterKnife.bind(this,view);
    }

    /**
     * The row is filled in the three-argument bind(), which also gets the item count needed to
     * spot the last row.
     */
    @Override
    public void bind(Instruction instruction, int position) {
        bind(instruction, count, position);
    }

    public void bind(Instruction item, int count, int position) {
        // First row hides vUpper, last row hides vLower, other rows show both. E.g. count 3:
        // position 0 hides vUpper, 1 shows both, 2 hides vLower. With one item only the first branch
        // runs.
        if (position==0){
            vUpper.setVisibility(View.INVISIBLE);
            vLower.setVisibility(View.VISIBLE);
        }else if (position==(count-1)){
            vUpper.setVisibility(View.VISIBLE);
            vLower.setVisibility(View.INVISIBLE);
        }else{
            vUpper.setVisibility(View.VISIBLE);
            vLower.setVisibility(View.VISIBLE);
        }

        tvStepImage.setText(item.getNumber());
        tvStepName.setText(item.getText());
    }
}
