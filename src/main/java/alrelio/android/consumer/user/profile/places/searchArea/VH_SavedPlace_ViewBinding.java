/*
 * Binds VH_SavedPlace's four view fields from a row view by id and clears them again on unbind.
 * Each lookup is required, so binding fails with an exception if an id is missing from the row.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_SavedPlace_ViewBinding implements Unbinder {
  private VH_SavedPlace target;

  public VH_SavedPlace_ViewBinding(VH_SavedPlace target, View source) {
    this.target = target;

    target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tvAddressType, "field 'tvAddressType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    // The divider needs only View, so it is looked up without a cast.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    VH_SavedPlace target = this.target;
    // The target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressType = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.vDivider = null;
  }
}
