/*
 * Adds this screen's views on top of the base bindings: the close icon, whose debounced click
 * calls exit, and the title text.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SelectPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectPlanActivity target;

  private View viewCross;

  public SelectPlanActivity_ViewBinding(SelectPlanActivity target) {
    // When only the activity is given, its window decor view is the root used for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPlanActivity_ViewBinding(final SelectPlanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivCross, "field 'ivCross' and method 'exit'");
    target.ivCross = butterknife.internal.Utils.castView(view, R.id.ivCross, "field 'ivCross'", ImageView.class);
    viewCross = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.exit();
      }
    });
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }
}
