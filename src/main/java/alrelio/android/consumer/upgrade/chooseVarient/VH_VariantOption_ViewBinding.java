/*
 * Connects VH_VariantOption's option chip and its container to the views of one inflated option
 * item by id. The constructor fails with the quoted field description when an id is missing or the
 * view has the wrong type, and unbind clears both fields.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_VariantOption_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses its null to refuse a second call.
     */
    private VH_VariantOption target;

    public VH_VariantOption_ViewBinding(VH_VariantOption target, View source) {
        this.target = target;

        target.btnStorageCapacity = Utils.findRequiredViewAsType(source, R.id.btnStorageCapacity, "field 'btnStorageCapacity'", TextView.class);
        target.itemCointainer = Utils.findRequiredViewAsType(source, R.id.item_cointainer, "field 'itemCointainer'", RelativeLayout.class);
    }

    /**
     * May run only once; a second call throws. Afterwards both view fields are null.
     */
    @Override
    public void unbind() {
        VH_VariantOption target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnStorageCapacity = null;
        target.itemCointainer = null;
    }
}
