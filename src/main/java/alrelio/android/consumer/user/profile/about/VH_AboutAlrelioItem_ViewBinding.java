/*
 * Binds the item holder's two views from its item view. The tvTitle field comes from id
 * tvAboutusInfoTitle, so the field name and the id differ. A missing id or wrong widget type fails
 * the lookup.
 */
package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_AboutAlrelioItem_ViewBinding implements Unbinder {
  private VH_AboutAlrelioItem target;

  public VH_AboutAlrelioItem_ViewBinding(VH_AboutAlrelioItem target, View source) {
    this.target = target;

    target.llAboutAlrelio = Utils.findRequiredViewAsType(source, R.id.llAboutAlrelio, "field 'llAboutAlrelio'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvAboutusInfoTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_AboutAlrelioItem target = this.target;
    // A second unbind throws because target was already cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAboutAlrelio = null;
    target.tvTitle = null;
  }
}
