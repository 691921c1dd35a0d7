/*
 * Hosts plan selection and uses the intent from either newIntent overload to decide which fragment
 * fills the container. A planBuyNow source with several plan groups opens the standard plan list.
 * Otherwise one plan group opens the plan fragment, taken from the single-group extra or from the
 * lone entry of a one-item list. The isPushed extra picks a back arrow or a cross for the close
 * icon, which triggers back navigation.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;

public class SelectPlanActivity extends BaseActivity {

  @BindView(R.id.ivCross)
  ImageView ivCross;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  private String source = "";
  /**
   * The flow the plan list was reached in, handed to the fragments for tracking.
   */
  private String navigationFrom;

  /**
   * Builds an intent for one plan group, with deep link data that only the standard-plan branch of
   * onCreate reads.
   */
  public static Intent newIntent(Context context, PlanTypeWrapper planType, String source,
      boolean isPushed, HashMap<String, String> data) {
    Intent intent = new Intent(context, SelectPlanActivity.class);
    intent.putExtra("planGroup", planType);
    intent.putExtra("isPushed", isPushed);
    intent.putExtra("Source", source);
    intent.putExtra("deeplinkData", data);
    return intent;
  }

  /**
   * Builds an intent for a list of groups; with more than one group and a planBuyNow source,
   * onCreate shows the standard plan list.
   */
  public static Intent newIntent(Context context, ArrayList<PlanTypeWrapper> planType, String source,
      boolean isPushed) {
    Intent intent = new Intent(context, SelectPlanActivity.class);
    intent.putExtra("isPushed", isPushed);
    intent.putExtra("planGroups", planType);
    intent.putExtra("Source", source);
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_plan);
    baseToolbar.setVisibility(View.GONE);

    Intent intent = getIntent();
    // Default flow label; it changes to Action only when a one-item list is passed.
    navigationFrom = "Buy a Plan";
    isPushed = intent.getBooleanExtra("isPushed", false);
    source = intent.getStringExtra("Source");

    ArrayList<PlanTypeWrapper> path =
        intent.getParcelableArrayListExtra("planGroups");
    // Example: source planBuyNow with three groups takes this branch, while the same source with
    // one group falls through to SelectPlanFragment.
    if (source.equalsIgnoreCase("planBuyNow") && path != null
        && path.size() > 1) {
      tvTitle.setText(getResources().getString(R.string.standard_plan));
      loadFragment(StandardPlanSelectionFragment.newInstance(
          intent.getStringExtra("Source"), path, navigationFrom,
          (HashMap<String, String>) intent.getSerializableExtra("deeplinkData")));
    } else {
      PlanTypeWrapper planType = intent.getParcelableExtra("planGroup");
      // A one-item list overrides the single-group extra.
      if (path != null && path.size() == 1) {
        navigationFrom = "Action";
        planType = path.get(0);
      }

      loadFragment(SelectPlanFragment.newInstance(planType,
          intent.getStringExtra("Source"), navigationFrom));
    }

    // A pushed screen shows a back arrow, and any other screen a cross, each with its own tint.
    if (isPushed) {
      ivCross.setImageResource(R.drawable.ic_back);
      ivCross.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_back));
    } else {
      ivCross.setImageResource(R.drawable.ic_back_cross);
      ivCross.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_cross));
    }
  }

  @Override protected BaseView getPresenter() {
    // No presenter backs this screen.
    return null;
  }

  @Override protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override protected int getContainerId() {
    return R.id.flContainer;
  }

  @OnClick(R.id.ivCross)
  public void exit() {
    onBackPressed();
  }
}
