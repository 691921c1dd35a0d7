/*
 * Looks up the three views of a request-state row in the holder's item view and stores them in its
 * fields, clearing them again on unbind, which throws if called a second time.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class RequestStateAdapter$SelectPlanVH_ViewBinding implements Unbinder {
  private RequestStateAdapter.SelectPlanVH target;

  public RequestStateAdapter$SelectPlanVH_ViewBinding(RequestStateAdapter.SelectPlanVH target,
      View source) {
    this.target = target;

    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.rlPlanContainer = Utils.findRequiredViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RequestStateAdapter.SelectPlanVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanName = null;
    target.tvPlanDescription = null;
    target.rlPlanContainer = null;
  }
}
