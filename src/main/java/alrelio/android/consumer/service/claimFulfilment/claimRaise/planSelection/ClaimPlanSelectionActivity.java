/*
 * Lets the user choose which plan to raise a claim or repair against. onCreate reads the extras
 * written by createIntent, and then setupViews picks one of two paths. If isOnlyClaim is false, it
 * lists the ProductDetails passed in, adding a repair entry when that is allowed. If it is true,
 * it asks presenter.fetchPlans and lists the flattened PlanDetail rows when onPlansReceived is
 * called back. In both paths the chosen item is handed to planAdapter, a ClaimRaisePresenter that
 * goes on with the flow.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.ClaimRaisePresenter;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_ClaimPlan;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_SelectPlan;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import com.google.android.material.snackbar.Snackbar;

public class ClaimPlanSelectionActivity extends BaseActivity implements PlanSelectionContract.PlanSelectionView {
    private String serviceCategory;
    private ClaimRaisePresenter planAdapter;
    private ArrayList<ProductDetails> productDetailsList;
    private boolean isOnlyClaim;

    private ConsumerProduct consumerProduct;

    @Inject
    Picasso picasso;

    @BindView(R.id.rvSelectPlan)
    RecyclerView rvList;

    @Inject
    MessageCallbacks presenter;

    /**
     * The extra keys written here must match the ones read in readIntentExtras.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, ArrayList<ProductDetails> productDetails, String serviceCategory, boolean isOnlyClaim) {
        Intent intent = new Intent(context, ClaimPlanSelectionActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("AllProductDetailsList", productDetails);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("isOnlyClaim", isOnlyClaim);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_plan_selection);
        // The extras must be read before setupViews, because planAdapter and both list paths use
        // consumerProduct, serviceCategory and isOnlyClaim.
        readIntentExtras();
        setupViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            consumerProduct = intent.getParcelableExtra("ConsumerProduct");
            productDetailsList = intent.getParcelableArrayListExtra("AllProductDetailsList");
            serviceCategory = intent.getStringExtra("ServiceCategory");
            // If the extra is missing, isOnlyClaim defaults to false, so the local plan list is
            // used.
            isOnlyClaim = intent.getBooleanExtra("isOnlyClaim", false);
        }
    }

    public void setupViews() {
        setupToolbar(context.getString(R.string.select_a_plan), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        // planAdapter is created before either list path, because setupPlanList may call
        // selectPlan on it right away.
        planAdapter = new ClaimRaisePresenter(consumerProduct, (BaseActivity) context, serviceCategory);
        if (!isOnlyClaim) {
            setupPlanList();
        } else {
            presenter.fetchPlans(consumerProduct);
        }
    }

    private void setupPlanList() {
        if (productDetailsList == null) {
            productDetailsList = new ArrayList<>();
        }
        // When normal repair is allowed, an extra entry is added, so the single-plan auto-select
        // below is skipped. For example, one plan with repair allowed shows two rows, while one
        // plan with repair not allowed is selected at once, and the one-row list is still built
        // afterwards.
        if (AppUtils2.isNormalRepairAllowed()) {
            productDetailsList.add(createRepairPlan());
        } else if (productDetailsList.size() == 1) {
            selectPlan(productDetailsList.get(0));
        }
        rvList.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        RecyclerAdapter adapter = new RecyclerAdapterBuilder<>(context, ProductDetails.class, R.layout.item_plan_detail, this::createPlanViewHolder)
                .setItems(productDetailsList)
                .setClickable(true)
                .setOnItemClickListener(this::onPlanItemSelected)
                .build();
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
    }

    private VH_SelectPlan createPlanViewHolder(View view) {
        return new VH_SelectPlan(view, picasso);
    }

    private void onPlanItemSelected(int position, Object item) {
        selectPlan((ProductDetails) item);
    }

    private ProductDetails createRepairPlan() {
        ProductDetails productDetails = new ProductDetails();
        productDetails.setPlanHeader(context.getString(R.string.normal_repair));
        productDetails.setPlanName(context.getString(R.string.normal_repair));
        // Plan ID 0 is the marker that selectPlan checks to send this entry to proceedWithRepair
        // instead of forwardToFlow.
        productDetails.setPlanID(0);
        return productDetails;
    }

    private void selectPlan(ProductDetails productDetails) {
        if (productDetails.getPlanID() == 0) {
            planAdapter.proceedWithRepair();
        } else {
            planAdapter.forwardToFlow(productDetails, consumerProduct);
        }
    }

    @Override
    public void onPlansReceived(ArrayList<PlanGroup> plans) {
        // A null or empty list shows a bottom sheet whose button finishes this activity. Plans
        // that do exist are shown only if the product allows repair; otherwise the support contact
        // is shown.
        if (plans != null && !plans.isEmpty()) {
            if (consumerProduct.isRepairAllowed()) {
                showPlans(plans);
            } else {
                AppUtils.showSupportContact((BaseActivity) context);
            }
        } else {
            AppUtils.showBottomSheetMessage(
                    dialog,
                    context,
                    context.getString(R.string.no_plans_for_claim),
                    false,
                    context.getString(R.string.okay),
                    this::finish, true);
        }
    }

    private void showPlans(ArrayList<PlanGroup> plans) {
        com.orhanobut.logger.Logger.d("Received plans " + plans.size());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Each group's plan details are flattened into one list of rows, but the click handler
        // keeps the original groups, so the row's group can be found when it is selected.
        RecyclerAdapter adapter = new RecyclerAdapterBuilder<>(context, PlanDetail.class, R.layout.item_claim_plan, VH_ClaimPlan::new)
                .setItems(PlanGroupUtilsKt.getAllPlanDetails(plans))
                .setClickable(true)
                .setOnItemClickListener((position, item) -> onClaimPlanItemSelected(plans, position, item))
                .build();
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
    }

    private void onClaimPlanItemSelected(ArrayList plans, int position, Object item) {
        onPlanDetailSelected((PlanDetail) item, plans);
    }

    private void onPlanDetailSelected(PlanDetail planDetail, ArrayList<PlanGroup> plans) {

        // plans that cannot take a claim are ignored
        if (!PlanGroupUtilsKt.isClaimAllowed(planDetail)) {
            return;
        }

        // plans with status 1 go on to coverage selection
        if (planDetail.getStatus() == 1) {
            // The coverages are copied into a new list, so a null coverage list reaches
            // selectCoverage as an empty list.
            ArrayList<SoldPlanCoverageDetails> soldPlanCoverageDetails = new ArrayList<>();
            if (planDetail.getSoldPlanCoverages() != null) {
                soldPlanCoverageDetails.addAll(planDetail.getSoldPlanCoverages());
            }
            planAdapter.selectCoverage(soldPlanCoverageDetails, new ProductDetails(planDetail));
            return;
        }

        // This point is reached only for plans whose status is not 1. An active plan needs a valid
        // unique ID before the purchase-date screen opens with its containing group; any other
        // status does nothing.
        if (PlanGroupUtilsKt.isActiveStatus(planDetail)) {
            if (!consumerProduct.hasValidUniqueID()) {
                displayMessage(context.getString(R.string.invalid_unique_id), Snackbar.LENGTH_LONG, true);
                return;
            }
            // The group is looked up in the full list of plans that was captured when the list was
            // built, and it is passed to the next screen through wrapNonNull.
            PlanGroup planGroup = PlanGroupUtilsKt.findGroupContainingDetail(planDetail, plans);
            context.startActivity(DevicePurchaseDateActivity.newIntentWithProduct(context, consumerProduct, AlrelioUtilsKt.wrapNonNull(planGroup),
                    11, "Raise a Request"));
        }
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        // The activity returns itself, so it also serves as the BaseView for the base class.
        return this;
    }

    @Override
    public void hideLoading() {
        showProgress(context.getString(oppo.consumer.android.R.string.processing), false);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    @Override
    public void clearUserSession() {
        // Here clearUserSession only dismisses the progress dialog.
        hideProgressDialog();
    }
}
