/*
 * Hosts the plan-details fragment in a screen with its own toolbar, and hides the base toolbar.
 * The static factories pack a plan group, a plan detail, a screen tag, a push flag and an optional
 * deeplink map into the intent. onCreate reads these back and picks a fragment source. It then
 * sets the title from the chosen plan header and styles the back icon from the push flag. The back
 * icon and system back share one exit path. Activity results are passed on to the fragment in the
 * container.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.FallbackValue;

public class PlanDetailsActivity extends BaseActivity {

  @BindView(R.id.toolbar) RelativeLayout toolbar;
  @BindView(R.id.ivBack) ImageView ivBack;
  @BindView(R.id.tvTitleToolbar) TextView tvTitleToolbar;

  /**
   * True when the screen was pushed over another (back arrow), false for a cross; from the
   * "isPushed" extra, false when absent.
   */
  private boolean exitToRight;

  /**
   * Builds on newIntent and adds the deeplink map under "deeplinkData". onCreate reads it back
   * with getSerializableExtra.
   */
  public static Intent newIntentWithDeeplink(
      Context context,
      PlanGroup planGroup,
      PlanDetail planDetail,
      String screenTag,
      boolean isPushed,
      HashMap<String, String> deeplinkData) {
    Intent intent = newIntent(context, planGroup, planDetail, screenTag, isPushed);

    intent.putExtra("deeplinkData", deeplinkData);

    return intent;
  }

  public static Intent newIntent(
      Context context,
      PlanGroup planGroup,
      PlanDetail planDetail,
      String screenTag,
      boolean isPushed) {
    Intent intent = new Intent(context, PlanDetailsActivity.class);

    // These keys must match the ones read in onCreate, including the capitalised "PlanDetails".
    intent.putExtra("planGroup", planGroup);
    intent.putExtra("PlanDetails", planDetail);
    intent.putExtra("screenTag", screenTag);
    intent.putExtra("isPushed", isPushed);

    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_plan_details);

    baseToolbar.setVisibility(View.GONE);
    Intent intent = getIntent();
    exitToRight = intent.getBooleanExtra("isPushed", false);
    PlanDetailsFragment fragment = null;
    String screenTitle = "";
    String screenPath = "Buy a Plan";
    // Neither factory here sets "ProductDetail", so this path runs only when the caller adds that
    // extra. When present, it takes priority over the plan group.
    ProductDetails productDetails = intent.getParcelableExtra("ProductDetail");
    String screenTag = intent.getStringExtra("screenTag");
    PlanGroup planGroup = intent.getParcelableExtra("planGroup");
    PlanDetail planDetail = intent.getParcelableExtra("PlanDetails");

    if (productDetails != null) {
      screenTitle = productDetails.getPlanHeader();
      fragment = PlanDetailsFragment.newInstanceFromProduct(productDetails, FallbackValue.of(screenTag, "").get(),
              screenPath);
      loadFragment(fragment);
    } else if (planGroup != null
        && planGroup.getPlanObject() != null
        && !planGroup.getPlanObject().isEmpty()
        && planDetail != null) {
      // Reached only when the group has a non-empty plan object and the plan detail is present.
      // Otherwise no fragment is loaded and the title stays "".
      screenTitle = planDetail.getPlanHeader();
      // The extras are read again from the intent rather than taken from the locals. deeplinkData
      // is null when the intent came from newIntent.
      fragment =
          PlanDetailsFragment.newInstanceWithDeeplink(
              intent.getParcelableExtra("planGroup"),
              intent.getParcelableExtra("PlanDetails"),
              intent.getStringExtra("screenTag"),
              screenPath,
              (HashMap<String, String>) intent.getSerializableExtra("deeplinkData"));
      loadFragment(fragment);
    }

    // The title is whichever plan header was chosen, passed through FallbackValue with "" as the
    // default.
    String title = FallbackValue.of(screenTitle, "").get();
    tvTitleToolbar.setText(title);

    // For example, isPushed true gives the ic_back arrow tinted toolbar_back. isPushed false or
    // missing gives ic_back_cross tinted toolbar_cross.
    if (!exitToRight) {
      ivBack.setImageResource(R.drawable.ic_back_cross);
      ivBack.setColorFilter(ContextCompat.getColor(activityContext, R.color.toolbar_cross));
    }else {
      ivBack.setImageResource(R.drawable.ic_back);
      ivBack.setColorFilter(ContextCompat.getColor(activityContext, R.color.toolbar_back));
    }
  }

  @Override protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  /**
   * Delegates to onBackPressed, so the icon and the system back button leave the screen the same
   * way.
   */
  @OnClick({ R.id.ivBack }) public void dismissView() {
    onBackPressed();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result to the fragment in flContainer. This expects onCreate to have loaded a
    // fragment there.
    Fragment fragment =
        getSupportFragmentManager().findFragmentById(getContainerId());
    fragment.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Returns null: this activity attaches no presenter of its own.
   */
  @Override protected BaseView getPresenter() {
    return null;
  }

  @Override protected int getContainerId() {
    return R.id.flContainer;
  }
}
