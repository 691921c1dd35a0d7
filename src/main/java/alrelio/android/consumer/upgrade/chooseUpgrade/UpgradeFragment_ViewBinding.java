/*
 * Looks up the fragment's list and loading views in an inflated layout, assigns them to the
 * fragment's fields, and clears those fields again on unbind.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import oppo.consumer.android.R;

import butterknife.internal.Utils;

public class UpgradeFragment_ViewBinding implements Unbinder {
    private UpgradeFragment target;

    /**
     * findRequiredViewAsType fails if either id is missing from the source view or belongs to a
     * view of another type.
     */
    public UpgradeFragment_ViewBinding(UpgradeFragment target, View source) {
        this.target = target;

        target.rv_chose_upgrade = Utils.findRequiredViewAsType(source, R.id.rv_chose_upgrade, "field 'rv_chose_upgrade'", RecyclerView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    }

    /**
     * target is cleared first, so a second unbind throws; after unbind both view fields of the
     * fragment are null.
     */
    public void unbind() {
        UpgradeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv_chose_upgrade = null;
        target.rlLoading = null;
    }
}
