/*
 * Butter Knife binding for the issue chip holder: the constructor fills tvIssue and llIssue from
 * the row view, and unbind sets both back to null.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class IssuesAdapter$IssueViewHolder_ViewBinding implements Unbinder {
    private IssuesAdapter.IssueViewHolder target;

    public IssuesAdapter$IssueViewHolder_ViewBinding(IssuesAdapter.IssueViewHolder issueViewHolder, View view) {
        target = issueViewHolder;
        // findRequiredViewAsType fails at once if the inflated layout lacks one of these ids or
        // the view has another type.
        issueViewHolder.tvIssue = Utils.findRequiredViewAsType(view, R.id.tvIssue, "field 'tvIssue'", TextView.class);
        issueViewHolder.llIssue = Utils.findRequiredViewAsType(view, R.id.llIssue, "field 'llIssue'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IssuesAdapter.IssueViewHolder issueViewHolder = target;
        // The first unbind nulls target, so any later call throws "Bindings already cleared."
        if (issueViewHolder != null) {
            target = null;
            issueViewHolder.tvIssue = null;
            issueViewHolder.llIssue = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
