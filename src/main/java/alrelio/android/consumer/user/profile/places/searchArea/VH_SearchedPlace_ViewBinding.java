/*
 * Binds the two views of a VH_SearchedPlace holder by ID from a source view, and clears them again
 * on unbind.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_SearchedPlace_ViewBinding implements Unbinder {
  private VH_SearchedPlace target;

  public VH_SearchedPlace_ViewBinding(VH_SearchedPlace target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in the message, if the ID is absent from
    // source or the view is not of the given type.
    target.llHolder = Utils.findRequiredViewAsType(source, R.id.llsSuggestionItemHolder, "field 'llHolder'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvSuggestionAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_SearchedPlace target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHolder = null;
    target.tvAddress = null;
  }
}
