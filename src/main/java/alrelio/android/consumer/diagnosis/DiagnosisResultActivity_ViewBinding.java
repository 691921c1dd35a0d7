/*
 * Binds DiagnosisResultActivity's views by id to its fields and sends clicks on the left, right
 * and done buttons to onClickLeft, onClickRight and onClickDone. Each required lookup fails with
 * an error naming the field when its id is absent from the given view tree. The clickable views
 * are also kept in this binding's own fields.
 */
package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DiagnosisResultActivity_ViewBinding extends BaseActivity_ViewBinding {

    private DiagnosisResultActivity target;

    private View btnLeftView;
    private View btnRightView;
    private View btnDoneView;

    public DiagnosisResultActivity_ViewBinding(DiagnosisResultActivity target) {
        // Uses the window's decor view as the search root, so an id anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public DiagnosisResultActivity_ViewBinding(DiagnosisResultActivity target, View view) {
        super(target, view);

        this.target = target;

        target.rvDiagnosisGroupResult = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rvDiagnosisGroupResult, "field 'rvDiagnosisGroupResult'", RecyclerView.class);
        target.rlActionButtons = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rlActionButtons, "field 'rlActionButtons'", RelativeLayout.class);

        View viewLeft = butterknife.internal.Utils.findRequiredView(view, R.id.btnLeft, "field 'btnLeft' and method 'onClickLeft'");
        target.btnLeft = butterknife.internal.Utils.castView(viewLeft, R.id.btnLeft, "field 'btnLeft'", Button.class);
        btnLeftView = viewLeft;
        // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself
        // on the main thread after a handled click, so a fast double tap triggers the handler
        // once.
        btnLeftView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickLeft(view);
            }
        });

        View viewRight = butterknife.internal.Utils.findRequiredView(view, R.id.btnRight, "field 'btnRight' and method 'onClickRight'");
        target.btnRight = butterknife.internal.Utils.castView(viewRight, R.id.btnRight, "field 'btnRight'", Button.class);
        btnRightView = viewRight;
        btnRightView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickRight(view);
            }
        });

        View viewDone = butterknife.internal.Utils.findRequiredView(view, R.id.btn_done, "field 'btnDone' and method 'onClickDone'");
        target.btnDone = butterknife.internal.Utils.castView(viewDone, R.id.btn_done, "field 'btnDone'", Button.class);
        btnDoneView = viewDone;
        btnDoneView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickDone(view);
            }
        });

        target.repairOption = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.repair_option, "field 'repairOption'", LinearLayout.class);

    }

}
