/*
 * Connects the five views that VH_TrackRepair declares with @BindView to its fields by id, and
 * clears them in unbind. Each lookup throws, naming the field, if the view is missing from the
 * source or has another type.
 */
package alrelio.android.consumer.home.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_TrackRepair_ViewBinding implements Unbinder {
  private VH_TrackRepair target;

  public VH_TrackRepair_ViewBinding(VH_TrackRepair target, View source) {
    this.target = target;

    target.ivTrackImage = Utils.findRequiredViewAsType(source, R.id.ivTrackImage, "field 'ivTrackImage'", ImageView.class);
    target.tvTrackProductName = Utils.findRequiredViewAsType(source, R.id.tvTrackProductName, "field 'tvTrackProductName'", TextView.class);
    target.tvTrackCategory = Utils.findRequiredViewAsType(source, R.id.tvTrackCategory, "field 'tvTrackCategory'", TextView.class);
    target.tvTrackStatus = Utils.findRequiredViewAsType(source, R.id.tvTrackStatus, "field 'tvTrackStatus'", TextView.class);
    target.rlTrackRepairHolder = Utils.findRequiredViewAsType(source, R.id.rlTrackRepairHolder, "field 'rlTrackRepairHolder'", RelativeLayout.class);
  }

  /**
   * The fields are nulled so the holder no longer references its views; a second call throws
   * because target was already cleared.
   */
  @Override public void unbind() {
    VH_TrackRepair target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTrackImage = null;
    target.tvTrackProductName = null;
    target.tvTrackCategory = null;
    target.tvTrackStatus = null;
    target.rlTrackRepairHolder = null;
  }
}
