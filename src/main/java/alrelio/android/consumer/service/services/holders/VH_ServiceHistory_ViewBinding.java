/*
 * Connects VH_ServiceHistory's six view fields, including the forward arrow, to the views of a row
 * layout and clears them again later. The constructor looks up each view by ID in the source view
 * using ButterKnife's Utils.findRequiredViewAsType, which fails when a view is missing or has
 * another type. unbind sets the same six fields back to null, and each binding can be unbound only
 * once.
 */
package alrelio.android.consumer.service.services.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_ServiceHistory_ViewBinding implements Unbinder {
  private VH_ServiceHistory target;

  public VH_ServiceHistory_ViewBinding(VH_ServiceHistory target, View source) {
    this.target = target;

    target.rlServiceHistory = Utils.findRequiredViewAsType(source, R.id.rlServiceHistory, "field 'rlServiceHistory'", RelativeLayout.class);
    target.ivServiceHistoryIcon = Utils.findRequiredViewAsType(source, R.id.ivServiceHistoryIcon, "field 'ivServiceHistoryIcon'", ImageView.class);
    target.tvServiceHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceHistoryTitle, "field 'tvServiceHistoryTitle'", TextView.class);
    target.tvServiceHistoryDate = Utils.findRequiredViewAsType(source, R.id.tvServiceHistoryDate, "field 'tvServiceHistoryDate'", TextView.class);
    target.tvServiceHistoryStatus = Utils.findRequiredViewAsType(source, R.id.tvServiceHistoryStatus, "field 'tvServiceHistoryStatus'", TextView.class);
    // The arrow is a required view, so a layout without it fails here even when ManufacturerChecks
    // keeps the arrow hidden.
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_ServiceHistory target = this.target;
    // A second unbind finds the target already null and throws, so the fields below are cleared at
    // most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlServiceHistory = null;
    target.ivServiceHistoryIcon = null;
    target.tvServiceHistoryTitle = null;
    target.tvServiceHistoryDate = null;
    target.tvServiceHistoryStatus = null;
    target.ivForward = null;
  }
}
