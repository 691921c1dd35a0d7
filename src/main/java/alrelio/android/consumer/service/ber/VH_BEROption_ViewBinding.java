/*
 * Fills the six view fields of a VH_BEROption row from its item view and nulls them again in
 * unbind. Several fields are bound to ids with different names, such as rlBEROption to
 * R.id.rlOption and divider to R.id.vBEROptionDivider. Renaming either a field or an id therefore
 * needs both sides updated.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import oppo.consumer.android.R;

public class VH_BEROption_ViewBinding implements Unbinder
{
    private VH_BEROption target;

    public VH_BEROption_ViewBinding(VH_BEROption target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws while the row is
        // being created.
        target.tvBEROptionTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOptionTitle, "field 'tvBEROptionTitle'", TextView.class);
        target.tvBEROptionDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOptionDescription, "field 'tvBEROptionDescription'", TextView.class);
        target.rvOptionLists = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvOptionLists, "field 'rvOptionLists'", RecyclerView.class);
        target.rlBEROption = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlOption, "field 'rlBEROption'", RelativeLayout.class);
        // divider is found as a plain View, so any view type under that id is accepted.
        target.divider = butterknife.internal.Utils.findRequiredView(source, R.id.vBEROptionDivider, "field 'divider'");
        target.ivProceedOption = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivProceedOption, "field 'ivProceedOption'", ImageView.class);
    }

    @Override
    public void unbind() {
        VH_BEROption target = this.target;
        // A second unbind throws. After the first, target is null and all six fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBEROptionTitle = null;
        target.tvBEROptionDescription = null;
        target.rvOptionLists = null;
        target.rlBEROption = null;
        target.divider = null;
        target.ivProceedOption = null;
    }
}
