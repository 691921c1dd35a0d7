/*
 * Shows the result of a plan activation: on each resume it reads activated plans, failed plans,
 * plan details, the product and a source type from the launching intent's extras, and fills one
 * confirmation block per plan type (Protect, Secure or Buyback). Failed plans are applied after
 * activated ones, so a failed entry of a type overwrites that block's status text. Next and back
 * both depend on the source type: 11 hands the first plan detail to a claim-raise flow or goes
 * plainly back, while any other value asks the injected presenter to load the default device
 * product. When a product reaches showProduct, the screen opens device details with the remembered
 * first plan type and multi-plan flag, then finishes itself.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.ClaimRaisePresenter;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.RxEventBus;
import com.google.android.material.snackbar.Snackbar;

/**
 * Serves as its own BaseView (getPresenter returns this) and as the ProductDetailsContract view
 * whose callbacks toggle the loader and open device details.
 */
public class PlanActivatedActivity extends BaseActivity implements ProductDetailsContract.View {

    @BindView(R.id.llProtectConfirmation) LinearLayout llProtectConfirmation;
    @BindView(R.id.llSecureConfirmation) LinearLayout llSecureConfirmation;
    @BindView(R.id.tvProtectValidTill) TextView tvProtectValidTill;
    @BindView(R.id.tvSecureValidTill) TextView tvSecureValidTill;
    @BindView(R.id.tvProtectActivation) TextView tvProtectActivation;
    @BindView(R.id.tvSecureActivation) TextView tvSecureActivation;
    @BindView(R.id.toolbar) RelativeLayout rlToolbar;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.loader) AVLoadingIndicatorView loader;
    @BindView(R.id.tvNext) TextView tvNext;
    @BindView(R.id.tvProtectHeader) TextView tvProtectHeader;
    @BindView(R.id.tvSecureHeader) TextView tvSecureHeader;

    /**
     * Set once more than one activated plan arrives, counting plans later skipped for lacking a
     * type; it is never reset to false, so it stays true across resumes.
     */
    private boolean hasMultiplePlans = false;
    /**
     * These start as empty lists, not null, but are replaced by whatever the extras hold, which is
     * null for a missing key; each later use therefore checks for null.
     */
    private ArrayList<SoldPlan> activatedPlans = new ArrayList<>();
    private ArrayList<SoldPlan> failedPlans = new ArrayList<>();
    private ArrayList<PlanDetail> planDetails = new ArrayList<>();
    private ConsumerProduct product;
    /**
     * Type of the first activated plan that matched Protect, Secure or Buyback; it is assigned
     * only while still null, so later plans and later resumes keep the first value, and it stays
     * null when nothing matched.
     */
    private String planType;
    /**
     * Read from the "listener" extra, which Bundle.getInt turns into 0 when absent; 11 selects the
     * claim-raise and plain-back paths, any other value goes through the presenter.
     */
    private int sourceType = 0;
    /**
     * The flow the screen was opened in ("flow" extra), passed on to click tracking and the device
     * details screen.
     */
    private String trackingData;



    @BindView(R.id.llBuyBackConfirmation) LinearLayout llBuyBackConfirmation;
    @BindView(R.id.tvBuyBackActivation) TextView tvBuyBackActivation;
    @BindView(R.id.tvBuyBackValidTill) TextView tvBuyBackValidTill;
    @BindView(R.id.tvBuyBackHeader) TextView tvBuyBackHeader;

    @Inject
    ProductDetailsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_activated);
        trackingData = getIntent().getStringExtra("flow");
        initToolbar();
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
    protected String getScreenName() {
        return "Confirmation";
    }

    /**
     * product is only filled by showPlanStatuses during onResume, so before the first resume both
     * getters return null.
     */
    @Override
    protected String getBrandName() {
        return product != null ? product.getBrandName() : null;
    }

    @Override
    protected String getSubcategoryName() {
        return product != null ? product.getProductSubcategoryName() : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The inherited toolbar is hidden because this layout carries its own, tinted in
        // applyToolbarColors.
        baseToolbar.setVisibility(View.GONE);
        // Runs on every resume, so the views are refilled from the same intent extras each time.
        showPlanStatuses();
    }

    private void showPlanStatuses() {

        // Emitted first, on every call, even when the extras later turn out to be missing.
        RxEventBus.emit("closeActivationScreens", true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activatedPlans = extras.getParcelableArrayList("activatedPlans");
            failedPlans = extras.getParcelableArrayList("activationFailedPlans");
            planDetails = extras.getParcelableArrayList("PlanDetails");
            product = extras.getParcelable("ConsumerProduct");
            sourceType = extras.getInt("listener");
        } else {
            // Without extras the lists keep their empty initial values, so both loops do nothing
            // and the plan-details fallback is skipped; only the message appears.
            showMessage(getString(R.string.something_went_wrong), true);
        }

        if (activatedPlans != null) {
            // For example, one Protect and one Secure plan give size 2 and set the flag; a single
            // plan leaves it false.
            if (activatedPlans.size() > 1) {
                hasMultiplePlans = true;
            }
            for (SoldPlan activatedPlan : activatedPlans) {

                // A plan without a type is skipped, and the remaining plans are still shown.
                if (activatedPlan.getPlan() == null || activatedPlan.getPlan().getPlanType() == null) {
                    Logger.d("Plan type null");
                    continue;
                }

                // Types match only by exact, case-sensitive string; any other type falls through
                // all three branches and shows nothing.
                if (activatedPlan.getPlan().getPlanType().equals("Protect")) {

                    llProtectConfirmation.setVisibility(View.VISIBLE);
                    tvProtectActivation.setText(getString(R.string.activation_confirmed));
                    String formattedDate = DateUtils.formatDate(activatedPlan.getValidityDate(), "dd MMM yyyy", context);
                    String planHeader = activatedPlan.getPlan().getPlanHeader();
                    String planName = activatedPlan.getPlan().getPlanName();

                    if (!TextUtils.isEmpty(planHeader)) {
                        tvProtectHeader.setText(planHeader);
                        tvProtectHeader.setVisibility(View.VISIBLE);
                    }
                    // The validity line shows only when planName is non-empty, yet with
                    // usePlanName off its text uses planHeader; the format gets the chosen name,
                    // then the validity date as day, short month and year.
                    if(TextUtils.isEmpty(planName)){
                        tvProtectValidTill.setVisibility(View.GONE);
                    }else {
                        tvProtectValidTill.setVisibility(View.VISIBLE);
                        tvProtectValidTill.setText(String.format(getString(R.string.plan_activated_and_validity_date),
                                (ManufacturerChecks.usePlanName ? planName : planHeader), formattedDate));
                    }
                    if (planType == null) {
                        planType = activatedPlan.getPlan().getPlanType();
                    }
                } else if (activatedPlan.getPlan().getPlanType().equals("Secure")) {

                    llSecureConfirmation.setVisibility(View.VISIBLE);
                    tvSecureActivation.setText(getString(R.string.activation_confirmed));
                    String formattedDate = DateUtils.formatDate(activatedPlan.getValidityDate(), "dd MMM yyyy", context);
                    String planHeader = activatedPlan.getPlan().getPlanHeader();
                    String planName = activatedPlan.getPlan().getPlanName();

                    // Unlike Protect, this line is set without an empty-name check and without
                    // touching the view's visibility.
                    tvSecureValidTill.setText(String.format(getString(R.string.plan_activated_and_validity_date),
                            (ManufacturerChecks.usePlanName ? planName : planHeader), formattedDate));

                    // The plan header replaces the title only when it is non-empty and usePlanName
                    // is on; otherwise the extended-warranty text is set but the header's
                    // visibility is left as the layout defines it.
                    if (!TextUtils.isEmpty(planHeader) && ManufacturerChecks.usePlanName) {
                        tvSecureHeader.setText(planHeader);
                        tvSecureHeader.setVisibility(View.VISIBLE);
                    } else {
                        tvSecureHeader.setText(getString(R.string.extended_warranty));
                    }

                    if (planType == null) {
                        planType = activatedPlan.getPlan().getPlanType();
                    }
                }else if (activatedPlan.getPlan().getPlanType().equals("Buyback")) {

                    llBuyBackConfirmation.setVisibility(View.VISIBLE);
                    tvBuyBackActivation.setText(getString(R.string.activation_confirmed));
                    String formattedDate = DateUtils.formatDate(activatedPlan.getValidityDate(), "dd MMM yyyy", context);
                    String planHeader = activatedPlan.getPlan().getPlanHeader();
                    String planName = activatedPlan.getPlan().getPlanName();

                    // Mirrors the Secure branch for the Buyback block.
                    tvBuyBackValidTill.setText(String.format(getString(R.string.plan_activated_and_validity_date),
                            (ManufacturerChecks.usePlanName ? planName : planHeader), formattedDate));

                    if (!TextUtils.isEmpty(planHeader) && ManufacturerChecks.usePlanName) {
                        tvBuyBackHeader.setText(planHeader);
                        tvBuyBackHeader.setVisibility(View.VISIBLE);
                    } else {
                        tvBuyBackHeader.setText(getString(R.string.extended_warranty));
                    }

                    if (planType == null) {
                        planType = activatedPlan.getPlan().getPlanType();
                    }
                }
            }
        }

        // Runs after the activated loop, so when a type appears in both lists its block ends up
        // showing the failure text.
        if (failedPlans != null) {
            for (SoldPlan failedPlan : failedPlans) {
                if (failedPlan.getPlan().getPlanType().equals("Protect")) {

                    llProtectConfirmation.setVisibility(View.VISIBLE);
                    tvProtectActivation.setText(getString(R.string.activation_failed));
                    // The failure line names the plan by its header only, whatever usePlanName
                    // says.
                    tvProtectValidTill.setText(String.format(getString(R.string.activation_failed_check_code),
                            failedPlan.getPlan().getPlanHeader()));
                } else if (failedPlan.getPlan().getPlanType().equals("Secure")) {

                    llSecureConfirmation.setVisibility(View.VISIBLE);
                    tvSecureActivation.setText(getString(R.string.activation_failed));
                    tvSecureValidTill.setText(String.format(getString(R.string.activation_failed_check_code),
                            failedPlan.getPlan().getPlanHeader()));
                }else if (failedPlan.getPlan().getPlanType().equals("Buyback")) {

                    llBuyBackConfirmation.setVisibility(View.VISIBLE);
                    tvBuyBackActivation.setText(getString(R.string.activation_failed));
                    tvBuyBackValidTill.setText(String.format(getString(R.string.activation_failed_check_code),
                            failedPlan.getPlan().getPlanHeader()));
                }
            }
        }

        // Only plan details were passed: show the first one as confirmed
        if (activatedPlans == null && failedPlans == null && (planDetails != null && planDetails.size() > 0)) {
            // Only the first plan detail is used, and it always goes into the Protect block.
            llProtectConfirmation.setVisibility(View.VISIBLE);
            tvProtectActivation.setText(getString(R.string.activation_confirmed));
            String planHeader = planDetails.get(0).getPlanHeader();
            // Falls back to the plan name when the header is null or empty.
            String name = TextUtils.isEmpty(planHeader) ? planDetails.get(0).getPlanName() : planHeader;
            tvProtectValidTill.setText(String.format(getString(R.string.plan_activated), name));
        }

    }

    @OnClick(R.id.tvNext)
    public void dismissActivity(View view) {

        // Tracked before either route, so each tap is recorded even when nothing else follows.
        cleverTapTracker.trackViewClick(view, getScreenName(), trackingData);

        if (sourceType == 11) {
            // With no plan details the tap does nothing beyond tracking.
            if(planDetails!=null && planDetails.size()>0) {
                // Wraps the first plan detail in ProductDetails and forwards it with the current
                // product and the "repair" argument; this screen is not finished here.
                ClaimRaisePresenter claimRaisePresenter = new ClaimRaisePresenter(product, PlanActivatedActivity.this, "repair");
                claimRaisePresenter.forwardToFlow(new ProductDetails(planDetails.get(0)), product);
            }
        } else {
            // Without a default device product nothing is loaded and the screen stays open.
            ConsumerProduct consumerProduct = AlrelioApp.getDefaultDeviceProduct();
            if (consumerProduct != null) {
                presenter.loadProductDetails(consumerProduct.getConsumerProductID());
            }
        }
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        // Source 11 leaves by ordinary back navigation; otherwise back acts like Next without the
        // tracking, and does nothing when there is no default device product.
        if (sourceType == 11) {
            super.onBackPressed();
        } else {
            ConsumerProduct consumerProduct = AlrelioApp.getDefaultDeviceProduct();
            if (consumerProduct != null) {
                presenter.loadProductDetails(consumerProduct.getConsumerProductID());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through onBack so both back paths share the source-type rule.
        onBack();
    }

    public void initToolbar() {
        applyToolbarColors();
    }

    private void applyToolbarColors() {
        // The toolbar background, back icon and title take their colors from resources, not from
        // the layout.
        rlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
        ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_text));
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.toolbar_text));
    }

    @Override
    public void hideLoading() {
        // Shows the loader (the presenter's call when a request goes out). Next is hidden while
        // loading so it cannot be tapped again until clearUserSession.
        loader.setVisibility(View.VISIBLE);
        // Hiding Next here and showing it again in clearUserSession keeps the two views mutually
        // exclusive.
        tvNext.setVisibility(View.GONE);
    }

    @Override
    public void clearUserSession() {
        // Reverses hideLoading: the loader goes away and Next returns.
        loader.setVisibility(View.GONE);
        tvNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message, boolean showPopup) {
        displayMessage(message, Snackbar.LENGTH_LONG, showPopup);
    }

    @Override
    public void showProduct(ConsumerProduct consumerProduct) {
        // planType may be null when no activated plan matched a known type.
        Intent intent = DeviceDetailsActivity.newIntentForPlan(context, consumerProduct, "PlanActivated", planType, hasMultiplePlans, trackingData);
        // CLEAR_TOP removes activities above an existing device-details instance, and finish()
        // below removes this screen, so back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // The presenter's subscriptions are cleared before the base teardown runs.
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }
}
