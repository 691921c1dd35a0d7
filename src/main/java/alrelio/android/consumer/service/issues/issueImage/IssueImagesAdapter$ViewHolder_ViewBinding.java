/*
 * Looks up the three views of an IssueImagesAdapter row and stores them in its ViewHolder. Each
 * lookup throws IllegalStateException when the row layout lacks the id, and unbind clears the
 * three fields, throwing if called twice.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class IssueImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IssueImagesAdapter.ViewHolder target;

    public IssueImagesAdapter$ViewHolder_ViewBinding(IssueImagesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivDoc = Utils.findRequiredViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
        target.rlAddDoc = Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
        target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        IssueImagesAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDoc = null;
        target.rlAddDoc = null;
        target.rlDoc = null;
    }
}
