/*
 * Binds the intro screen's step list, disclaimer text and start button from its view tree, and
 * unbind clears them again. A binding can be unbound only once.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ActivationIntroActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ActivationIntroActivity target;

    public ActivationIntroActivity_ViewBinding(ActivationIntroActivity target) {
        // Without an explicit source view, the lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ActivationIntroActivity_ViewBinding(ActivationIntroActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all three views.
        target.rvActivationSteps = Utils.findRequiredViewAsType(source, R.id.rvActivationSteps, "field 'rvActivationSteps'", RecyclerView.class);
        target.tvInsurerDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvInsurerDisclaimer, "field 'tvInsurerDisclaimer'", TextView.class);
        target.btnGetStarted = Utils.findRequiredViewAsType(source, R.id.btnGetStarted, "field 'btnGetStarted'", Button.class);
    }

    @Override
    public void unbind() {
        ActivationIntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvActivationSteps = null;
        target.tvInsurerDisclaimer = null;
        target.btnGetStarted = null;

        // The parent's bindings are cleared after this class's own fields.
        super.unbind();
    }
}
