/*
 * Connects each view field of VH_ConsumerProduct to the view with the matching id under the source
 * root, and clears all of those fields again on unbind.
 */
package alrelio.android.consumer.ownership.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_ConsumerProduct_ViewBinding implements Unbinder {
    private VH_ConsumerProduct target;

    public VH_ConsumerProduct_ViewBinding(VH_ConsumerProduct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the source or the view has
        // another type. The quoted field name identifies the failing field in that message.
        target.cvConsumerProduct = Utils.findRequiredViewAsType(source, R.id.cvConsumerProduct, "field 'cvConsumerProduct'", CardView.class);
        target.ivProductThumbnail = Utils.findRequiredViewAsType(source, R.id.ivProductThumbnail, "field 'ivProductThumbnail'", ImageView.class);
        target.tvDeviceTag = Utils.findRequiredViewAsType(source, R.id.tvDeviceTag, "field 'tvDeviceTag'", TextView.class);
        target.tvDeviceDetails = Utils.findRequiredViewAsType(source, R.id.tvDeviceDetails, "field 'tvDeviceDetails'", TextView.class);
        target.tvUnderProtect = Utils.findRequiredViewAsType(source, R.id.tvUnderProtect, "field 'tvUnderProtect'", TextView.class);
        target.tvUnderSecure = Utils.findRequiredViewAsType(source, R.id.tvUnderSecure, "field 'tvUnderSecure'", TextView.class);
        target.tvInRepair = Utils.findRequiredViewAsType(source, R.id.tvInRepair, "field 'tvInRepair'", TextView.class);
        target.tvInWarranty = Utils.findRequiredViewAsType(source, R.id.tvInWarranty, "field 'tvInWarranty'", TextView.class);
        target.llInRepair = Utils.findRequiredViewAsType(source, R.id.llInRepair, "field 'llInRepair'", LinearLayout.class);
        target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
    }

  /**
   * Because target is cleared before the fields are nulled, a second unbind finds null and throws
   * instead of running again. Nulling the fields stops the holder from keeping references to the
   * views.
   */
  @Override
  public void unbind() {
    VH_ConsumerProduct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvConsumerProduct = null;
    target.ivProductThumbnail = null;
    target.tvDeviceTag = null;
    target.tvDeviceDetails = null;
    target.tvUnderProtect = null;
    target.tvUnderSecure = null;
    target.tvInRepair = null;
    target.tvInWarranty = null;
    target.llInRepair = null;
    target.ivForward = null;
  }
}
