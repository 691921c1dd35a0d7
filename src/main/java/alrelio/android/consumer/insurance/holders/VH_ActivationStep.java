package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;

/**
 * Row for one step of the plan activation: its number and what the user does in it.
 */
public class VH_ActivationStep extends BaseViewHolder<String> {

    @BindView(R.id.tvStep)
    TextView tvStep;
    @BindView(R.id.tvStepDescription)
    TextView tvStepDescription;

    public VH_ActivationStep(View itemView) {
        super(itemView);
    }

    /**
     * Steps are numbered from 1.
     */
    @Override
    public void bind(String step, int position) {
        tvStep.setText(String.valueOf(position + 1));
        tvStepDescription.setText(step);
    }
}
