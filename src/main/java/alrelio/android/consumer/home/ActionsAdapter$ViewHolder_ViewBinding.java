/*
 * Connects an ActionsAdapter.ViewHolder to its inflated action row: the constructor finds the
 * action title, icon, holder layout and notification badge views by id and assigns them to the
 * holder's fields, which onBindViewHolder reads for each row. unbind releases all four references.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class ActionsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ActionsAdapter.ViewHolder target;

    public ActionsAdapter$ViewHolder_ViewBinding(ActionsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tvActionName, "field 'tvActionName'", TextView.class);
        target.ivActionImage = Utils.findRequiredViewAsType(source, R.id.ivActionImage, "field 'ivActionImage'", ImageView.class);
        target.rlActionHolder = Utils.findRequiredViewAsType(source, R.id.rlActionHolder, "field 'rlActionHolder'", RelativeLayout.class);
        // Each lookup throws if the layout lacks that id, so item_action must contain all four
        // views.
        target.tvActionNotification = Utils.findRequiredViewAsType(source, R.id.tvActionNotification, "field 'tvActionNotification'", TextView.class);
    }

    @Override
    public void unbind() {
        ActionsAdapter.ViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionName = null;
        target.ivActionImage = null;
        target.rlActionHolder = null;
        target.tvActionNotification = null;
    }
}
