package alrelio.android.consumer.insurance.planCustomisation.dynamichandling;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class PlanQuestionDyanmicField_ViewBinding implements Unbinder {
    private PlanQuestionDyanmicField target;

    /**
     * Fills the view fields of the question field from its inflated layout.
     */
    public PlanQuestionDyanmicField_ViewBinding(PlanQuestionDyanmicField target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvQuestionDescription = Utils.findRequiredViewAsType(source, R.id.tvQuestionDescription, "field 'tvQuestionDescription'", TextView.class);
        target.tvAnswerDescription = Utils.findRequiredViewAsType(source, R.id.tvAnswerDescription, "field 'tvAnswerDescription'", TextView.class);
        target.tvReviewTitle = Utils.findRequiredViewAsType(source, R.id.tvReviewTitle, "field 'tvReviewTitle'", TextView.class);
        target.rvPlanAnswerItems = Utils.findRequiredViewAsType(source, R.id.rv_plan_answer_items, "field 'rvPlanAnswerItems'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlanQuestionDyanmicField target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The fields are lateinit in Kotlin and cannot be cleared; the binding only lets go of
        // its target.
    }
}
