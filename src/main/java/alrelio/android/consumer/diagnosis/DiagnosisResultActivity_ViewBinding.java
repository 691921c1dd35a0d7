package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Wires the result screen's views and click handlers onto the target activity.
 */
public class DiagnosisResultActivity_ViewBinding extends BaseActivity_ViewBinding {

    private DiagnosisResultActivity target;

    /**
     * References to the three buttons whose click listeners this binding sets.
     */
    private View btnLeftView;
    private View btnRightView;
    private View btnDoneView;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set.
     */
    public DiagnosisResultActivity_ViewBinding(DiagnosisResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiagnosisResultActivity_ViewBinding(DiagnosisResultActivity target, View view) {
        super(target, view);

        this.target = target;

        target.rvDiagnosisGroupResult = butterknife.a.b_2.b(view, R.id.rvDiagnosisGroupResult, "field 'rvDiagnosisGroupResult'", RecyclerView.class);
        target.rlActionButtons = butterknife.a.b_2.b(view, R.id.rlActionButtons, "field 'rlActionButtons'", RelativeLayout.class);

        View viewLeft = butterknife.a.b_2.a(view, R.id.btnLeft, "field 'btnLeft' and method 'onClickLeft'");
        target.btnLeft = butterknife.a.b_2.c(viewLeft, R.id.btnLeft, "field 'btnLeft'", Button.class);
        btnLeftView = viewLeft;
        // Each click is forwarded to the matching target method with the clicked view.
        btnLeftView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View view) {
                target.onClickLeft(view);
            }
        });

        View viewRight = butterknife.a.b_2.a(view, R.id.btnRight, "field 'btnRight' and method 'onClickRight'");
        target.btnRight = butterknife.a.b_2.c(viewRight, R.id.btnRight, "field 'btnRight'", Button.class);
        btnRightView = viewRight;
        btnRightView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View view) {
                target.onClickRight(view);
            }
        });

        View viewDone = butterknife.a.b_2.a(view, R.id.btn_done, "field 'btnDone' and method 'onClickDone'");
        target.btnDone = butterknife.a.b_2.c(viewDone, R.id.btn_done, "field 'btnDone'", Button.class);
        btnDoneView = viewDone;
        btnDoneView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View view) {
                target.onClickDone(view);
            }
        });

        // repairOption is bound with no click handler; onCreate only toggles its visibility.
        target.repairOption = butterknife.a.b_2.b(view, R.id.repair_option, "field 'repairOption'", LinearLayout.class);

    }

}
