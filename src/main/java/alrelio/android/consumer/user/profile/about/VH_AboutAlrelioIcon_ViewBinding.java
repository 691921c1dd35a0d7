/*
 * Binds the icon holder's ivIcon from its item view; the lookup fails if the id is missing or is
 * not an ImageView, and a second unbind throws IllegalStateException.
 */
package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_AboutAlrelioIcon_ViewBinding implements Unbinder {
  private VH_AboutAlrelioIcon target;

  public VH_AboutAlrelioIcon_ViewBinding(VH_AboutAlrelioIcon target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_AboutAlrelioIcon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
  }
}
