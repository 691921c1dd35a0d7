/*
 * Shows the result of a plan purchase and, when a plan group is known, loads the other plans the
 * device qualifies for. onCreate reads the group, plan and product from the intent, fills the
 * header through showPurchase and reports the purchase. It then asks PlanListPresenter for the
 * eligible plans, and the presenter answers through showPlans and the loading callbacks. Done and
 * back both go home and finish this screen; a tap on another group opens plan details on top of
 * it. onDestroy clears the presenter's subscriptions before the base teardown.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.holders.VH_PlanGroup;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.DeviceIdentifiers;

import javax.inject.Inject;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shown once a plan is bought or activated. It reports the purchase, offers the partner account a
 * plan may require, and lists the other plans the device can still get.
 */
public class PurchaseSuccessfulActivity extends BaseActivity implements PlanListContract.View {

    @Inject
    PlanListPresenter planListPresenter;
    @Inject
    Picasso picasso;
    @Inject
    DeviceIdentifiers deviceInfo;
    @Inject
    FacebookTracker facebookTracker;

    @BindView(R.id.ivPlan)
    ImageView ivPlan;
    @BindView(R.id.tvPlanName)
    TextView tvPlanName;
    @BindView(R.id.tvPurchaseMessage)
    TextView tvPurchaseMessage;
    @BindView(R.id.btnCreateAccount)
    Button btnCreateAccount;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.llOtherPlans)
    LinearLayout llOtherPlans;
    @BindView(R.id.rvOtherPlans)
    RecyclerView rvOtherPlans;

    private PlanGroup planGroup;
    private PlanDetail planDetail;
    private ConsumerProduct consumerProduct;

    /**
     * planGroup, consumerProduct and dateOfPurchase may be null: the device's default product then
     * stands for the product, and no other plans are offered without a group.
     */
    public static Intent createIntent(Context context, PlanGroup planGroup, PlanDetail planDetail,
                                      ConsumerProduct consumerProduct, String dateOfPurchase, int countryId) {
        // These extra keys must match the ones read in onCreate and fetchOtherPlans; the
        // parcelable extras may be null.
        Intent intent = new Intent(context, PurchaseSuccessfulActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("planDetail", planDetail);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("DateOfPurchase", dateOfPurchase);
        intent.putExtra("CountryID", countryId);
        return intent;
    }

    public static Intent newIntent(Context context, PlanGroup planGroup, PlanDetail planDetail,
                                   ConsumerProduct consumerProduct, String dateOfPurchase, int countryId) {
        // Same result as createIntent; both names go through one construction.
        return createIntent(context, planGroup, planDetail, consumerProduct, dateOfPurchase, countryId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_successful);
        // A missing extra gives null for each of these three.
        planGroup = getIntent().getParcelableExtra("planGroup");
        planDetail = getIntent().getParcelableExtra("planDetail");
        consumerProduct = getIntent().getParcelableExtra("ConsumerProduct");
        // When no product is passed, the app's default device product stands in, so the account
        // button and the eligibility request can still use one.
        if (consumerProduct == null)
            consumerProduct = AlrelioApp.getDefaultDeviceProduct();

        showPurchase();
        // Done and back share goHome, so either one leaves the purchase flow.
        btnDone.setOnClickListener(view -> {
            cleverTapTracker.trackViewClick(view, getScreenName(), "Plan Purchase");
            goHome();
        });
        // The purchase is reported only when a plan arrived, since the report needs the plan's
        // details.
        if (planDetail != null)
            facebookTracker.trackPurchase(dataManager.getConsumerId(), planDetail);
        // Runs after showPurchase. It hides the other-plans section first, so the section stays
        // hidden until showPlans receives groups.
        fetchOtherPlans();
    }

    private void showPurchase() {
        // Without a plan, the header and the account button keep their layout state, and the
        // button gets no click handler.
        if (planDetail == null) return;
        tvPlanName.setText(planDetail.getPlanDisplayName());
        tvPurchaseMessage.setText(getString(R.string.plan_purchase_successful, planDetail.getPlanDisplayName()));
        if (!TextUtils.isEmpty(planDetail.getGroupThumbNailImage()))
            picasso.load(planDetail.getGroupThumbNailImage()).placeholder(R.drawable.loading_animation).into(ivPlan);
        // A plan that comes with a partner account offers to open it now.
        boolean requiresAccount = planDetail.getPlanConfig() != null && planDetail.getPlanConfig().isRequiresAccountCreation();
        // The button shows only when the plan config asks for an account and a product exists to
        // open it for; a null config counts as not required.
        btnCreateAccount.setVisibility(requiresAccount && consumerProduct != null ? View.VISIBLE : View.GONE);
        btnCreateAccount.setOnClickListener(view -> {
            cleverTapTracker.trackViewClick(view, getScreenName(), "Plan Purchase");
            PlanPurchaseUtils.openAccount(consumerProduct, this, true);
        });
    }

    private void fetchOtherPlans() {
        llOtherPlans.setVisibility(View.GONE);
        // Both a group and a product are needed; otherwise no request goes out and the section
        // stays hidden.
        if (planGroup == null || consumerProduct == null) return;
        String dateOfPurchase = getIntent().getStringExtra("DateOfPurchase");
        // An empty or missing date extra falls back to the product's own purchase date. The
        // country default applies only when the extra is absent, and createIntent always puts it;
        // if there is also no plan, the default is 0.
        planListPresenter.fetchEligiblePlans(dataManager.getConsumerId(), consumerProduct.getConsumerProductID(),
                TextUtils.isEmpty(dateOfPurchase) ? consumerProduct.getDateOfPurchase() : dateOfPurchase,
                consumerProduct.getFinishedGoodID(), deviceInfo, getIntent().getIntExtra("CountryID", planDetail != null ? planDetail.getCountryID() : 0));
    }

    /**
     * A tap on another plan group opens its details.
     */
    @Override
    public void showPlans(ArrayList<PlanDetail> allPlans, ArrayList<PlanGroup> planGroups) {
        // An empty group list keeps the section hidden, though the list is still built.
        llOtherPlans.setVisibility(planGroups.isEmpty() ? View.GONE : View.VISIBLE);
        rvOtherPlans.setLayoutManager(new LinearLayoutManager(this));
        rvOtherPlans.setAdapter(new RecyclerAdapterBuilder<>(this, PlanGroup.class, R.layout.item_plan_group_short,
                view -> new VH_PlanGroup(view, (clicked, item) -> openPlan((PlanGroup) item), picasso))
                .setItems(planGroups)
                .build());
    }

    private void openPlan(PlanGroup group) {
        // Opens the group with its first plan preselected, so the group's plan list must hold at
        // least one plan.
        startActivity(PlanDetailsActivity.newIntent(this, group, group.getPlanObject().get(0), "Purchase Successful", true));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    public PlanGroup getSelectedGroup() {
        // The group this screen was opened for, which the presenter can read back.
        return planGroup;
    }

    private void goHome() {
        startActivity(HomeActivity.newIntentForFragment(context, R.id.navHome));
        overridePendingTransition(R.anim.fadein, R.anim.stay);
        // finish removes this screen, so pressing back from home does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    /**
     * Ends the loading of the other plans (the presenters of these screens call it when a
     * request is done).
     */
    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    /**
     * Starts the loading of the other plans (the presenters of these screens call it when a
     * request goes out).
     */
    @Override
    public void hideLoading() {
        showProgress(getString(R.string.processing), false);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared before the base class tears down.
        planListPresenter.clearSubscriptions();
        super.onDestroy();
    }
}
