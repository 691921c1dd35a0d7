/*
 * Binds the three view fields of UploadInvoiceAdapter.ViewHolder to views found by id in the item
 * layout; findRequiredViewAsType fails at once, naming the field, if a view is missing or of the
 * wrong type. unbind clears those fields and its own target reference, so a second call does
 * nothing.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class UploadInvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private UploadInvoiceAdapter.ViewHolder target;

    public UploadInvoiceAdapter$ViewHolder_ViewBinding(UploadInvoiceAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivDoc = Utils.findRequiredViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
        target.rlAddDoc = Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
        target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UploadInvoiceAdapter.ViewHolder target = this.target;
        this.target = null;
        if (target != null) {
            target.ivDoc = null;
            target.rlAddDoc = null;
            target.rlDoc = null;
        }
    }

}
