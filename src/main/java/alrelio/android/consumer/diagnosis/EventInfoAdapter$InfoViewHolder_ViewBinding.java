/*
 * Binds the two text views of one event-info row into an InfoViewHolder's fields, and clears them
 * again on unbind.
 */
package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class EventInfoAdapter$InfoViewHolder_ViewBinding implements Unbinder {
    private EventInfoAdapter.InfoViewHolder target;

    public EventInfoAdapter$InfoViewHolder_ViewBinding(EventInfoAdapter.InfoViewHolder target, View source) {
        this.target = target;

        // Both views are required; a row layout lacking either id fails here, with the field name
        // in the message.
        target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tvInfoName, "field 'tvInfoName'", TextView.class);
        target.tvInfoValue = Utils.findRequiredViewAsType(source, R.id.tvInfoValue, "field 'tvInfoValue'", TextView.class);
    }

    @Override
    public void unbind() {
        EventInfoAdapter.InfoViewHolder target = this.target;
        // Guards against a second unbind, which throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInfoName = null;
        target.tvInfoValue = null;
    }

}
