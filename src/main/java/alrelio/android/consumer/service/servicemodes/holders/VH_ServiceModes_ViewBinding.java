/*
 * Binds the service mode holder's seven views from the given root into its fields, failing with
 * the field name when any required ID is missing. unbind nulls every field so the holder no longer
 * references the view tree, and it may be called only once.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_ServiceModes_ViewBinding implements Unbinder {
  private VH_ServiceModes target;

  public VH_ServiceModes_ViewBinding(VH_ServiceModes target, View source) {
    this.target = target;

    target.tvServiceModeTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceModeTitle, "field 'tvServiceModeTitle'", TextView.class);
    target.tvServiceModeDescription = Utils.findRequiredViewAsType(source, R.id.tvServiceModeDescription, "field 'tvServiceModeDescription'", TextView.class);
    target.tvServiceModeRemark = Utils.findRequiredViewAsType(source, R.id.tvServiceModeRemark, "field 'tvServiceModeRemark'", TextView.class);
    target.tvMoreServiceLocations = Utils.findRequiredViewAsType(source, R.id.tvMoreServiceLocations, "field 'tvMoreServiceLocations'", TextView.class);
    target.llServiceMode = Utils.findRequiredViewAsType(source, R.id.llServiceMode, "field 'llServiceMode'", LinearLayout.class);
    target.ivProceedMode = Utils.findRequiredViewAsType(source, R.id.ivProceedMode, "field 'ivProceedMode'", ImageView.class);
    // vDivider is a plain View, so it needs no type check, unlike the other lookups.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    VH_ServiceModes target = this.target;
    // The target reference is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the binding object no longer holds the holder even
    // if a later step fails.
    this.target = null;

    target.tvServiceModeTitle = null;
    target.tvServiceModeDescription = null;
    target.tvServiceModeRemark = null;
    target.tvMoreServiceLocations = null;
    target.llServiceMode = null;
    target.ivProceedMode = null;
    target.vDivider = null;
  }
}
