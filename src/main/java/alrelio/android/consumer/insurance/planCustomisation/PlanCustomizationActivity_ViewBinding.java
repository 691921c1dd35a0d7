/*
 * Binds the activity's views after the base binding: it looks up the decor layout, the update
 * button and the amount label in the given root, and forwards clicks on the button to
 * onUpdateClicked.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanCustomizationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PlanCustomizationActivity target;

    private View btnUpdateView;

    public PlanCustomizationActivity_ViewBinding(PlanCustomizationActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public PlanCustomizationActivity_ViewBinding(PlanCustomizationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The required lookups throw if a view id is missing or has the wrong type, so the layout
        // must contain all three views.
        target.llDecorView = Utils.findRequiredViewAsType(source, R.id.ll_decor, "field 'llDecorView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onUpdateClicked'");
        target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        btnUpdateView = view;
        // The listener is debounced, so rapid repeated taps do not reach onUpdateClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUpdateClicked(clicked);
            }
        });
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    }
}
