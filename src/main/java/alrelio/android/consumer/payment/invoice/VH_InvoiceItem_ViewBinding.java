/*
 * Assigns the four row text views of VH_InvoiceItem from the item layout by id, and unbind clears
 * them again.
 */
package alrelio.android.consumer.payment.invoice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_InvoiceItem_ViewBinding implements Unbinder {
    private VH_InvoiceItem target;

    public VH_InvoiceItem_ViewBinding(VH_InvoiceItem target, View view) {
        this.target = target;
        target.tvItemName = Utils.findRequiredViewAsType(view, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        target.tvItemValue = Utils.findRequiredViewAsType(view, R.id.tvItemValue, "field 'tvItemValue'", TextView.class);
        target.tvItemNameBold = Utils.findRequiredViewAsType(view, R.id.tvItemNameBold, "field 'tvItemNameBold'", TextView.class);
        target.tvItemValueBold = Utils.findRequiredViewAsType(view, R.id.tvItemValueBold, "field 'tvItemValueBold'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_InvoiceItem target = this.target;
        // A second unbind fails with IllegalStateException, because the first one drops the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the holder release its views.
        target.tvItemName = null;
        target.tvItemValue = null;
        target.tvItemNameBold = null;
        target.tvItemValueBold = null;
    }
}
