/*
 * Connects VH_FixedProducts' tag text view and forward arrow to the views with matching ids under
 * the source root, and clears them on unbind.
 */
package alrelio.android.consumer.ownership.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_FixedProducts_ViewBinding implements Unbinder {
    private VH_FixedProducts target;

    public VH_FixedProducts_ViewBinding(VH_FixedProducts target, View source) {
        this.target = target;

        target.tvDeviceTag = Utils.findRequiredViewAsType(source, R.id.tvDeviceTag, "field 'tvDeviceTag'", TextView.class);
        target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
    }

  /**
   * The target is cleared first, so calling unbind twice throws IllegalStateException on the
   * second call.
   */
  @Override
  public void unbind() {
    VH_FixedProducts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceTag = null;
    target.ivForward = null;
  }
}
