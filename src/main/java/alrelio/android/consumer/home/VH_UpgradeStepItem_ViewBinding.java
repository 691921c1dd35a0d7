/*
 * Looks up the step number and step name TextViews and the vUpper and vLower views of a
 * VH_UpgradeStepItem, then stores them in its fields. unbind() nulls all four and works only once.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import oppo.consumer.android.R;

import butterknife.internal.Utils;

public class VH_UpgradeStepItem_ViewBinding implements Unbinder {
    private VH_UpgradeStepItem target;

    public VH_UpgradeStepItem_ViewBinding(VH_UpgradeStepItem target, View source) {
        this.target = target;

        target.tvStepImage = Utils.findRequiredViewAsType(source, R.id.tvStepImage, "field 'tvStepImage'", TextView.class);
        target.tvStepName = Utils.findRequiredViewAsType(source, R.id.tvStepName, "field 'tvStepName'", TextView.class);
        // vUpper and vLower are bound as plain View with no type cast. Their lookups still throw
        // if the id is absent.
        target.vUpper = Utils.findRequiredView(source, R.id.vUpper, "field 'vUpper'");
        target.vLower = Utils.findRequiredView(source, R.id.vLower, "field 'vLower'");
    }

    @Override
    public void unbind() {
        VH_UpgradeStepItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStepImage = null;
        target.tvStepName = null;
        target.vUpper = null;
        target.vLower = null;
    }
}
