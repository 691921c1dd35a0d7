/*
 * Binds the plan-details activity's toolbar, back icon and title views from the layout by id.
 * Binding fails at once if a required view is missing or has another type. The back icon gets a
 * debouncing click listener that calls dismissView on the activity.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlanDetailsActivity target;

  private View ivBackView;

  public PlanDetailsActivity_ViewBinding(PlanDetailsActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PlanDetailsActivity_ViewBinding(final PlanDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'dismissView'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Rapid repeat taps on the back icon are debounced, so one burst calls dismissView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissView();
      }
    });
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'tvTitleToolbar'", TextView.class);
  }
}
