/*
 * Butter Knife binding for the adapter's header holder: the constructor finds android.R.id.text1
 * in the row view and stores it in the holder's text1 field, and unbind clears that field and the
 * target again.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IssuesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private IssuesAdapter.HeaderViewHolder target;

    public IssuesAdapter$HeaderViewHolder_ViewBinding(IssuesAdapter.HeaderViewHolder headerViewHolder, View view) {
        target = headerViewHolder;
        headerViewHolder.text1 = Utils.findRequiredViewAsType(view, android.R.id.text1, "field 'text1'", TextView.class);
    }

    @Override
    public void unbind() {
        IssuesAdapter.HeaderViewHolder headerViewHolder = target;
        // target is nulled on the first unbind, so calling unbind a second time reaches the throw.
        if (headerViewHolder != null) {
            target = null;
            headerViewHolder.text1 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
