/*
 * Finds the six views of one document row in the inflated item view and stores them in the
 * DocumentUploadAdapter.ViewHolder fields, then nulls those fields again on unbind.
 */
package alrelio.android.consumer.service.track.document;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class DocumentUploadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocumentUploadAdapter.ViewHolder target;

  public DocumentUploadAdapter$ViewHolder_ViewBinding(DocumentUploadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the item view lacks the id or the view has another widget type, so the
    // row layout must hold all six.
    target.tvDocHeading = Utils.findRequiredViewAsType(source, R.id.tvDocHeading, "field 'tvDocHeading'", TextView.class);
    target.tvDocHelp = Utils.findRequiredViewAsType(source, R.id.tvDocHelp, "field 'tvDocHelp'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
    target.rlDocument = Utils.findRequiredViewAsType(source, R.id.rlDocument, "field 'rlDocument'", RelativeLayout.class);
    target.rvDocs = Utils.findRequiredViewAsType(source, R.id.rvDocs, "field 'rvDocs'", RecyclerView.class);
    target.rlAddDoc = Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DocumentUploadAdapter.ViewHolder target = this.target;
    // unbind works once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocHeading = null;
    target.tvDocHelp = null;
    target.tvDownload = null;
    target.rlDocument = null;
    target.rvDocs = null;
    target.rlAddDoc = null;
  }
}
