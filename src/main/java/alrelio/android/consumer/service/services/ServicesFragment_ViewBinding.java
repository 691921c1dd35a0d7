/*
 * Binds nine views of a ServicesFragment from its inflated layout and releases them again. The
 * constructor looks each view up by id and casts it, while unbind clears the same nine fields and
 * can run only once per binding.
 */
package alrelio.android.consumer.service.services;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

public class ServicesFragment_ViewBinding implements Unbinder {
  private ServicesFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested type,
   * so a layout that lacks any of these ids fails at bind time, and the quoted field name appears
   * in that error.
   */
  public ServicesFragment_ViewBinding(ServicesFragment target, View source) {
    this.target = target;

    target.tvServicesTitle = Utils.findRequiredViewAsType(source, R.id.tvServicesTitle, "field 'tvServicesTitle'", TextView.class);
    target.llServiceActions = Utils.findRequiredViewAsType(source, R.id.llServiceActions, "field 'llServiceActions'", LinearLayout.class);
    target.llServiceHistory = Utils.findRequiredViewAsType(source, R.id.llServiceHistory, "field 'llServiceHistory'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tvNoHistory, "field 'tvNoHistory'", TextView.class);
    target.rvServiceHistory = Utils.findRequiredViewAsType(source, R.id.rvServiceHistory, "field 'rvServiceHistory'", RecyclerView.class);
    target.srlGetServices = Utils.findRequiredViewAsType(source, R.id.srlGetServices, "field 'srlGetServices'", VerticalSwipeRefresh.class);
    target.rvServiceActions = Utils.findRequiredViewAsType(source, R.id.rvServiceActions, "field 'rvServiceActions'", RecyclerView.class);
    target.tvServiceHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceHistoryTitle, "field 'tvServiceHistoryTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.tvServicesTitle = null;
    target.llServiceActions = null;
    target.llServiceHistory = null;
    target.llLoading = null;
    target.tvNoHistory = null;
    target.rvServiceHistory = null;
    target.srlGetServices = null;
    target.rvServiceActions = null;
    target.tvServiceHistoryTitle = null;
  }
}
