/*
 * Binds PlanActivationActivity's fields to views looked up by id in a root view, casting each to
 * its field type. ivBack is wired to dismissView and btnNext to goToPlansActivated through
 * debouncing click listeners. Both clickable views are also kept in fields of this binding.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanActivationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PlanActivationActivity target;

    private View ivBackView;

    private View btnNextView;

    public PlanActivationActivity_ViewBinding(PlanActivationActivity target) {
        // The window's decor view serves as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public PlanActivationActivity_ViewBinding(final PlanActivationActivity target, View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        View view;
        // The lookup fails with this description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'dismissView'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops rapid repeat taps, so Back is not pressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissView();
            }
        });
        target.rvActivationPlans = Utils.findRequiredViewAsType(source, R.id.rvActivationPlans, "field 'rvActivationPlans'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'goToPlansActivated'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view on, so the click tracking in goToPlansActivated records
                // btnNext.
                target.goToPlansActivated(p0);
            }
        });
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.llInstructions = Utils.findRequiredViewAsType(source, R.id.llInstructions, "field 'llInstructions'", LinearLayout.class);
        target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tvInstructions, "field 'tvInstructions'", TextView.class);
    }
}
