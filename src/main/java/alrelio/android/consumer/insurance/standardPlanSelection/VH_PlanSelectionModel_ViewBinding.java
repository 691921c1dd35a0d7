/*
 * Looks up the holder's two views by id in the item view and writes them into its fields; unbind
 * clears them again and may run only once.
 */
package alrelio.android.consumer.insurance.standardPlanSelection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_PlanSelectionModel_ViewBinding implements Unbinder {
  private VH_PlanSelectionModel target;

  public VH_PlanSelectionModel_ViewBinding(VH_PlanSelectionModel target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", TextView.class);
    target.ivPlanGroup = Utils.findRequiredViewAsType(source, R.id.ivPlanGroup, "field 'ivPlanGroup'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_PlanSelectionModel target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_plan = null;
    target.ivPlanGroup = null;
  }
}
