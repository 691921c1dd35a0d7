/*
 * Runs the screen where a user enters activation codes for the plan groups passed in through the
 * Intent, sends each code to the presenter and shows each plan's result in a list.
 * readIntentExtras drives setup: it reads the extras, collects group ids, keeps one activatable
 * group per group number, derives requirement flags from the plan configs and fills the
 * instructions. A selection from the adapter goes through onPlanSelected and activatePlan to the
 * presenter, which answers through the show*Result or show*Error callbacks. Once the activated
 * count reaches the adapter's item count, it moves on to PlanActivatedActivity. An activation
 * error that carries an eligible plan with change status 1 or -1 opens a sheet leading either to
 * payment (payment params, then location, then payable amount, then MakePaymentActivity) or to a
 * call-center dial.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseUtils;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import com.google.android.material.snackbar.Snackbar;

/**
 * Acts as the presenter's view, the adapter's selection callback and the location picker's
 * listener, so all three flows come back into this activity's state.
 */
public class PlanActivationActivity extends BaseActivity implements  PlanActivationContract.View, PlanSelectionListener, SelectLocationFragment.LocationSelectListener {

    @Override protected void inject(ActivityComponent component) { component.inject(this); }

    @BindView(R.id.rvActivationPlans) RecyclerView rvActivationPlans;
    @BindView(R.id.btnNext) Button btnNext;
    @BindView(R.id.toolbar) RelativeLayout rlToolbar;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvSubTitle) TextView tvSubTitle;
    @BindView(R.id.llInstructions) LinearLayout llInstructions;
    @BindView(R.id.tvInstructions) TextView tvInstructions;
    @BindView(R.id.ivBack) ImageView ivBack;

    @Inject CodeActivationPresenter presenter;
    @Inject Picasso imageLoader;

    private String dateOfPurchase;
    private PlanActivationAdapter adapter;
    /**
     * Successful sold plans in arrival order, including null ones. Its size is compared with the
     * adapter's item count to decide when to move on, and the list is handed to
     * PlanActivatedActivity.
     */
    private final ArrayList<SoldPlan> activatedPlans = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, PlanDetail> planDetailsById = new HashMap<>();
    /**
     * Holds at most one code, because onPlanSelected always writes slot 0; each request therefore
     * sends only the latest code.
     */
    private final ArrayList<ActivationCode> activationCodes = new ArrayList<>();

    private ArrayList<PlanGroup> planGroups;
    private ConsumerProduct consumerProduct;
    /**
     * Rebuilt by each activation error handler. When it is filled, it holds a single sold plan
     * whose eligible-plan list is just the plan with a change status, and every later payment step
     * reads index 0.
     */
    private ArrayList<SoldPlan> soldPlans;
    private String mirrorTestReferenceId;
    private String diagnosisUniqueId;
    private String iban;
    private RequiredPaymentParams paymentParams;
    private int productPurchaseCost;

    /**
     * stateCode -1 together with an empty locationName means no location has been picked yet,
     * which makes showRequiredPaymentParams open the picker.
     */
    private int stateCode = -1;
    private int listenerId = 0;
    private String locationName = "";
    private ArrayList<Integer> groupIds = new ArrayList<>();

    private boolean requiresVoucherValidation = false;
    private boolean requiresInvoice = false;
    private boolean hasSkippedDop = false;
    /**
     * Stays true when no product is known. Otherwise it follows AppUtils.isCurrentProduct. When
     * false, the purchase date is not stored and plan types are resolved against planGroups.
     */
    private boolean dopValid = true;

    private boolean requiresMirrorTest = false;
    private boolean requiresSoldPlanDop = false;
    /**
     * Neither factory method puts "mirrorTestResult" or "screenTestResult", so these defaults of 1
     * and 0 hold unless a caller adds those extras itself.
     */
    private int mirrorTestResult = 1;
    private int screenTestResult = 0;

    /**
     * The extra keys here must match the ones readIntentExtras reads. listenerId is forwarded to
     * PlanActivatedActivity, and "flow" is read back in goToPlansActivated for click tracking.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, ArrayList<PlanGroup> planGroups, String dateOfPurchase, boolean hasSkippedDOP, int listenerId, String flow) {
        Intent intent = new Intent(context, PlanActivationActivity.class);
        intent.putParcelableArrayListExtra("planGroups", planGroups);
        intent.putExtra("DateOfPurchase", dateOfPurchase);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("HasSkippedDOP", hasSkippedDOP);
        intent.putExtra("listener", listenerId);
        intent.putExtra("flow", flow);
        return intent;
    }

    /**
     * Adds the cost, the test and diagnosis ids and the IBAN, all of which are passed on to every
     * presenter activation call. With plain createIntent, productPurchaseCost falls back to 0.
     */
    public static Intent createIntentWithPayment(Context context, ConsumerProduct consumerProduct, ArrayList<PlanGroup> planGroups, String dateOfPurchase, int productPurchaseCost, boolean hasSkippedDOP, int listenerId, String flow, String mirrorTestReferenceId, String diagnosisUniqueId, String iban) {
        Intent intent = createIntent(context, consumerProduct, planGroups, dateOfPurchase, hasSkippedDOP, listenerId, flow);
        intent.putExtra("ProductPurchaseCost", productPurchaseCost);
        intent.putExtra("MirrorTestReferenceID", mirrorTestReferenceId);
        intent.putExtra("DiagnosisUniqueID", diagnosisUniqueId);
        intent.putExtra("IBAN", iban);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_activation);
        setupToolbarColors();

        readIntentExtras();

        // Any publisher of "closeActivationScreens" on the event bus closes this screen.
        RxEventBus.subscribe("closeActivationScreens", this, this::onCloseActivationScreens);
    }

    private void onCloseActivationScreens(Object o) {
        finish();
    }

    @Override
    protected String getBrandName() {
        return consumerProduct == null ? null : consumerProduct.getBrandName();
    }

    @Override
    protected String getSubcategoryName() {
        return consumerProduct == null ? null : consumerProduct.getProductSubcategoryName();
    }

    /**
     * If the extras are missing, dopValid stays true and consumerProduct stays null, so the
     * presenter is asked for the default product and an error message with finish=true is shown.
     */
    public void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            dateOfPurchase = extras.getString("DateOfPurchase");
            planGroups = extras.getParcelableArrayList("planGroups");
            productPurchaseCost = extras.getInt("ProductPurchaseCost", 0);
            hasSkippedDop = extras.getBoolean("HasSkippedDOP");
            consumerProduct = extras.getParcelable("ConsumerProduct");
            mirrorTestResult = extras.getInt("mirrorTestResult", 1);
            screenTestResult = extras.getInt("screenTestResult");
            mirrorTestReferenceId = extras.getString("MirrorTestReferenceID");
            diagnosisUniqueId = extras.getString("DiagnosisUniqueID");
            // An absent product counts as valid; otherwise validity depends on whether it is the
            // current product.
            dopValid = consumerProduct == null || AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID());
            listenerId = extras.getInt("listener");
            iban = extras.getString("IBAN");
        }

        // The default product arrives later through showProduct. The null check below runs right
        // away, so setup goes ahead only if a product is already set at that point.
        if (dopValid && consumerProduct == null) reloadPresenter();

        // A missing plan list or product shows an error with finish=true instead of building the
        // list.
        if (planGroups == null) {
            showMessage(getString(R.string.sorry_something_went_wrong), true);
            com.orhanobut.logger.Logger.d((Object) "items not available");
        } else {
            if (consumerProduct == null) {
                showMessage(getString(R.string.sorry_something_went_wrong), true);
                com.orhanobut.logger.Logger.d((Object) "defaultDevice not available");
            } else {
                // Group ids are collected before setupAdapter filters planGroups, so they still
                // include groups that filtering drops.
                refreshGroupIds();
                setupAdapter();
                // Must run before the subtitle choice below, which reads requiresInvoice.
                resolveRequirements();
                showInstructions();

                // Invoice required and date not skipped gives the "step 3/3" subtitle. No invoice
                // but date skipped gives the plain activation-code subtitle. Every other case
                // keeps the layout's text.
                if (requiresInvoice) { if (!hasSkippedDop) tvSubTitle.setText(getString(R.string.step_3_3_activation_code)); }
                else if (hasSkippedDop) tvSubTitle.setText(getString(R.string.activation_code));
            }

        }
    }

    private void showInstructions() {
        String instructions = planGroups == null || planGroups.isEmpty() ? "" : PlanGroupUtilsKt.getActivationInstructions(planGroups);
        if (!TextUtils.isEmpty(instructions)) {
            if (instructions.contains("@PlanPrice")) {
                if (planGroups != null && planGroups.size() > 0 && planGroups.get(0).getPlanObject() != null && planGroups.get(0).getPlanObject().size() > 0) {
                    PlanDetail planDetail = planGroups.get(0).getPlanObject().get(0);
                    instructions = instructions.replace("@PlanPrice", AppUtils.formatPrice(context,
                            planDetail.getCountryID(),
                            AppUtils.getCurrencyCode(planDetail.getCurrencyID(), planDetail.getCurrencyCode()),
                            AppUtils.findLocaleForCurrency(context, planDetail.getCurrencyCode()),
                            PlanGroupUtilsKt.getTotalPlanPrice(planGroups)));
                }
            }
            tvInstructions.setText(StringUtils.fromHtmlSafe(instructions));
        }
    }

    /**
     * Clears the list first, so calling this again does not duplicate ids.
     */
    private void refreshGroupIds() {
        groupIds.clear();
        if (planGroups != null) groupIds.addAll(PlanGroupUtilsKt.getGroupIds(planGroups));
    }

    /**
     * The voucher and invoice flags are reset on each call, while the mirror-test and
     * sold-plan-date flags are only ever set to true here. A null plan or config is skipped.
     * Example: plan A requires a voucher and plan B requires an invoice, so both flags end up
     * true.
     */
    private void resolveRequirements() {
        requiresVoucherValidation = false;
        requiresInvoice = false;
        if (planGroups != null) {
            for (PlanDetail planDetail: PlanGroupUtilsKt.collectPlanDetails(planGroups)) {
                if (planDetail != null && planDetail.getPlanConfig() != null) {
                    if (planDetail.getPlanConfig().isRequiresVoucherValidation()) requiresVoucherValidation = true;
                    if (planDetail.getPlanConfig().isRequiresInvoiceForActivation()) requiresInvoice = true;
                    if (planDetail.getPlanConfig().isRequiresMirrorTest()) requiresMirrorTest = true;
                    if (planDetail.getPlanConfig().isRequiresSoldPlanDOP()) requiresSoldPlanDop = true;
                    // Once all four flags are true, no later plan can change anything, so the scan
                    // stops.
                    if (requiresVoucherValidation && requiresInvoice && requiresMirrorTest && requiresSoldPlanDop) return;
                }
            }
        }
    }

    /**
     * Example: groups A (group 1, activatable), B (group 1, activatable) and C (group 2, not
     * activatable) leave only A. Removal goes through the iterator so the list can shrink during
     * the loop.
     */
    private void setupAdapter() {
        if (planGroups != null) {
            // keep only the first activatable plan group of each group number
            SparseBooleanArray inserted = new SparseBooleanArray(planGroups.size());
            for (Iterator<PlanGroup> it = planGroups.iterator(); it.hasNext();) {
                PlanGroup pg = it.next();
                boolean canAdd = false;
                if (pg.canBeActivated()) {
                    // A negative index means this group number has not been kept yet.
                    if (inserted.indexOfKey(pg.getGroup()) < 0) {
                        inserted.put(pg.getGroup(), true);
                        canAdd = true;
                    }
                }
                if (!canAdd) it.remove();
            }
        }

        // planGroups is filtered in place, so the instructions, the requirement flags and the
        // multi-group check below all see only the kept groups.
        List<PlanDetail> allPlanDetails = PlanGroupUtilsKt.getPlansToActivate(planGroups);
        // planGroups is non-null here because readIntentExtras only calls this after its null
        // check. The last argument is true when more than one group survives filtering.
        adapter = new PlanActivationAdapter(allPlanDetails, dateOfPurchase, imageLoader, hasSkippedDop, planGroups.size() > 1);
        rvActivationPlans.setAdapter(adapter);
        rvActivationPlans.setLayoutManager(new LinearLayoutManager(this));
        // Routes each plan the user submits back to onPlanSelected.
        adapter.setCallback(this);
    }

    @Override public void hideLoading() { showProgress(getString(oppo.consumer.android.R.string.processing), false); }

    @Override public void clearUserSession() { hideProgressDialog(); }

    /**
     * Shows a long Snackbar, and finish is passed through so the base class can close the screen.
     */
    @Override public void showMessage(String errorMessage, boolean finish) { displayMessage(errorMessage, Snackbar.LENGTH_LONG, finish); }

    public void reloadPresenter() {
        presenter.showDefaultProduct();
    }

    /**
     * Only stores the product and does not rerun the setup that readIntentExtras skipped.
     */
    @Override public void showProduct(ConsumerProduct product) { consumerProduct = product; }

    /**
     * Returns silently, leaving the status untouched, when no purchase date exists and the plan
     * needs one. Status 1 is set before sending, and the callbacks later set 2 on success or 3 on
     * failure. The voucher branch differs only in also sending groupIds.
     */
    private void activatePlan(PlanDetail planDetail, int itemPosition) {
        if (dateOfPurchase == null && PlanGroupUtilsKt.requiresDateOfPurchase(planDetail)) return;
        planDetail.setValidationStatus(1);
        adapter.updatePlan(planDetail, itemPosition);
        if (requiresVoucherValidation) presenter.activatePlans(dataManager.getConsumerId(), consumerProduct.getConsumerProductID(), dateOfPurchase, activationCodes, planDetail, itemPosition, productPurchaseCost, groupIds, requiresMirrorTest, mirrorTestResult, requiresSoldPlanDop, mirrorTestReferenceId, diagnosisUniqueId, iban);
        else presenter.activatePlans(dataManager.getConsumerId(), consumerProduct.getConsumerProductID(), dateOfPurchase, activationCodes, planDetail, itemPosition, productPurchaseCost, requiresMirrorTest, mirrorTestResult, requiresSoldPlanDop, mirrorTestReferenceId, diagnosisUniqueId, iban);
    }

    /**
     * Handles each entry on its own. On success it records the sold plan (id 0 if null), shows
     * Next and, when the date is valid and no per-plan date is required, stores the purchase date.
     * On failure it marks status 3 and shows that entry's server error.
     */
    @Override public void showVoucherActivationResult(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int itemPosition) {
        for (AlrelioResponse<SoldPlan> res : response.getData()) {
            com.orhanobut.logger.Logger.i("response : " + res.isSuccess(), new Object[0]);
            if (res.isSuccess()) {
                SoldPlan plan = res.getData();
                presenter.trackPlanActivated(consumerProduct, planDetail, dateOfPurchase, plan != null ? plan.getSoldPlanID() : 0);
                activatedPlans.add(plan);
                btnNext.setVisibility(View.VISIBLE);
                planDetail.setValidationStatus(2);
                planDetail.setSoldPlanID(plan == null ? 0 : plan.getSoldPlanID());
                adapter.updatePlan(planDetail, itemPosition);
                if (dopValid && !requiresSoldPlanDop) PlanPurchaseUtils.setPurchaseDate(dateOfPurchase);
                // Moves on automatically once every listed plan has a recorded result, with
                // btnNext passed as the tracked view.
                if (activatedPlans.size() == adapter.getItemCount()) goToPlansActivated(btnNext);
            } else {
                presenter.trackPlanActivationFailed(consumerProduct, planDetail, dateOfPurchase, res.getMsg());
                planDetail.setValidationStatus(3);
                adapter.updatePlan(planDetail, itemPosition);
                AppUtils.showServerError(res, this);
            }
        }
    }

    /**
     * Same as the voucher result handler, except that the purchase date is never stored and a
     * failure shows the outer response's message in a sheet instead of the entry's error.
     */
    @Override public void showActivationResult(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int itemPosition) {
        for (AlrelioResponse<SoldPlan> res : response.getData()) {
            com.orhanobut.logger.Logger.i("response : " + res.isSuccess(), new Object[0]);
            if (res.isSuccess()) {
                SoldPlan plan = res.getData();
                presenter.trackPlanActivated(consumerProduct, planDetail, dateOfPurchase, plan != null ? plan.getSoldPlanID() : 0);
                activatedPlans.add(plan);
                btnNext.setVisibility(View.VISIBLE);
                planDetail.setValidationStatus(2);
                planDetail.setSoldPlanID(plan == null ? 0 : plan.getSoldPlanID());
                adapter.updatePlan(planDetail, itemPosition);
                if (activatedPlans.size() == adapter.getItemCount()) goToPlansActivated(btnNext);
            } else {
                presenter.trackPlanActivationFailed(consumerProduct, planDetail, dateOfPurchase, res.getMsg());
                planDetail.setValidationStatus(3);
                adapter.updatePlan(planDetail, itemPosition);
                showActionSheet(response.getMsg());
            }
        }
    }

    /**
     * The first non-null entry's error is shown and tracked, and the scan stops there. If no such
     * entry exists, the outer message goes to a sheet. soldPlans is replaced by an empty list that
     * this handler never fills.
     */
    @Override public void showVoucherActivationError(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int itemPosition) {

        boolean soldPlanError = false;

        planDetail.setValidationStatus(3);
        adapter.updatePlan(planDetail, itemPosition);

        ArrayList<AlrelioResponse<SoldPlan>> data = response.getData();
        soldPlans = new ArrayList<>();
        soldPlans.clear();

        if (data != null) {
            for (AlrelioResponse<SoldPlan> responseSoldPlan : data) {
                if (responseSoldPlan != null) {
                    soldPlanError = true;

                    AppUtils.showServerError(responseSoldPlan, this);
                    presenter.trackPlanActivationFailed(consumerProduct, planDetail, dateOfPurchase, responseSoldPlan.getMsg());
                    break;
                }
            }
        }

        if (!soldPlanError) {
            showActionSheet(response.getMsg());
            presenter.trackPlanActivationFailed(consumerProduct, planDetail, dateOfPurchase, response.getMsg());
        }
    }

    /**
     * Looks through failed entries that carry a sold plan for the first eligible plan with change
     * status 1 or -1. That plan is offered through the change sheet, and the method returns
     * without tracking a failure. Otherwise the outer message is shown and tracked. Example:
     * eligible statuses [0, -1, 1] pick the -1 plan.
     */
    @Override public void showActivationError(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int itemPosition) {

        planDetail.setValidationStatus(3);
        adapter.updatePlan(planDetail, itemPosition);

        ArrayList<AlrelioResponse<SoldPlan>> data = response.getData();
        soldPlans = new ArrayList<>();
        soldPlans.clear();

        if (data != null) {
            for (AlrelioResponse<SoldPlan> responseSoldPlan : data) {
                if (!responseSoldPlan.isSuccess()) {
                    if (responseSoldPlan.getData() != null) {
                        SoldPlan soldPlan = responseSoldPlan.getData();

                        ArrayList<PlanDetail> planDetails = new ArrayList<>();

                        if (soldPlan != null ) {
                            if (soldPlan.getEligiblePlans() != null) {

                                for (PlanDetail plan : soldPlan.getEligiblePlans()) {

                                    if (plan.getChangeStatus() == 1 || plan.getChangeStatus() == -1) {
                                        plan.setPlanReferenceID(soldPlan.getSoldPlanID());

                                        planDetails.add(plan);
                                        // The eligible list is replaced by just this plan, so the
                                        // index-0 reads in the sheet and payment steps get it.
                                        soldPlan.setEligiblePlans(planDetails);
                                        soldPlans.add(soldPlan);

                                        showChangeStatusSheet();
                                        return;
                                    }

                                }

                            }

                        }
                    }
                }
            }
        }

        showActionSheet(response.getMsg());
        presenter.trackPlanActivationFailed(consumerProduct, planDetail, dateOfPurchase, response.getMsg());
    }

    /**
     * Marks the plan failed and tracks a generic message instead of a server one.
     */
    @Override public void showPlanDetail(PlanDetail planDetail, int itemPosition) {
        planDetail.setValidationStatus(3);
        adapter.updatePlan(planDetail, itemPosition);
        presenter.trackPlanActivationFailed(consumerProduct, planDetail, dateOfPurchase, getString(R.string.something_went_wrong));
    }

    @OnClick(R.id.ivBack) public void dismissView() { onBackPressed(); }

    //region Plan Selection Listener

    @Override public void onPlanSelected(PlanDetail selectedPlan, String voucherCode, int itemPosition) {
        // The first selection adds the code, and later ones overwrite slot 0, so only the latest
        // code is ever sent.
        planDetailsById.put(selectedPlan.getPlanID(), selectedPlan);
        // When the date is not valid, the plan type is resolved against planGroups instead of on
        // its own.
        if (activationCodes.size() == 0) activationCodes.add(new ActivationCode(voucherCode, dopValid ? PlanGroupUtilsKt.resolvePlanType(selectedPlan.getPlanType()) : PlanGroupUtilsKt.resolvePlanType(selectedPlan.getPlanType(), planGroups)));
        else activationCodes.set(0, new ActivationCode(voucherCode, dopValid ? PlanGroupUtilsKt.resolvePlanType(selectedPlan.getPlanType()) : PlanGroupUtilsKt.resolvePlanType(selectedPlan.getPlanType(), planGroups)));
        activatePlan(selectedPlan, itemPosition);
    }

    //endregion

    @OnClick(R.id.btnNext) public void goToPlansActivated(View view) {
        // The view is the clicked button or btnNext when reached automatically. The Intent carries
        // the activated plans, the listener id, a copy of the adapter's plans and the product. The
        // new activity clears the stack above it, and this one finishes so Back does not return
        // here.
        cleverTapTracker.trackViewClick(view, getScreenName(), getIntent().getStringExtra("flow"));
        Intent intent = new Intent(context, PlanActivatedActivity.class);
        intent.putParcelableArrayListExtra("activatedPlans", activatedPlans);
        intent.putExtra("listener", listenerId);
        intent.putExtra("PlanDetails", new ArrayList<>(adapter.getPlanDetails()));
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        finish();
    }


    @Override protected String getScreenName() { return "Activate Plan - Add Code"; }

    /**
     * Depending on ManufacturerChecks.showMessageInDescription, the text goes into either the
     * description or the title, and the other view is hidden. The shared bottomSheetDialog gets
     * its content replaced each time.
     */
    private void showActionSheet(String text) {
        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);

        TextView tvBottomSheetTitle = sheetView.findViewById(R.id.tvBottomSheetTitle);
        TextView tvBottomSheetDescription = sheetView.findViewById(R.id.tvBottomSheetDescription);

        if (ManufacturerChecks.showMessageInDescription) {
            tvBottomSheetDescription.setText(text);
            tvBottomSheetTitle.setVisibility(View.GONE);

        } else {
            tvBottomSheetTitle.setText(text);
            tvBottomSheetDescription.setVisibility(View.GONE);
        }

        Button btnDone = sheetView.findViewById(R.id.btnDone);
        btnDone.setText(getString(R.string.okay));
        btnDone.setOnClickListener(this::dismissBottomSheet);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    private void dismissBottomSheet(View v) {
        bottomSheetDialog.dismiss();
    }

    private void showChangeStatusSheet() {
        int changeStatus = soldPlans.get(0).getEligiblePlans().get(0).getChangeStatus();

        String productName = consumerProduct.getProductName();
        if (TextUtils.isEmpty(productName) && consumerProduct.getProduct() != null) productName = consumerProduct.getProduct().getProductName();

        String title = soldPlans.get(0).getEligiblePlans().get(0).getTitle();
        String desc = soldPlans.get(0).getEligiblePlans().get(0).getDescriptionText();
        String button = soldPlans.get(0).getEligiblePlans().get(0).getButtonText();

        View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        TextView tvBottomSheetTitle = sheetView.findViewById(R.id.tvBottomSheetTitle);
        TextView tvBottomSheetDescription = sheetView.findViewById(R.id.tvBottomSheetDescription);
        Button btnDone = sheetView.findViewById(R.id.btnDone);
        btnDone.setText(TextUtils.isEmpty(button) ? getString(R.string.okay) : button);
        tvBottomSheetTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.oops) : title);


        tvBottomSheetDescription.setText(TextUtils.isEmpty(desc) ? "" : desc.replace("@device", TextUtils.isEmpty(productName) ? "device" : productName));

        // changeStatus is captured now, so the click acts on the status shown in this sheet.
        btnDone.setOnClickListener(v -> onSheetAction(changeStatus, v));

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    /**
     * Status 1 starts the payment chain for the plan's country and -1 dials the call center. Any
     * other value only dismisses the sheet.
     */
    private void onSheetAction(int changeStatus, View v) {
        bottomSheetDialog.dismiss();
        if (changeStatus == 1) presenter.requestRequiredPaymentParams(soldPlans.get(0).getEligiblePlans().get(0).getCountryID());
        else if (changeStatus == -1) callCallCenter();
    }

    @SuppressLint("MissingPermission")
    private void callCallCenter() {
        // No stored config, or a call-center number of 0, means nothing is dialled. The number is
        // dialled as its decimal digits.
        Config config = (Config) com.orhanobut.hawk.Hawk.get("appConfig");
        if (config == null || config.getCallCenterNumber() == 0) return;
        AppUtils.dialPhone(this, Long.toString(config.getCallCenterNumber()));
    }

    /**
     * The first pass, with no location, opens the picker. onLocationSelected stores the choice and
     * calls back here with the saved params, and the second pass requests the payable amount for
     * that state and place.
     */
    @Override public void showRequiredPaymentParams(RequiredPaymentParams requiredPaymentParams) {
        paymentParams = requiredPaymentParams;
        // A place with stateCode -1, or a stateCode with an empty place, already counts as chosen.
        if (stateCode == -1 && locationName.isEmpty()) {
            SelectLocationFragment fragment = new SelectLocationFragment();
            fragment.setPaymentParams(requiredPaymentParams);
            fragment.setCountryId(soldPlans.get(0).getEligiblePlans().get(0).getCountryID());
            fragment.showSafely(getSupportFragmentManager(), "select location");
        } else presenter.requestPayableAmount(dataManager.getConsumerId(), soldPlans, locationName, stateCode);
    }

    /**
     * Builds the payment from the single eligible plan. The title uses the header, or else the
     * plan name. Activation time is the current moment. Currency comes from the payable amount, or
     * else the plan's code, and the order id is set only when non-empty. This screen stays open
     * under the payment screen.
     */
    @Override public void showPayableAmount(ConsumerPayableAmount payableAmount) {
        PlanDetail onlyPlanDetail = soldPlans.get(0).getEligiblePlans().get(0);

        String planTitle = onlyPlanDetail.getPlanHeader() != null ? onlyPlanDetail.getPlanHeader() : onlyPlanDetail.getPlanName();

        PaymentParams paymentParams = new PaymentParams();
        paymentParams.setPaymentDescription("Plan Purchase - " + consumerProduct.getConsumerProductName() + ", " + planTitle);
        paymentParams.setDateOfPurchase(dateOfPurchase);
        paymentParams.setDateOfActivation(DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context));
        paymentParams.setStatus(1);
        paymentParams.setConsumerProduct(consumerProduct);
        paymentParams.setAmount(payableAmount.getAmount());
        paymentParams.setStateCode(stateCode);
        paymentParams.setApiKey(payableAmount.getApiKey());
        paymentParams.setPaymentProcessID(payableAmount.getId());

        paymentParams.setPlanArray(soldPlans.get(0).getEligiblePlans());
        paymentParams.setSoldPlan(soldPlans.get(0));
        paymentParams.setCountryID(soldPlans.get(0).getEligiblePlans().get(0).getCountryID());
        paymentParams.setCurrencyID(soldPlans.get(0).getEligiblePlans().get(0).getCurrencyID());
        paymentParams.setCurrencyCode(soldPlans.get(0).getEligiblePlans().get(0).getCurrencyCode());
        paymentParams.setCurrency(TextUtils.isEmpty(payableAmount.getCurrency()) ? soldPlans.get(0).getEligiblePlans().get(0).getCurrencyCode() : payableAmount.getCurrency());

        if (!TextUtils.isEmpty(payableAmount.getOrderID())) paymentParams.setOrderID(payableAmount.getOrderID());

        startActivity(MakePaymentActivity.createIntent(paymentParams, "PlanActivation", context));
    }

    /**
     * Hides the base toolbar and colours this layout's own toolbar and its contents instead.
     */
    private void setupToolbarColors() {
        baseToolbar.setVisibility(View.GONE);
        rlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
        ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_text));
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.toolbar_text));
        tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.toolbar_text));
    }

    /**
     * The exit animation has to follow super so that it applies to this closing transition.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override public void onLocationSelected(int stateCode, String place) {
        this.stateCode = stateCode;
        this.locationName = place;
        showRequiredPaymentParams(paymentParams);
    }

    /**
     * Presenter subscriptions are cleared before base teardown; the null check covers a presenter
     * that was never injected.
     */
    @Override protected void onDestroy() {
        if (presenter != null) presenter.clearSubscriptions();
        super.onDestroy();
    }

    /**
     * Hands the activity itself to the base class as the view.
     */
    @Override protected BaseView getPresenter() {
        return this;
    }
}
