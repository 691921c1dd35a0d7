/*
 * Binds VH_Damage's single text view by id with ButterKnife and clears it on unbind; a missing or
 * wrongly typed tvDamage throws during construction.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_Damage_ViewBinding implements Unbinder {

    private VH_Damage target;

    public VH_Damage_ViewBinding(VH_Damage target, View source) {
        this.target = target;
        target.tvDamage = Utils.findRequiredViewAsType(source, R.id.tvDamage, "field 'tvDamage'",
                TextView.class);
    }

    @Override
    public void unbind() {
        VH_Damage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw rather than repeat.
        this.target = null;

        target.tvDamage = null;
    }
}
