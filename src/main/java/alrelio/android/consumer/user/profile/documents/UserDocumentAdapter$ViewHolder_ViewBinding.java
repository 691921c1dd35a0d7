/*
 * Binds the label, image, add-prompt container and tap container of a single document slot into
 * UserDocumentAdapter.ViewHolder, and releases them on unbind.
 */
package alrelio.android.consumer.user.profile.documents;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class UserDocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserDocumentAdapter.ViewHolder target;

  /**
   * A missing id or wrong view class in the slot layout makes construction throw, so all four
   * views are required.
   */
  public UserDocumentAdapter$ViewHolder_ViewBinding(UserDocumentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDocText = Utils.findRequiredViewAsType(source, R.id.tvDocText, "field 'tvDocText'", TextView.class);
    target.ivDoc = Utils.findRequiredViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
    target.rlAddDoc = Utils.findRequiredViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
    target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserDocumentAdapter.ViewHolder target = this.target;
    // Since target is nulled on the first call, repeat unbinds throw and the fields are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocText = null;
    target.ivDoc = null;
    target.rlAddDoc = null;
    target.rlDoc = null;
  }
}
