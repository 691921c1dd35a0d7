/*
 * Looks up the accessories row's title view inside the given item view at construction and clears
 * it on unbind. The lookup throws if R.id.tvItemTitle is missing or is not a TextView.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import oppo.consumer.android.R;

public class VH_AccessoriesOption_ViewBinding implements Unbinder {

    private VH_AccessoriesOption target;

    public VH_AccessoriesOption_ViewBinding(VH_AccessoriesOption target, View source) {
        this.target = target;

        target.tvItemTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_AccessoriesOption target = this.target;
        // Unbinding twice throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemTitle = null;
    }
}
