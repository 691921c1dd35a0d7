/*
 * Screen that confirms a chosen protection plan for a device, collects the device's purchase date
 * and invoice cost where the plan needs them, and runs an eligibility check before purchase.
 * setupScreen reads the intent extras, builds planPresenter and asks purchaseManager for default
 * device details. showConsumerProduct fills the date and invoice fields from the product or a
 * stored date, and may fire checkEligibility. showPlanGroups then marks the plan eligible or not
 * and rebuilds selectedPlans. Customizable plans branch to PlanCustomizationActivity, and other
 * plans hand selectedPlans to planPresenter for the next step and payment, with trackEvent routing
 * presenter events to analytics and payment.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.squareup.picasso.Picasso;
import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.common.edittext.EditTextExtKt;
import alrelio.android.consumer.common.edittext.PrefixTextWatcher;
import alrelio.android.consumer.common.edittext.TextChangeListener;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.PlanEventListener;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;

public class PlansEligibilityActivity extends BaseActivity implements SelectDateFragment.DateSelectListener, PlanEventListener, SelectLocationFragment.LocationSelectListener, EligibilityContract.EligibilityView, EligibilityContract.LoadingView, PlanPurchaseContract.PlanPurchaseView {

    @BindView(R.id.etDeviceInvoice)
    EditText etDeviceInvoice;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.tvSelectedPlanName)
    TextView tvSelectedPlanName;

    @BindView(R.id.tvSelectedPlanDescription)
    TextView tvSelectedPlanDescription;

    @BindView(R.id.tvSelectedPlanPrice)
    TextView tvSelectedPlanPrice;

    @BindView(R.id.tvSelectedPlanDuration)
    TextView tvSelectedPlanDuration;

    @BindView(R.id.tvUserMessage)
    TextView tvUserMessage;

    @BindView(R.id.rlDevicePurchaseDate)
    RelativeLayout rlDevicePurchaseDate;

    @BindView(R.id.ivSelectedPlan)
    ImageView ivSelectedPlan;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvDevicePurchaseDate)
    TextView tvDevicePurchaseDate;

    @BindView(R.id.llDeviceInvoiceValue)
    LinearLayout llDeviceInvoiceValue;

    @BindView(R.id.tvPlanDisclaimer)
    TextView tvPlanDisclaimer;

    @BindView(R.id.llPreSelectedPlanGroup)
    LinearLayout llPreSelectedPlanGroup;

    @BindView(R.id.llEligibilityText)
    LinearLayout llEligibilityText;

    @BindView(R.id.tvEligibilityText)
    TextView tvEligibilityText;

    @BindView(R.id.avPlansLoader)
    AVLoadingIndicatorView avPlansLoader;

    @BindView(R.id.rlUserMsg)
    RelativeLayout rlUserMsg;

    @BindView(R.id.flLoader)
    FrameLayout flLoader;
    @BindView(R.id.ivChevron)
    ImageView ivChevron;

    Picasso imageLoader;

    /**
     * Handles default device details, the eligible-plans fetch, the customizable-plan eligibility
     * check, eligibility tracking and subscription cleanup; it is a different class from
     * planPresenter, which holds the purchase inputs and next steps.
     */
    PlanPurchasePresenter purchaseManager;
    DeviceIdentifiers deviceIdentifiers;
    FacebookTracker facebookTracker;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Starts true and is settled in showConsumerProduct; while true, tapping the date row opens
     * the picker, and its final value is passed to planPresenter as the upload flag.
     */
    private boolean needsPurchaseDate = true;
    /**
     * Set only by showPlanGroups; onNext uses it to decide whether a plan requiring an invoice
     * cost must be rechecked before proceeding.
     */
    private boolean eligible = false;
    private String currencySymbol;
    private java.util.Locale locale;
    private alrelio.android.consumer.insurance.PlanPurchasePresenter planPresenter;
    private Calendar purchaseDate;
    private ConsumerProduct product;
    private PlanGroup planGroup;
    private PlanDetail selectedPlan;
    /**
     * Keyed by plan ID, so putting a plan whose ID is already present replaces the entry instead
     * of adding a second one; its values drive the Next button text and go to the presenter and
     * payment params.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, PlanDetail> selectedPlans = new HashMap<>();
    private String invoicePattern = "";
    /**
     * Taken from the first plan of the intent's plan group and sent with every eligible-plans
     * fetch; stays 0 when the group has no plans.
     */
    int countryId = 0;
    /**
     * Read from the "IsCustomizablePlan" extra, defaulting to false; it switches onResume,
     * setupScreen, onNext, onDateSelected and proceedToPurchase onto the customization path.
     */
    private boolean customizablePlan = false;

    /**
     * Each overload builds on the previous one, so all three write the same keys that
     * readIntentExtras, setFlag, trackEvent and the click trackers read back.
     */
    public static Intent createIntent(Context context, PlanGroup planGroup, PlanDetail selectedPlan,
                                      ConsumerProduct product, String flow) {
        Intent intent = new Intent(context, PlansEligibilityActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("PlanDetails", selectedPlan);
        intent.putExtra("flow", flow);
        return intent;
    }

    public static Intent createIntent(Context context, PlanGroup planGroup, PlanDetail selectedPlan,
                                      ConsumerProduct product, boolean isCustomizablePlan, String flow) {
        Intent intent = createIntent(context, planGroup, selectedPlan, product, flow);
        intent.putExtra("IsCustomizablePlan", isCustomizablePlan);
        return intent;
    }

    public static Intent createIntent(Context context, PlanGroup planGroup, PlanDetail selectedPlan,
                                      ConsumerProduct product, boolean isCustomizablePlan, String flow, HashMap<String, String> deeplinkData) {
        Intent intent = createIntent(context, planGroup, selectedPlan, product, isCustomizablePlan, flow);
        intent.putExtra("deeplinkData", deeplinkData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plans_eligibility);
        setupScreen();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected String getBrandName() {
        // Returns null until a product has been read from the intent or delivered by
        // showConsumerProduct.
        return (product != null) ? product.getBrandName() : null;
    }

    @Override
    protected String getSubcategoryName() {
        return (product != null) ? product.getProductSubcategoryName() : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Customizable plans always show the protect text but hide the button until
        // isPurchaseReady holds; other screens only reset the text when nothing is selected,
        // leaving a selection's text from refreshNextButton alone.
        if (customizablePlan) {
            btnNext.setVisibility(isPurchaseReady() ? View.VISIBLE : View.GONE);
            btnNext.setText(getString(R.string.protect_this_device_button_text));
        } else if (selectedPlans.size() == 0) {
            btnNext.setText(getString(R.string.please_select_plan));
        }
    }

    private boolean isPurchaseReady() {
        // Both checks are evaluated here for the log even when the return expression below would
        // skip them.
        Logger.d("dop valid :: " + hasPurchaseDate() + " :: ppc :: " + isInvoiceValid(), new Object[0]);
        // A requirement the plan does not declare counts as met, so a plan with no config is
        // always ready.
        return (!requiresPurchaseDate() || hasPurchaseDate()) &&
                (!requiresInvoiceCost() || isInvoiceValid());
    }

    private boolean requiresPurchaseDate() {
        return selectedPlan != null && selectedPlan.getPlanConfig() != null &&
                selectedPlan.getPlanConfig().getRequiresDateOfPurchase();
    }

    private boolean requiresInvoiceCost() {
        return selectedPlan != null && selectedPlan.getPlanConfig() != null &&
                selectedPlan.getPlanConfig().isRequiresProductPurchaseCost();
    }

    private boolean hasPurchaseDate() {
        // Because && binds tighter than ||, this is true when the product reports an existing date
        // or when any purchaseDate has been set, even with a null product.
        return product != null && product.hasDopExists() || purchaseDate != null;
    }

    public void setupScreen() {

        // The invoice prefix watcher is attached before the early exit, so the field is wired even
        // when the screen finishes at once.
        readIntentExtras();
        setupInvoiceField();

        if (planGroup == null || selectedPlan == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            finish();
            return;
        }
        baseToolbar.setVisibility(View.GONE);
        initCheckedListener();

        ivChevron.setVisibility(View.GONE);

        // At this point purchaseDate is still null, so readiness rests on the product from the
        // intent; when ready, the screen forwards straight to customization with a still
        // transition and removes itself.
        if (customizablePlan && isPurchaseReady()) {
            startActivity(PlanCustomizationActivity.createIntent(context, planGroup, selectedPlan, product, "Buy a Plan", (HashMap<String, String>) getIntent().getSerializableExtra("deeplinkData")));
            overridePendingTransition(R.anim.stay, R.anim.stay);
            finish();
        } else {
            // The prompt stays hidden for plans that require a purchase cost, fades in over one
            // second otherwise, and Next waits until the missing input arrives.
            if (customizablePlan || (requiresPurchaseDate() && purchaseDate == null)) {
                rlUserMsg.setVisibility(
                        (selectedPlan != null && selectedPlan.getPlanConfig() != null && selectedPlan.getPlanConfig().isRequiresProductPurchaseCost()) ? View.GONE : View.VISIBLE);
                tvUserMessage.setAlpha(0f);
                tvUserMessage.animate().alpha(1f).setDuration(1000).start();
                btnNext.setVisibility(View.GONE);
            } else {
                btnNext.setVisibility(isPurchaseReady() ? View.VISIBLE : View.GONE);
                rlUserMsg.setVisibility(View.GONE);
            }
            // Must be built before the device details request, because showConsumerProduct calls
            // planPresenter.setConsumerProduct on whatever it receives.
            planPresenter = new alrelio.android.consumer.insurance.PlanPurchasePresenter(dataManager,
                    product,
                    this,
                    cleverTapTracker,
                    this,
                    planGroup,
                    selectedPlan);
            purchaseManager.loadDefaultDeviceDetails(dataManager.getUser(), deviceIdentifiers);
        }
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            planGroup = extras.getParcelable("planGroup");
            // An empty or missing plan list leaves countryId at 0.
            if (planGroup != null && planGroup.getPlanObject() != null && !planGroup.getPlanObject().isEmpty()) {
                countryId = planGroup.getPlanObject().get(0).getCountryID();
            }
            selectedPlan = extras.getParcelable("PlanDetails");
            product = extras.getParcelable("ConsumerProduct");
            customizablePlan = extras.getBoolean("IsCustomizablePlan", false);
        }
    }

    private void setupInvoiceField() {
        // The currency symbol becomes a fixed prefix of the invoice text; the same pattern is
        // stripped again wherever the number is read.
        invoicePattern = AppUtils.getCurrencySymbol(AppUtils2.getDefaultCurrency());

        PrefixTextWatcher prefixWatcher = new PrefixTextWatcher(etDeviceInvoice, invoicePattern, new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates Next after every edit; onTextChangedInSearch also does this for the
                // same field.
                updateNextVisibility();
            }
        });

        etDeviceInvoice.addTextChangedListener(prefixWatcher);
    }

    @Override
    public void hideLoading() {
        flLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearUserSession() {
        flLoader.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg, boolean showInFullScreen) {
        displayMessage(msg, Snackbar.LENGTH_LONG, showInFullScreen);
    }

    @Override
    public void showPlanGroups(ArrayList<PlanGroup> planGroupList) {
        // Index into planGroupList of the group holding the originally selected plan; if several
        // match, the last one wins, and -1 means none.
        int groupSelectedAt = -1;
        // An empty result means no plan fits this device, so the intent's plan is still shown but
        // dimmed to 0.6 alpha with the not-eligible text.
        if (planGroupList.size() == 0) {
            eligible = false;
            showSelectedPlan(planGroup);
            llPreSelectedPlanGroup.setVisibility(View.VISIBLE);
            llPreSelectedPlanGroup.setAlpha(0.6f);
            tvEligibilityText.setText(String.format(getString(R.string.model_not_eligible), product.getModelNo()));
            llEligibilityText.setVisibility(View.VISIBLE);
            setFlag(false);
        } else {

            for (int i = 0; i < planGroupList.size(); i++) {

                // Only groups matching the intent's group are searched, and the fetched plan
                // object replaces selectedPlan so later steps use the server's copy.
                if (planGroup.getGroup() == planGroupList.get(i).getGroup()) {
                    ArrayList<PlanDetail> plans = planGroupList.get(i).getPlanObject();
                    for (PlanDetail plan : plans) {
                        if (plan.getPlanID() == selectedPlan.getPlanID()) {
                            selectedPlan = plan;
                            groupSelectedAt = i;
                        }
                    }
                }
            }

            showSelectedPlan(planGroup);
            llPreSelectedPlanGroup.setVisibility(View.VISIBLE);
            llEligibilityText.setVisibility(View.VISIBLE);

            if (groupSelectedAt > -1) {
                // The matched group is removed from the caller's list itself, not from a copy.
                planGroupList.remove(groupSelectedAt);
                tvEligibilityText.setText(String.format(getString(R.string.model_eligible), product.getModelNo()));
                llPreSelectedPlanGroup.setAlpha(1f);
                eligible = true;
                setFlag(true);
            } else {
                tvEligibilityText.setText(String.format(getString(R.string.model_not_eligible), product.getModelNo()));
                llPreSelectedPlanGroup.setAlpha(0.6f);
                eligible = false;
                setFlag(false);
            }
        }

        // Only the matched plan is kept after a check; any earlier selection is dropped, and an
        // ineligible result leaves the map empty.
        selectedPlans.clear();
        if (selectedPlan != null && groupSelectedAt > -1) {
            Logger.d("Adding plan",new Object[0]);
            selectedPlans.put(selectedPlan.getPlanID(), selectedPlan);
        }

        if (eligible) {
            updateNextVisibility();
        } else {
            btnNext.setVisibility(View.GONE);
        }
        refreshNextButton();
    }

    @Override
    public void showConsumerProduct(ConsumerProduct product) {
        this.product = product;
        planPresenter.setConsumerProduct(product);

        if (product == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            finish();
            return;
        }

        String dop = product.getDateOfPurchase();
        // A product that already has a date needs no prompt; otherwise a date saved under
        // "DateOfPurchase" in Hawk is tried, with an empty string when none was saved.
        if ((product.hasDopExists()) || (dop != null && !dop.isEmpty())) {
            needsPurchaseDate = false;
        } else {
            dop = Hawk.get("DateOfPurchase", "");
        }

        if ((product.hasDopExists()) || !dop.equals("")) {
            this.product.setDateOfPurchase(dop);
            // Rebuilding purchaseDate from the string lets hasPurchaseDate and formatPurchaseDate
            // work as if the user had picked the date.
            purchaseDate = DateUtils.parseToCalendar(dop, context);
            needsPurchaseDate = false;
            rlUserMsg.setVisibility(View.GONE);

            String date = DateUtils.reformatDate(dop, "dd MMM yyyy", context);
            tvDevicePurchaseDate.setText(date);

            // The date text is hidden when the product already reports a date, and shown for a
            // date taken from Hawk.
            tvDevicePurchaseDate.setVisibility(product.isDopExists() ? View.GONE : View.VISIBLE);

            // For non-customizable plans the check runs at once if all needed inputs exist; a cost
            // of 0 or less is sent as 0.
            if (!customizablePlan) {
                if (isPurchaseReady()) {
                    checkEligibility(dop, product.getProductPurchaseCost() > 0 ? product.getProductPurchaseCost() : 0);
                }
            }
        } else {
            needsPurchaseDate = true;
        }

        // The row is hidden whenever the product already has a date, or when a date is known and
        // the plan asks to hide it; otherwise it shows only if the plan requires a purchase date.
        rlDevicePurchaseDate.setVisibility(!product.isDopExists() ?
                ((!needsPurchaseDate && selectedPlan != null && selectedPlan.isHideDevicePurchaseDate()) ? View.GONE : (requiresPurchaseDate() ? View.VISIBLE : View.GONE))
                : View.GONE);
        // Made visible or not, the row always gets the same one-second fade-in.
        rlDevicePurchaseDate.setAlpha(0);
        rlDevicePurchaseDate.animate().alpha(1).setDuration(1000).start();

        if (requiresInvoiceCost()) {
            llDeviceInvoiceValue.setVisibility(View.VISIBLE);
            // A cost already stored on the product is shown with the prefix and locked; with no
            // stored cost the field stays editable for the user's entry.
            etDeviceInvoice.setEnabled(product.getProductPurchaseCost() > 0 ? false : true);
            if (product.getProductPurchaseCost() > 0) {
                EditTextExtKt.setTextWithPrefix(etDeviceInvoice, invoicePattern, String.valueOf(product.getProductPurchaseCost()));
            }
        } else {
            llDeviceInvoiceValue.setVisibility(View.GONE);
        }

        // The presenter is given the date, even an empty one, and the cost as a string, plus
        // whether the user still has to supply a date.
        planPresenter.setDateOfPurchase(dop);
        planPresenter.setProductPurchaseCost(String.valueOf(product.getProductPurchaseCost()));
        planPresenter.setUploadFlag(needsPurchaseDate);
    }

    @OnClick(R.id.rlDevicePurchaseDate)
    public void setDateOfPurchase(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), getIntent().getStringExtra("flow"));

        if (needsPurchaseDate) {
            // purchaseDate is set to the current time before the picker opens, so hasPurchaseDate
            // reports true from here even before a date is picked.
            purchaseDate = Calendar.getInstance();
            openDatePicker();
        }
    }

    private void checkEligibility(String dop, int ppc) {
        purchaseManager.fetchEligiblePlans(dataManager.getUser(),
                product.getConsumerProductID(),
                dop,
                product.getStorageCapacity(),
                product.getRAM(),
                product.getFinishedGoodID(),
                countryId,
                this, ppc);
    }

    @Override
    public void onPlanSelected(PlanDetail planDetail) {
        // Adding by plan ID means a repeated selection of the same plan is counted once in the
        // total.
        selectedPlans.put(planDetail.getPlanID(), planDetail);
        refreshNextButton();
    }

    @Override
    public void onPlanDeselected(PlanDetail planDetail) {
        selectedPlans.remove(planDetail.getPlanID());
        refreshNextButton();
    }

    @OnClick(R.id.ivBack)
    public void dismissView() {
        onBackPressed();
    }

    @OnClick(R.id.btnNext)
    public void onNext(View view) {
        // Customizable plans are checked for one plan ID (0 if none) with the formatted date and
        // the product's stored cost; a plan that needs a cost and is not yet eligible reruns the
        // full check with the entered cost; anything else proceeds.
        if (customizablePlan) {
            String purchaseDate = formatPurchaseDate();
            int requiredPpc = (product != null) ? product.getProductPurchaseCost() : 0;
            purchaseManager.checkEligibility(selectedPlan != null ? selectedPlan.getPlanID() : 0, purchaseDate, requiredPpc);
        } else if (requiresInvoiceCost() && !eligible) {
            saveDateAndProceed();
        } else {
            proceedToPurchase();
        }
    }

    private String formatPurchaseDate() {
        // Uses a full timestamp pattern with milliseconds and zone offset, and returns an empty
        // string when no date is known.
        return hasPurchaseDate() ? DateUtils.formatDate(purchaseDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context) : "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results reach the presenter; cancelled or failed results stop here.
        if (resultCode == Activity.RESULT_OK) {
            planPresenter.onActivityResult(requestCode, resultCode, data);
        }

    }

    @SuppressLint("SetTextI18n")
    private void showSelectedPlan(PlanGroup group) {
        PlanDetail plan = null;
        // selectedPlan is preferred; the group's first plan is used only when no plan was
        // selected.
        if (selectedPlan != null) {
            plan = selectedPlan;
        } else if (group != null) {
            plan = group.getPlanObject().get(0);
        }
        if (plan == null) {
            return;
        }
        // The currency code and locale are kept in fields because selectPlan formats later prices
        // with them, so this method must run before selectPlan.
        currencySymbol = AppUtils.getCurrencyCode(plan.getCurrencyID(), plan.getCurrencyCode());
        locale = AppUtils.findLocaleForCurrency(context, currencySymbol);
        tvSelectedPlanName.setText(plan.getPlanHeader());

        tvSelectedPlanDescription.setText(StringUtils.fromHtmlSafe(plan.getPlanDescription()));
        // A zero price leaves the price text as it was rather than showing a formatted zero.
        if (plan.getPlanPrice() != 0) {
            tvSelectedPlanPrice.setText(AppUtils.formatPrice(context, plan.getCountryID(), currencySymbol, locale, plan.getPlanPrice()));
        }
        tvSelectedPlanDuration.setText(plan.getPlanValidity());
        imageLoader.load(plan.getPlanImage()).into(ivSelectedPlan);

        String disclaimer = getDisclaimer(plan);
        // The disclaimer row is only ever made visible here; an empty disclaimer leaves it
        // unchanged.
        if (!TextUtils.isEmpty(disclaimer)) {
            tvPlanDisclaimer.setVisibility(View.VISIBLE);
            tvPlanDisclaimer.setText(disclaimer);
        }
    }

    private String getDisclaimer(PlanDetail planDetail) {
        // Any missing link from plan to config to activation yields an empty string instead of a
        // null.
        return (planDetail == null || planDetail.getPlanConfig() == null
                || planDetail.getPlanConfig().getActivation() == null) ? ""
                : planDetail.getPlanConfig().getActivation().getInsurerDisclaimer();
    }

    @Override
    public void selectPlan(PlanDetail plan) {
        tvSelectedPlanPrice.setText(AppUtils.formatPrice(context, plan.getCountryID(), currencySymbol, locale, plan.getPlanPrice()));
        // With no current plan the new one is simply added; a different plan object swaps out the
        // old ID entry, while the same object leaves the map alone.
        if (selectedPlan == null) {
            selectedPlan = plan;
            selectedPlans.put(selectedPlan.getPlanID(), selectedPlan);
        } else if (selectedPlan != plan) {
            selectedPlans.remove(selectedPlan.getPlanID());
            selectedPlan = plan;
            selectedPlans.put(selectedPlan.getPlanID(), selectedPlan);
        }
    }

    private void initCheckedListener() {
        checkedChangeListener = this::onPlanToggled;
    }

    private void onPlanToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Whatever the toggled button, the entry changed is always the current selectedPlan.
            selectedPlans.put(selectedPlan.getPlanID(), selectedPlan);
            refreshNextButton();
        } else {
            selectedPlans.remove(selectedPlan.getPlanID());
            refreshNextButton();
        }
    }

    private void refreshNextButton() {
        int totalPrice = 0;
        int countryId = 0;
        // This loop variable hides the selectedPlan field.
        for (PlanDetail selectedPlan : selectedPlans.values()) {
            Logger.d("" + totalPrice,new Object[0]);
            // The running sum is cast to int after each addition, so a fractional part is dropped
            // at every step, not once at the end.
            totalPrice = (int) (totalPrice + selectedPlan.getPlanPrice());
            if (countryId == 0 && selectedPlan.getCountryID() != 0) {
                countryId = selectedPlan.getCountryID();
            }
        }
        if (totalPrice > 0) {
            // On devices with this flag, a priced selection freezes the invoice field and replaces
            // the date row's click listener with null, so the date can no longer be changed.
            if (ManufacturerChecks.lockInputsOnPlanSelection) {
                etDeviceInvoice.setEnabled(false);
                rlDevicePurchaseDate.setOnClickListener(null);
            }
            btnNext.setText(getString(R.string.protect_this_device_button_text));
        } else {
            btnNext.setText(getString(R.string.please_select_plan));
        }
    }

    private void openDatePicker() {
        // The flag picks the dialog or the other fragment; both report back through onDateSelected
        // and share the "selectDate" tag.
        if (ManufacturerChecks.useDialogDatePicker) {
            SelectDateDialogFragment.newInstance(this, getString(R.string.select_device_purchase_date)).show(
                    getSupportFragmentManager(), "selectDate");
        } else {
            SelectDateFragment.newInstance(this, getString(R.string.select_device_purchase_date)).show(getSupportFragmentManager(), "selectDate");
        }
    }

    @Override
    public void onDateSelected(Calendar date) {
        purchaseDate = date;
        String dateStr = DateUtils.formatDate(date, "dd MMM yyyy", context);
        tvDevicePurchaseDate.setText(dateStr);
        rlUserMsg.setVisibility(View.GONE);
        // Customizable plans only refresh the Next button, because their check runs when Next is
        // tapped; other plans save the date and run the eligibility check at once.
        if (customizablePlan) {
            updateNextVisibility();
        } else {
            saveDateAndProceed();
        }
    }

    @Override
    public void onLocationSelected(int stateCode, String zipCode) {
        planPresenter.applyLocation(stateCode, zipCode);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        // Pending work of purchaseManager is cleared first, so no result arrives after the views
        // are gone.
        if (purchaseManager != null) {
            purchaseManager.clearSubscriptions();
        }
        super.onDestroy();
    }

    private boolean isInvoiceValid() {
        // A cost already on the product counts as valid when the plan does not ask for one;
        // otherwise the field text, prefix removed, decides.
        if (product != null && product.getProductPurchaseCost() > 0 && !requiresInvoiceCost())
            return true;
        String invoice = EditTextExtKt.getTextWithoutPrefix(etDeviceInvoice, invoicePattern);
        if (invoice.isEmpty()) {
            return false;
        }

        try {
            int ip = Integer.parseInt(invoice);
            // The value must be strictly above the minimum: with a minimum of 1000, "1000" fails
            // and "1001" passes; decimals, letters and values beyond int range fail through
            // NumberFormatException.
            return ip > AppUtils2.getMinimumPurchaseCost();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @OnTextChanged(R.id.etDeviceInvoice)
    public void onTextChangedInSearch(Editable s) {
        updateNextVisibility();
    }


    @Override
    public void showPurchaseEligibility(PurchaseEligibility eligibility) {
        // A null eligibility is treated as refused, and the bottom sheet then shows an empty
        // message.
        if (eligibility != null && eligibility.isPurchasedAllowed()) {
            proceedToPurchase();
            setFlag(true);
        } else {
            setFlag(false);
            AppUtils.showBottomSheetMessage(dialog, this, eligibility != null ? eligibility.getMessage() : "", true, getString(R.string.okay), null, true);
        }
    }

    private void proceedToPurchase() {
        cleverTapTracker.trackViewClick(btnNext, getScreenName(), getIntent().getStringExtra("flow"));

        // A cost typed by the user overrides the product's stored cost before either path reads
        // the product.
        if(requiresInvoiceCost() && !TextUtils.isEmpty(EditTextExtKt.getTextWithoutPrefix(etDeviceInvoice, invoicePattern))){
            product.setProductPurchaseCost(Integer.parseInt(EditTextExtKt.getTextWithoutPrefix(etDeviceInvoice, invoicePattern)));
        }

        if (customizablePlan) {
            // A date chosen here is only written onto products that do not already report one;
            // this activity stays open under the customization screen.
            if (product != null && !product.hasDopExists()) {
                product.setDateOfPurchase(formatPurchaseDate());
            }
            startActivity(PlanCustomizationActivity.createIntent(context, planGroup,
                    selectedPlan, product, "Buy a Plan", (HashMap<String, String>)getIntent().getSerializableExtra("deeplinkData")));
        } else {
            // The whole selection map goes to the presenter, not only selectedPlan.
            planPresenter.setPlanDetails(selectedPlans);
            planPresenter.proceedToNextStep();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected String getScreenName() {
        return "Detail Confirmation";
    }

    private void updateNextVisibility() {
        // Next needs both a plan and every required input; this is called after invoice edits,
        // after eligible results and after date picks on customizable plans.
        if (selectedPlan != null && isPurchaseReady()) {
            btnNext.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    private void saveDateAndProceed() {
        // Does nothing until every required input exists.
        if (isPurchaseReady()) {
            int ppc = 0;
            // Formats the purchaseDate field; the local variable of the same name holds the string
            // result.
            String purchaseDate = DateUtils.formatDate(this.purchaseDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
            product.setDateOfPurchase(purchaseDate);
            planPresenter.setDateOfPurchase(purchaseDate);
            if (requiresInvoiceCost()) {
                // isPurchaseReady has just confirmed that the field parses as an int whenever a
                // cost is required, so this parse does not throw.
                ppc = Integer.parseInt(EditTextExtKt.getTextWithoutPrefix(etDeviceInvoice, invoicePattern));
                product.setProductPurchaseCost(ppc);
                planPresenter.setProductPurchaseCost(String.valueOf(ppc));
            }
            checkEligibility(purchaseDate, ppc);
        }
    }

    @Override
    public void setFlag(boolean isEligible) {
        // The deeplink data from the intent, possibly null, is sent along with the product, plan
        // and result.
        HashMap<String, String> deeplinkData = (HashMap<String, String>) getIntent().getSerializableExtra("deeplinkData");
        purchaseManager.trackEligibilityCheck(deeplinkData, product, selectedPlan, isEligible);
    }

    @Override
    public void trackEvent(String eventName, HashMap<String, Object> data) {
        // Null or empty names are ignored, as are names matching neither case.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        switch (eventName) {
            case "getRequiredPaymentParams":
                // Checkout-started is reported with a copy of the currently selected plans.
                facebookTracker.trackCheckoutStarted(dataManager.getUser(),
                                        new ArrayList<PlanDetail>(selectedPlans.values()));
                break;

            case "getPayableAmountForPlan":
                HashMap<String, String> deeplinkData = (HashMap<String, String>) getIntent().getSerializableExtra("deeplinkData");

                planPresenter.trackPurchaseReviewed(deeplinkData, planPresenter.getLocationLabel());

                // Payment opens only when the event carries non-null payment params; the review is
                // tracked either way, and the params receive the current selection as their plan
                // array.
                if (data != null && data.containsKey("requiredPaymentParams") && data.get("requiredPaymentParams") != null) {
                    PaymentParams paymentParams = (PaymentParams) data.get("requiredPaymentParams");
                    paymentParams.setPlanArray(new ArrayList<PlanDetail>(selectedPlans.values()));
                    planPresenter.openMakePayment(paymentParams);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }
}
