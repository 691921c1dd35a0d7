/*
 * Looks up the two views of one pickup document row and stores them in the view holder's fields,
 * then clears them again on unbind.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class PickupDocumentsAdapter$PickupDocumentViewHolder_ViewBinding implements Unbinder {
  private PickupDocumentsAdapter.PickupDocumentViewHolder target;

  public PickupDocumentsAdapter$PickupDocumentViewHolder_ViewBinding(
      PickupDocumentsAdapter.PickupDocumentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row layout lacks the id or the view
    // found has another type.
    target.llDownloadDoc = Utils.findRequiredViewAsType(source, R.id.llDownloadDoc, "field 'llDownloadDoc'", LinearLayout.class);
    target.tvDownloadText = Utils.findRequiredViewAsType(source, R.id.tvDownloadText, "field 'tvDownloadText'", TextView.class);
  }

  @Override
  public void unbind() {
    PickupDocumentsAdapter.PickupDocumentViewHolder target = this.target;
    // Unbinding twice throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDownloadDoc = null;
    target.tvDownloadText = null;
  }
}
