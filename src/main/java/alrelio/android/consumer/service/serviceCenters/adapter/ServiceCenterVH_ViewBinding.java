/*
 * Connects a ServiceCenterVH to its row layout by looking up every view field by id in the given
 * root view and assigning it. unbind later clears those same fields. Lookups go through
 * ButterKnife's Utils, which throws an error naming the field when a required id is missing or has
 * the wrong view type, so the layout must contain all nineteen ids. The holder's bind reads these
 * fields, so they must be assigned before any bind runs.
 */
package alrelio.android.consumer.service.serviceCenters.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

/**
 * Holds the holder only between construction and unbind; it keeps no other state.
 */
public class ServiceCenterVH_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how later unbind calls know there is nothing left to
   * clear.
   */
  private ServiceCenterVH target;

  public ServiceCenterVH_ViewBinding(ServiceCenterVH target, View source) {
    this.target = target;

    // Each call passes a description such as "field 'tvServiceCenterName'", which is used in the
    // error text when the view cannot be found.
    target.tvServiceCenterName = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterName, "field 'tvServiceCenterName'", TextView.class);
    target.tvServiceLocationDistance = Utils.findRequiredViewAsType(source, R.id.tvServiceLocationDistance, "field 'tvServiceLocationDistance'", TextView.class);
    target.tvServiceCenterDetails = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterDetails, "field 'tvServiceCenterDetails'", TextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tvAddressDetails, "field 'tvAddressDetails'", TextView.class);
    target.rlServiceCenter = Utils.findRequiredViewAsType(source, R.id.rlServiceCenter, "field 'rlServiceCenter'", RelativeLayout.class);
    target.llWorkingDays = Utils.findRequiredViewAsType(source, R.id.llWorkingDays, "field 'llWorkingDays'", LinearLayout.class);
    target.tvWorkingTime = Utils.findRequiredViewAsType(source, R.id.tvWorkingTime, "field 'tvWorkingTime'", TextView.class);
    // The divider is only shown and hidden, so it is fetched as a plain View with no type check.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tvMonday, "field 'tvMonday'", TextView.class);
    target.tvTuesday = Utils.findRequiredViewAsType(source, R.id.tvTuesday, "field 'tvTuesday'", TextView.class);
    target.tvWednesday = Utils.findRequiredViewAsType(source, R.id.tvWednesday, "field 'tvWednesday'", TextView.class);
    target.tvThursday = Utils.findRequiredViewAsType(source, R.id.tvThursday, "field 'tvThursday'", TextView.class);
    target.tvFriday = Utils.findRequiredViewAsType(source, R.id.tvFriday, "field 'tvFriday'", TextView.class);
    target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tvSaturday, "field 'tvSaturday'", TextView.class);
    target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tvSunday, "field 'tvSunday'", TextView.class);
    target.ivProceedCenter = Utils.findRequiredViewAsType(source, R.id.ivProceedCenter, "field 'ivProceedCenter'", ImageView.class);
    target.llActions = Utils.findRequiredViewAsType(source, R.id.llActions, "field 'llActions'", LinearLayout.class);
    // The holder later removes this view from llActions and adds it back, which only works because
    // it is a child of that row.
    target.tvGetDirection = Utils.findRequiredViewAsType(source, R.id.tvGetDirection, "field 'tvGetDirection'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind return at once instead
    // of clearing the fields again.
    ServiceCenterVH target = this.target;
    if (target == null) return;
    this.target = null;

    // Clearing every field drops the holder's references to the row's views; binding the holder
    // after this would hit null fields.
    target.tvServiceCenterName = null;
    target.tvServiceLocationDistance = null;
    target.tvServiceCenterDetails = null;
    target.tvAddressDetails = null;
    target.rlServiceCenter = null;
    target.llWorkingDays = null;
    target.tvWorkingTime = null;
    target.vDivider = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.ivProceedCenter = null;
    target.llActions = null;
    target.tvGetDirection = null;
    target.tvCall = null;
  }
}
