/*
 * Links ClaimIntroductionActivity's layout to its fields and click handler. The constructor looks
 * up the indicator list and the pager by id and casts each to its type. It also attaches a
 * debounced click listener to the next button that calls the activity's onClick. unbind clears
 * those fields and the listener before the base class unbinds.
 */
package alrelio.android.consumer.service.claimFulfilment.claimIntroduction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ClaimIntroductionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClaimIntroductionActivity target;

  private View btnNextView;

  public ClaimIntroductionActivity_ViewBinding(ClaimIntroductionActivity target) {
    // Without an explicit root view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ClaimIntroductionActivity_ViewBinding(final ClaimIntroductionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvCircleIndicator = Utils.findRequiredViewAsType(source, R.id.rvCircleIndicator, "field 'rvCircleIndicator'", RecyclerView.class);
    target.vpClaimIntroduction = Utils.findRequiredViewAsType(source, R.id.vpClaimIntroduction, "field 'vpClaimIntroduction'", ViewPager.class);
    // If any required view is missing from the layout, the lookup throws instead of returning
    // null.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    ClaimIntroductionActivity target = this.target;
    // A second unbind is an error, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCircleIndicator = null;
    target.vpClaimIntroduction = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
