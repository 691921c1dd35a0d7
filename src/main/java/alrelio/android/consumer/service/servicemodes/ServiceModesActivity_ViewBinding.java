/*
 * Connects a ServiceModesActivity to its layout using ButterKnife. The constructor looks up eight
 * views by resource id into the activity's fields and attaches debounced click listeners that
 * forward to callBrand, emailBrand, chooseServiceLocation and back. The four clicked views are
 * also held in fields of this binding so that unbind can detach their listeners later. unbind may
 * run once: it nulls the activity's fields, removes the listeners, then lets the base binding
 * release its own views.
 */
package alrelio.android.consumer.service.servicemodes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ServiceModesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ServiceModesActivity target;

  private View callBrandView;

  private View emailBrandView;

  private View serviceAddressView;

  private View backView;

  public ServiceModesActivity_ViewBinding(ServiceModesActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // layout has to be in place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceModesActivity_ViewBinding(final ServiceModesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field or method in that error message.
    target.tvEditServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvEditServiceAddress, "field 'tvEditServiceAddress'", TextView.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'tvServiceAddress'", TextView.class);
    target.rvServiceModes = Utils.findRequiredViewAsType(source, R.id.rvServiceModes, "field 'rvServiceModes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlCallBrand, "field 'rlCallBrand' and method 'callBrand'");
    target.rlCallBrand = Utils.castView(view, R.id.rlCallBrand, "field 'rlCallBrand'", RelativeLayout.class);
    callBrandView = view;
    // DebouncingOnClickListener drops clicks that arrive too close to a previous one, so a burst
    // of rapid taps does not call callBrand repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callBrand();
      }
    });
    target.tvCallBrand = Utils.findRequiredViewAsType(source, R.id.tvCallBrand, "field 'tvCallBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlEmailBrand, "field 'rlEmailBrand' and method 'emailBrand'");
    target.rlEmailBrand = Utils.castView(view, R.id.rlEmailBrand, "field 'rlEmailBrand'", RelativeLayout.class);
    emailBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emailBrand();
      }
    });
    target.tvEmailBrand = Utils.findRequiredViewAsType(source, R.id.tvEmailBrand, "field 'tvEmailBrand'", TextView.class);
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    // This view serves only as a click target and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rlServiceAddress, "method 'chooseServiceLocation'");
    serviceAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseServiceLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceModesActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditServiceAddress = null;
    target.tvServiceAddress = null;
    target.rvServiceModes = null;
    target.rlCallBrand = null;
    target.tvCallBrand = null;
    target.rlEmailBrand = null;
    target.tvEmailBrand = null;
    target.rlLoader = null;

    callBrandView.setOnClickListener(null);
    callBrandView = null;
    emailBrandView.setOnClickListener(null);
    emailBrandView = null;
    serviceAddressView.setOnClickListener(null);
    serviceAddressView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
