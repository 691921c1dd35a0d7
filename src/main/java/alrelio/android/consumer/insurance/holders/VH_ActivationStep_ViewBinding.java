/*
 * Fills the two text-view fields of a VH_ActivationStep from views found by id under a source
 * view, and nulls them again on unbind. Unbind works only once per binding, because it clears its
 * own target reference before touching the holder.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_ActivationStep_ViewBinding implements Unbinder {
    private VH_ActivationStep target;

    public VH_ActivationStep_ViewBinding(VH_ActivationStep target, View source) {
        this.target = target;

        // Each lookup goes through Butter Knife's findRequiredViewAsType, which fails at once if
        // the id is missing from the layout or has another view type.
        target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
        target.tvStepDescription = Utils.findRequiredViewAsType(source, R.id.tvStepDescription, "field 'tvStepDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_ActivationStep target = this.target;
        // A second unbind lands here, because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStep = null;
        target.tvStepDescription = null;
    }
}
