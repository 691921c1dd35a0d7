/*
 * Connects three views from an inflated item to the fields of a VH_HomeProducts holder, and
 * disconnects them again in unbind. Each lookup throws, naming the field, if the view is missing
 * or has another type; a second unbind call throws because target is nulled on the first.
 */
package alrelio.android.consumer.home.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_HomeProducts_ViewBinding implements Unbinder {
  private VH_HomeProducts target;

  public VH_HomeProducts_ViewBinding(VH_HomeProducts target, View source) {
    this.target = target;

    // Field names differ from the view ids they are bound to, so a change of id in the layout must
    // be made here as well.
    target.tvDeviceTag1 = Utils.findRequiredViewAsType(source, R.id.tvProductNameNotAdded, "field 'tvDeviceTag1'", TextView.class);
    target.cvFixedProduct = Utils.findRequiredViewAsType(source, R.id.card_view_not_added, "field 'cvFixedProduct'", CardView.class);
    target.ivProductImageNotAdded = Utils.findRequiredViewAsType(source, R.id.ivProductImageNotAdded, "field 'ivProductImageNotAdded'", ImageView.class);
  }

  @Override public void unbind() {
    VH_HomeProducts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceTag1 = null;
    target.cvFixedProduct = null;
    target.ivProductImageNotAdded = null;
  }
}
