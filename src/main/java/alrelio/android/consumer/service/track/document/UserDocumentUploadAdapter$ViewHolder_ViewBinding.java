/*
 * Binds the image, the add placeholder and the container of one uploaded-file cell into the
 * UserDocumentUploadAdapter.ViewHolder fields, and nulls them on unbind.
 */
package alrelio.android.consumer.service.track.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class UserDocumentUploadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserDocumentUploadAdapter.ViewHolder target;

  public UserDocumentUploadAdapter$ViewHolder_ViewBinding(UserDocumentUploadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the cell view lacks the id or holds a different widget type.
    target.ivDoc = Utils.findRequiredViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
    target.rlAddDoc = Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
    target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserDocumentUploadAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDoc = null;
    target.rlAddDoc = null;
    target.rlDoc = null;
  }
}
