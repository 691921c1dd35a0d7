/*
 * Connects ServiceEstimatorActivity's annotated fields and click handlers to the views of its
 * layout, and undoes that on unbind. The constructor looks up each required view and assigns it.
 * For the three clickable views it also keeps the view and sets a debouncing listener. unbind
 * clears the fields, removes those listeners and then calls the parent unbind.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ServiceEstimatorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceEstimatorActivity target;

  private View spinnerUnderWarrantyView;

  private View dropDownView;

  private View backView;

  public ServiceEstimatorActivity_ViewBinding(ServiceEstimatorActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceEstimatorActivity_ViewBinding(final ServiceEstimatorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view has the wrong type.
    target.rvIssues = Utils.findRequiredViewAsType(source, R.id.rvIssues, "field 'rvIssues'", RecyclerView.class);
    target.tvSelectIssues = Utils.findRequiredViewAsType(source, R.id.tvSelectIssues, "field 'tvSelectIssues'", TextView.class);
    target.llPriceEstimate = Utils.findRequiredViewAsType(source, R.id.llPriceEstimate, "field 'llPriceEstimate'", LinearLayout.class);
    target.tvPriceEstimate = Utils.findRequiredViewAsType(source, R.id.tvPriceEstimate, "field 'tvPriceEstimate'", TextView.class);
    // The warranty label and the dropdown arrow both open the same sheet. The debouncing listener
    // ignores further clicks until the current one has been handled.
    view = Utils.findRequiredView(source, R.id.spinner_under_warranty, "field 'tvSpinnerWarranty' and method 'showWarrantySheet'");
    target.tvSpinnerWarranty = Utils.castView(view, R.id.spinner_under_warranty, "field 'tvSpinnerWarranty'", TextView.class);
    spinnerUnderWarrantyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWarrantySheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDropDown, "field 'ivDropDown' and method 'showWarrantySheet'");
    target.ivDropDown = Utils.castView(view, R.id.ivDropDown, "field 'ivDropDown'", ImageView.class);
    dropDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWarrantySheet();
      }
    });
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer, "field 'tvDisclaimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'finishActivity'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceEstimatorActivity target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIssues = null;
    target.tvSelectIssues = null;
    target.llPriceEstimate = null;
    target.tvPriceEstimate = null;
    target.tvSpinnerWarranty = null;
    target.ivDropDown = null;
    target.tvDisclaimer = null;
    target.ivBack = null;

    // Removing the listeners stops these views from calling into the unbound activity.
    spinnerUnderWarrantyView.setOnClickListener(null);
    spinnerUnderWarrantyView = null;
    dropDownView.setOnClickListener(null);
    dropDownView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
