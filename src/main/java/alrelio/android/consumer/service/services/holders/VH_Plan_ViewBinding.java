/*
 * Connects VH_Plan's six view fields to the views of a row layout and clears them again later. The
 * constructor looks up each view by ID in the source view using ButterKnife's
 * Utils.findRequiredViewAsType, which fails when a view is missing or has another type. unbind
 * sets the same six fields back to null, and each binding can be unbound only once.
 */
package alrelio.android.consumer.service.services.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_Plan_ViewBinding implements Unbinder {
  private VH_Plan target;

  public VH_Plan_ViewBinding(VH_Plan target, View source) {
    this.target = target;

    // The quoted field name is what appears in the error message if this lookup fails.
    target.rlServiceHistory = Utils.findRequiredViewAsType(source, R.id.rlServiceHistory, "field 'rlServiceHistory'", RelativeLayout.class);
    target.ivServiceHistoryIcon = Utils.findRequiredViewAsType(source, R.id.ivServiceHistoryIcon, "field 'ivServiceHistoryIcon'", ImageView.class);
    target.tvServiceHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceHistoryTitle, "field 'tvServiceHistoryTitle'", TextView.class);
    target.tvServiceHistoryDate = Utils.findRequiredViewAsType(source, R.id.tvServiceHistoryDate, "field 'tvServiceHistoryDate'", TextView.class);
    target.tvServiceHistoryStatus = Utils.findRequiredViewAsType(source, R.id.tvServiceHistoryStatus, "field 'tvServiceHistoryStatus'", TextView.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_Plan target = this.target;
    // The target is cleared before the fields, so a second unbind finds it null and throws; unbind
    // is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlServiceHistory = null;
    target.ivServiceHistoryIcon = null;
    target.tvServiceHistoryTitle = null;
    target.tvServiceHistoryDate = null;
    target.tvServiceHistoryStatus = null;
    target.tvPlanPrice = null;
  }
}
