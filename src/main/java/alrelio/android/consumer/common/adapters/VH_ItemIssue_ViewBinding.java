/*
 * Finds tvIssue and llIssue in the given view and assigns them to a VH_ItemIssue holder. unbind
 * nulls both fields and drops the holder.
 */
package alrelio.android.consumer.common.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_ItemIssue_ViewBinding implements Unbinder {

    private VH_ItemIssue target;

    public VH_ItemIssue_ViewBinding(VH_ItemIssue target, View source) {
        this.target = target;

        // Each lookup throws if the view lacks that id or if the view has another type, so both
        // views must exist in the layout.
        target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tvIssue, "field 'tvIssue'", TextView.class);
        target.llIssue = Utils.findRequiredViewAsType(source, R.id.llIssue, "field 'llIssue'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The null check makes a second unbind call do nothing.
        if (target != null) {
            target.tvIssue = null;
            target.llIssue = null;
            target = null;
        }
    }
}
