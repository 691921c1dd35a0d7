/*
 * Collects a device's purchase date and, when the plan groups ask for it, an invoice value, then
 * passes them on for plan activation, an eligibility check or a product update. Intent extras
 * supply screenTag, the plan groups and an optional product, and flags derived once from the
 * groups decide which views show and which checks run. Picking a date sends it to the
 * PlanPurchaseController, which may check eligibility; the answer comes back through trackEvent
 * and decides whether Next appears. The Next tap branches on screenTag. In onCreate the extras
 * must be read, which builds the controller, before the controller is reset or the views are set
 * up.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.common.edittext.EditTextExtKt;
import alrelio.android.consumer.common.edittext.PrefixTextWatcher;
import alrelio.android.consumer.common.edittext.TextChangeListener;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.PlanEventListener;
import alrelio.android.consumer.insurance.PlanPurchaseController;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseUtils;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.ClaimRaisePresenter;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.util.RxEventBus;

import static alrelio.android.consumer.common.edittext.EditTextExtKt.getTextWithoutPrefix;
import static alrelio.android.consumer.util.PlanGroupUtilsKt.anyAllowsPlanCreation;
import static alrelio.android.consumer.util.PlanGroupUtilsKt.anyHidesDevicePurchaseDate;
import static alrelio.android.consumer.util.PlanGroupUtilsKt.anyRequiresDateOfPurchase;
import static alrelio.android.consumer.util.PlanGroupUtilsKt.anyRequiresInvoiceForActivation;
import static alrelio.android.consumer.util.PlanGroupUtilsKt.anyRequiresProductPurchaseCost;
import static alrelio.android.consumer.util.PlanGroupUtilsKt.anyRequiresSoldPlanDop;
import static alrelio.android.consumer.util.PlanGroupUtilsKt.anySkipEligibilityCheck;
import static alrelio.android.consumer.util.PlanGroupUtilsKt.findDocumentByType;
import static alrelio.android.consumer.util.PlanGroupUtilsKt.getAllPlanDetails;
import com.google.android.material.snackbar.Snackbar;

/**
 * Acts as the date picker's listener, the controller's event tracker and the presenter's view, so
 * all three feed results back into the same fields.
 */
public class DevicePurchaseDateActivity extends BaseActivity implements SelectDateFragment.DateSelectListener, PlanEventListener, ActivationContract.ActivationView {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvDevicePurchaseDate)
    TextView tvDevicePurchaseDate;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.cbTerms)
    CheckBox cbTerms;
    @BindView(R.id.tvTerms)
    TextView tvTerms;

    @BindView(R.id.llAmazon)
    LinearLayout llAmazon;
    @BindView(R.id.llStore)
    LinearLayout llStore;
    @BindView(R.id.llOtherSeller)
    LinearLayout llOtherSeller;
    @BindView(R.id.tvBroughtFromStore)
    TextView tvBroughtFromStore;
    @BindView(R.id.tvBroughtFromStoreContain)
    TextView tvBroughtFromStoreContain;
    @BindView(R.id.tvBroughtFromSeller)
    TextView tvBroughtFromSeller;
    @BindView(R.id.tvBroughtFromOtherSeller)
    TextView tvBroughtFromOtherSeller;
    @BindView(R.id.rlDevicePurchaseDate)
    RelativeLayout rlDevicePurchaseDate;
    @BindView(R.id.rlTermsAndConsCondition)
    RelativeLayout rlTermsAndConsCondition;

    @BindView(R.id.toolbar)
    RelativeLayout rlToolbar;

    @BindView(R.id.tvDevicePurchaseDateLabel)
    TextView tvDevicePurchaseDateLabel;

    @BindView(R.id.tvFooter)
    TextView tvFooter;

    @BindView(R.id.flLoader)
    FrameLayout flLoader;

    @BindView(R.id.llDeviceInvoiceValue)
    LinearLayout llDeviceInvoiceValue;

    @BindView(R.id.etDeviceInvoice)
    EditText etDeviceInvoice;
    @BindView(R.id.tvWhereToFindTitle)
    TextView tvWhereToFindTitle;
    @BindView(R.id.llWhereToFindContainer)
    LinearLayout llWhereToFindContainer;

    /**
     * Fetches the default device, loads plan documents and updates the purchase date; its
     * subscriptions are cleared in onDestroy.
     */
    @Inject
    PlanActivationPresenter presenter;

    /**
     * Built in initController from the plan groups and product rather than injected, so it exists
     * only when the intent carried extras.
     */
    PlanPurchaseController controller;
    @Inject
    DeviceIdentifiers deviceInfo;

    /**
     * Comes from the extras or, when absent, from the default device the presenter returns through
     * showProduct; until then it is null, which the brand and subcategory getters guard against.
     */
    private ConsumerProduct consumerProduct;
    /**
     * Holds the picker's "yyyy-MM-dd'T'HH:mm:ss.SSSZ" timestamp once a date is chosen; when taken
     * from the product or from storage it keeps whatever form that source holds.
     */
    private String purchaseDate;
    /**
     * Replaced by the extras list in readIntentExtras, and may become null if that extra is
     * missing.
     */
    private ArrayList<PlanGroup> planGroups = new ArrayList<>();
    /**
     * Plan details that need a date of purchase; the first one's plan ID drives the eligibility
     * check in onDateSelected.
     */
    private List<PlanDetail> planDetails = new ArrayList<>();
    /**
     * Selects the flow: 1, 2, 11 and 15 each get special handling. It stays 0 when the extra is
     * absent, which takes the default branches.
     */
    private int screenTag = 0;
    /**
     * Flipped on each checkbox tap and forced to false when setupViews shows the unchecked terms
     * row; canProceed returns it as its final gate.
     */
    private boolean termsAccepted = true;
    /**
     * Set to false once a purchase date comes from the product or from storage, after which
     * tapping the date row only tracks the click.
     */
    private boolean canSelectDate = true;
    /**
     * True until a product arrives in the extras; while true, setupViews fetches the default
     * device, and the stored "DateOfPurchase" value is both read and written.
     */
    private boolean needsDefaultDevice = true;
    /**
     * Empty until setupInvoiceField runs; every read of the invoice field strips this prefix
     * first.
     */
    private String currencyPrefix = "";
    private boolean requiresPurchaseCost = false;
    /**
     * Set by a picked date, a preloaded date or an eligibility answer; canProceed checks it only
     * when a date of purchase is required.
     */
    private boolean purchaseEligible = false;
    /**
     * These plan-group flags are computed once in initController and never change afterwards.
     */
    private boolean skipEligibilityCheck = false;
    private boolean allowsPlanCreation = false;
    private boolean requiresInvoiceForActivation = false;
    private boolean requiresSoldPlanDop = false;
    private boolean requiresDateOfPurchase = false;

    /**
     * The extra keys must match readIntentExtras; with no product, setupViews fetches the
     * consumer's default device instead.
     */
    public static Intent newIntent(Context packageContext, ArrayList<PlanGroup> planGroups, int screenTag, String screenName) {
        Intent intent = new Intent(packageContext, DevicePurchaseDateActivity.class);
        intent.putExtra("planGroups", planGroups);
        intent.putExtra("screenTag", screenTag);
        intent.putExtra("flow", screenName);
        return intent;
    }

    /**
     * Passing a product clears needsDefaultDevice, so the product is shown straight away and no
     * default device is fetched.
     */
    public static Intent newIntentWithProduct(Context packageContext, ConsumerProduct consumerProduct, ArrayList<PlanGroup> planGroups, int screenTag, String screenName) {
        Intent intent = new Intent(packageContext, DevicePurchaseDateActivity.class);
        intent.putExtra("planGroups", planGroups);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("screenTag", screenTag);
        intent.putExtra("flow", screenName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_purchase_date);
        // readIntentExtras builds the controller and the flags, so it must run before
        // resetController and setupViews, which use both.
        readIntentExtras();
        resetController();
        setupViews();
        // Any activation screen can emit "closeActivationScreens" to finish this one as well.
        RxEventBus.subscribe("closeActivationScreens",this,event-> {onCloseRequested(event);});
    }


    private void onCloseRequested(Object event) {
        finish();
    }

    @Override
    protected void inject(ActivityComponent rootComponent) {
        rootComponent.inject(this);
    }

    @Override
    protected String getScreenName() {
        // Analytics name: tag 1 is split by whether an invoice is needed, and every other tag, 2
        // and 15 included, reports as the eligibility check.
        if (screenTag == 1) {
            if (requiresInvoiceForActivation)
                return "Activate Plan - Add invoice";
            else
                return "Activate Plan - Add date";
        } else {
            return "Check Eligibility";
        }
    }

    @Override
    protected String getBrandName() {
        return consumerProduct != null ? consumerProduct.getBrandName() : null;
    }

    @Override
    protected String getSubcategoryName() {
        return consumerProduct != null ? consumerProduct.getProductSubcategoryName() : null;
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 when the key is missing, which selects the default flow.
            screenTag = extras.getInt("screenTag");
            planGroups = extras.getParcelableArrayList("planGroups");
            consumerProduct = extras.getParcelable("ConsumerProduct");
            if (consumerProduct != null) {
                needsDefaultDevice = false;
            }
            // The controller and flags must exist before handlePlanGroups, which reads
            // requiresSoldPlanDop and may call the controller.
            initController();
            handlePlanGroups();
        }

    }

    private void handlePlanGroups() {
        // For tag 11, when the product's isDopExists is false but hasDopExists is true and no
        // sold-plan date is needed, the screen is skipped if no group needs a purchase cost.
        if (screenTag == 11 && consumerProduct != null && (!requiresSoldPlanDop && !consumerProduct.isDopExists() && consumerProduct.hasDopExists())) {
            if (planGroups != null && !anyRequiresProductPurchaseCost(planGroups))
            {
                // finish() only schedules the close, so the stored date is still taken and the
                // controller flow still continues below it.
                finish();
                purchaseDate = consumerProduct.getDateOfPurchase();
                controller.continueFlow();
            }
        }
        // Recomputed on every call; showProduct also calls this when the product already has a
        // date.
        planDetails = PlanGroupUtilsKt.getDateOfPurchaseDetails(planGroups);
    }

    @Override
    public void onDateSelected(Calendar c) {
        // The same calendar is formatted twice: "dd MMM yyyy" for display, and a full timestamp
        // with a zone offset for the controller and the server.
        String date = DateUtils.formatCalendar(c, "dd MMM yyyy", context);
        tvDevicePurchaseDate.setText(date);
        purchaseDate = DateUtils.formatCalendar(c, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
        controller.setDeviceIdentifier(purchaseDate);
        controller.setConsumerProduct(consumerProduct);
        // With the check skipped, or on tag 15, the date counts as eligible at once. Otherwise the
        // first plan detail is checked, with brand ID 0 when there is no product.
        if (skipEligibilityCheck) {
            purchaseEligible = true;
            refreshNextButton();
        }
        else {
            // Reset so an earlier yes cannot carry over to a new date while the check runs; the
            // answer arrives through trackEvent under "checkEligibility". If there are no plan
            // details, no check is made, so a required date keeps Next hidden.
            purchaseEligible = false;
            if (screenTag == 15) {
                purchaseEligible = true;
                refreshNextButton();
            } else if (!planDetails.isEmpty())
                controller.checkEligibility(planDetails.get(0).getPlanID(), purchaseDate, false, false, 0, consumerProduct != null ? consumerProduct.getBrandID() : 0);
        }
    }

    private void showDatePicker() {
        String tag = "selectDate";
        // The title says product or device purchase date to match the sold-plan flag. A dialog or
        // a bottom sheet is chosen by ManufacturerChecks, and both use the same tag.
        String title = getString(R.string.select_some, requiresSoldPlanDop ? getString(R.string.product_purchase_date) : getString(R.string.device_purchase_date));
        if (ManufacturerChecks.useDialogDatePicker)
            SelectDateDialogFragment.newInstance(this, title).show(getSupportFragmentManager(), tag);
        else
            SelectDateFragment.newInstance(this, title).show(getSupportFragmentManager(), tag);
    }

    private void resetController() {
        controller.reset();
    }

    public void setupViews() {
        setupToolbar();
        // Each of these visibility checks only hides seller and store views and none shows them
        // again, so their order does not matter.
        if (ManufacturerChecks.hideStoreInfo) {
            tvBroughtFromStore.setVisibility(View.GONE);
            tvBroughtFromStoreContain.setVisibility(View.GONE);
        }
        if (ManufacturerChecks.useDialogDatePicker) {
            tvBroughtFromSeller.setVisibility(View.GONE);
            tvBroughtFromOtherSeller.setVisibility(View.GONE);
        }
        if (ManufacturerChecks.hideStoreOptions || ManufacturerChecks.hideSellerOptions || ManufacturerChecks.hideRetailOptions || ManufacturerChecks.hideSellerInfo || ManufacturerChecks.hideSellerDetails) {
            llStore.setVisibility(View.GONE);
            llAmazon.setVisibility(View.GONE);
            if (ManufacturerChecks.hideSellerOptions
                    || ManufacturerChecks.hideSellerInfo
                    || ManufacturerChecks.hideSellerDetails)
                tvBroughtFromSeller.setVisibility(View.GONE);
        }

        // Tag 2, or a user PlanPurchaseUtils already finds eligible, drops llAmazon, the store row
        // and the seller text.
        if (this.screenTag == 2 || PlanPurchaseUtils.isUserEligible(this)) {
            llAmazon.setVisibility(View.GONE);
            llStore.setVisibility(View.GONE);
            tvBroughtFromSeller.setVisibility(View.GONE);
        }
        if (ManufacturerChecks.hideOtherSellerOptions) {
            llOtherSeller.setVisibility(View.GONE);
            llAmazon.setVisibility(View.GONE);
            tvBroughtFromStore.setVisibility(View.GONE);
        }
        if (ManufacturerChecks.hideWhereToFindInfo)
            llWhereToFindContainer.setVisibility(View.GONE);

        // The subtitle is built as "step - label". The text set above for the cost case is
        // replaced here, may be replaced again below for tags 1, 2 and 11, and is hidden for tag
        // 15.
        String stepText = getString(R.string.step_1_2);
        String deviceText = (requiresSoldPlanDop ? getString(R.string.product_purchase_date) : getString(R.string.device_purchase_date));
        if (requiresPurchaseCost) {
            tvWhereToFindTitle.setText(getString(R.string.where_to_find_this_date_and_invoice_value));
            tvBroughtFromSeller.setText(getString(R.string.bought_from_seller));
            tvBroughtFromOtherSeller.setText(getString(R.string.find_device_purchase_date_and_invoice_value_instructions));
            tvSubTitle.setText(getString(R.string.step_1_2_device_details));
            deviceText = getString(R.string.device_details);
        }
        // Activation that needs an invoice but does not allow plan creation is shown as a
        // three-step flow.
        if (requiresInvoiceForActivation && !allowsPlanCreation)
            stepText = getString(R.string.step_1_3);

        tvSubTitle.setText(String.format("%s - %s", stepText, deviceText));

        llDeviceInvoiceValue.setVisibility(requiresPurchaseCost ? View.VISIBLE : View.GONE);

        // Runs before showProduct below, so currencyPrefix is ready when a known cost is prefilled
        // into the field.
        if (requiresPurchaseCost)
            setupInvoiceField();


        // The default device loads asynchronously and returns through showProduct; an extras
        // product is shown at once.
        if (needsDefaultDevice) {
            presenter.fetchDefaultDevice(dataManager.getConsumerId(), this);
        } else {
            showProduct(consumerProduct);
        }

        if (screenTag == 1 || screenTag == 2 || screenTag == 11) {
            if (requiresPurchaseCost)
                tvSubTitle.setText(R.string.device_details);
            else
                tvSubTitle.setText(requiresSoldPlanDop ? R.string.product_purchase_date : R.string.device_purchase_date);
        }
        if (screenTag == 15) {
            tvTitle.setText(R.string.device_purchase_date);
            tvSubTitle.setVisibility(View.GONE);
        } else
            tvDevicePurchaseDateLabel.setText(!requiresSoldPlanDop
                    ? R.string.device_purchase_date
                    : R.string.product_purchase_date);

        // First draws the terms text with only the terms link; once the plan documents load,
        // showPlanDocuments draws it again with an IPID link.
        showPlanDocuments(null);
        // When the where-to-find info is hidden and a plan detail exists, the terms row starts
        // unchecked and Next stays hidden until the box is ticked.
        if (ManufacturerChecks.hideWhereToFindInfo && PlanGroupUtilsKt.getFirstDetail(planGroups) != null) {
            rlTermsAndConsCondition.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.GONE);
            termsAccepted = false;
            cbTerms.setChecked(false);
            btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
            presenter.loadPlanDocument(PlanGroupUtilsKt.getFirstDetail(planGroups).getPlanID());

        }
    }

    private void initController() {
        // Tag 15 always requires a date, even when no group asks for one.
        requiresDateOfPurchase = anyRequiresDateOfPurchase(planGroups) || screenTag == 15;
        allowsPlanCreation = anyAllowsPlanCreation(planGroups);
        requiresPurchaseCost = anyRequiresProductPurchaseCost(planGroups);
        skipEligibilityCheck = anySkipEligibilityCheck(planGroups);
        requiresInvoiceForActivation = anyRequiresInvoiceForActivation(planGroups);
        requiresSoldPlanDop = anyRequiresSoldPlanDop(planGroups);
        // Without a product, the controller starts with an empty date and a zero cost; showProduct
        // pushes real values in later.
        controller = new PlanPurchaseController(dataManager, consumerProduct, this, cleverTapTracker, planGroups, consumerProduct != null ? consumerProduct.getDateOfPurchase() : "", consumerProduct != null ? consumerProduct.getProductPurchaseCost() : 0, screenTag, this);
        // Routes the controller's events, such as eligibility answers, into trackEvent.
        controller.eventTracker = this;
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
    public void showMessage(String message, boolean positive) {
        displayMessage(message, Snackbar.LENGTH_LONG, positive);
    }

    @Override
    public void showError(String error) {
        // Shows the error as a one-button bottom sheet with no description; OK dismisses it
        // through dismissBottomSheet.
        View bottomSheet = LayoutInflater.from(this.context).inflate(R.layout.bottomsheet_single_action, null, false);
        TextView tvBottomSheetTitle = bottomSheet.findViewById(R.id.tvBottomSheetTitle);
        tvBottomSheetTitle.setText(error);
        bottomSheet.findViewById(R.id.tvBottomSheetDescription).setVisibility(View.GONE);
        Button btnOk = bottomSheet.findViewById(R.id.btnDone);
        btnOk.setText(getString(R.string.okay));
        btnOk.setOnClickListener(this::dismissBottomSheet);
        bottomSheetDialog.setContentView(bottomSheet);
        bottomSheetDialog.show();
    }

    private void dismissBottomSheet(View v) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Called with the extras product or the fetched default device, and reads it without a null
     * check.
     */
    @Override
    public void showProduct(ConsumerProduct product) {
         consumerProduct = product;
        controller.setConsumerProduct(consumerProduct);
        int purchasePrice =  consumerProduct.getProductPurchaseCost();
        controller.setPurchaseCost(purchasePrice);
        controller.setDeviceIdentifier(consumerProduct.getDateOfPurchase());
        // A product that already has a date, with no cost or invoice needed, only reruns
        // handlePlanGroups and returns, leaving the date row and the invoice field as they are.
        if (consumerProduct.isDopExists() && !requiresPurchaseCost && !requiresInvoiceForActivation) {
            handlePlanGroups();
            return;
        }
        // Outside the sold-plan flow, the product's own date is used first, then the stored one
        // for the default device. Any non-empty date locks the picker and counts as eligible
        // without a server check.
        if (!requiresSoldPlanDop && !consumerProduct.isDopExists()) {
            purchaseDate = consumerProduct.getDateOfPurchase();
            if (TextUtils.isEmpty(purchaseDate)) {
                if (needsDefaultDevice) {
                    purchaseDate = com.orhanobut.hawk.Hawk.get("DateOfPurchase", "");
                }
            } else {
                canSelectDate = false;
            }
            if (!TextUtils.isEmpty(purchaseDate)) {
                canSelectDate = false;
                purchaseEligible = true;
                tvDevicePurchaseDate.setText(DateUtils.formatDateString(purchaseDate, "dd MMM yyyy", context));
                refreshNextButton();
            } else {
                canSelectDate = true;
            }
        }
        // The date row stays visible only when a purchase date is required and can still be entered or shown
        boolean shouldHidePurchaseDate = !(requiresDateOfPurchase && ((canSelectDate && !consumerProduct.isDopExists()) || !requiresPurchaseCost || !anyHidesDevicePurchaseDate(planGroups)));
        rlDevicePurchaseDate.setVisibility(shouldHidePurchaseDate ? View.GONE : View.VISIBLE);
        // A cost above the minimum is prefilled after the prefix and locked; a cost at or below it
        // leaves the field open for typing.
        if (purchasePrice > AppUtils2.getMinimumInvoiceValue()) {
            EditTextExtKt.setTextWithPrefix(etDeviceInvoice, currencyPrefix, String.valueOf(purchasePrice));
            etDeviceInvoice.setEnabled(false);
        }
    }

    private void setupInvoiceField() {
        // The prefix comes from the app's currency code; the watcher keeps it in front of the
        // typed digits.
        currencyPrefix = AppUtils.getCurrencySymbol(AppUtils2.getCurrencyCode());

        PrefixTextWatcher prefixTextWatcher = new PrefixTextWatcher(etDeviceInvoice, currencyPrefix, new TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates Next after every edit, so the button follows the typed value.
                refreshNextButton();
            }
        });
        etDeviceInvoice.addTextChangedListener(prefixTextWatcher);
    }

    /**
     * Gates in order: eligibility, only when a date is required; then the invoice value, only when
     * a cost is required; then terms. Example with a minimum of 5000: "4999" fails, "5000" passes,
     * and "12a", an empty field or a value too large for int fails.
     */
    private boolean canProceed() {
        if (!purchaseEligible) {
            if (requiresDateOfPurchase) return false;
        }

        if (requiresPurchaseCost) {
            String invoice = getTextWithoutPrefix(etDeviceInvoice, currencyPrefix);
            if (invoice.isEmpty())
                return false;
            try {
                if (Integer.parseInt(invoice) < AppUtils2.getMinimumInvoiceValue())
                    return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        return termsAccepted;
    }

    private void refreshNextButton() {
        updateNextButton(false);
    }

    private void updateNextButton(boolean refresh) {
        if (canProceed()) {
            // Tag 1 also reveals the terms row, tag 2 relabels the button and shows the footer,
            // and other tags just show the button.
            switch (screenTag) {
                case 1:
                    rlTermsAndConsCondition.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    btnNext.setVisibility(View.VISIBLE);
                    btnNext.setText(getString(R.string.let_open_kotak_811_account));
                    tvFooter.setVisibility(View.VISIBLE);
                    break;
                default:
                    btnNext.setVisibility(View.VISIBLE);
                    break;
            }

            btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
        } else {
            // Next is hidden rather than disabled whenever canProceed fails.
            btnNext.setVisibility(View.GONE);
        }

    }

    @Override
    public void showProductUpdated(ConsumerProduct product) {

        // Arrives after presenter.updatePurchaseDate for tags 2 and 15; a null product is ignored.
        if (product != null) {
            consumerProduct.setProductPurchaseCost(product.getProductPurchaseCost());
            controller.setPurchaseCost(product.getProductPurchaseCost());

            // The sold-plan flow keeps the product's own date. For the default device, the date is
            // also stored under "DateOfPurchase", which showProduct reads on a later visit.
            if (!requiresSoldPlanDop) {
                consumerProduct.setDateOfPurchase(product.getDateOfPurchase());
                controller.setDeviceIdentifier(product.getDateOfPurchase());
                if (needsDefaultDevice) {
                    com.orhanobut.hawk.Hawk.put("DateOfPurchase", product.getDateOfPurchase());
                    PlanPurchaseUtils.setPurchaseDate(product.getDateOfPurchase());
                }
            }

            // Tag 2 moves on to opening an account, while tag 15 announces the updated device and
            // starts a repair with the held product.
            if (this.screenTag == 2) {
                PlanPurchaseUtils.openAccount(product, this, true);
            }

            if (screenTag == 15) {
                RxEventBus.emit("deviceUpdatedWithDetails", product);
                new ClaimRaisePresenter(consumerProduct, this, "repair").initiateRepair(true);
            }

        }
    }

    private void handleEligibility(PurchaseEligibility eligibility) {
        // A null answer changes nothing. On refusal, purchaseEligible stays false from
        // onDateSelected, the picked date is cleared if the user can pick again, and the message
        // is shown.
        if (eligibility != null) {
            if (eligibility.isPurchasedAllowed()) {
                purchaseEligible = true;
            } else {
                if (canSelectDate) {
                    tvDevicePurchaseDate.setText(getString(R.string.DD_MM_YY_WITH_SPACE));
                }
                showError(eligibility.getMessage());
            }
            refreshNextButton();
        }
    }

    @OnClick(R.id.rlDevicePurchaseDate)
    public void setDateOfPurchase(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), getIntent().getStringExtra("flow"));
        if (canSelectDate) {
            // purchaseDate holds the current time until the picker returns a date.
            purchaseDate = DateUtils.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
            showDatePicker();
        }
    }

    @OnClick(R.id.btnNext)
    public void goToPlanActivation(View view) {

        // Checked again because Next may still be visible from an earlier state.
        if (!canProceed())
            return;
        cleverTapTracker.trackViewClick(view, getScreenName(), getIntent().getStringExtra("flow"));
        switch (screenTag) {
            case 1:
                // Tag 1 activates the plans. The invoice is parsed only when a cost is required,
                // and a failed parse returns without activating.
                if (termsAccepted) {
                    com.orhanobut.logger.Logger.i("Terms Checked", new Object[0]);
                    if (planGroups != null) {
                        com.orhanobut.logger.Logger.i("Activating", new Object[0]);
                        try {
                            // Example: with the prefix removed and trimmed, a typed "12000" is
                            // parsed to 12000 and passed to the controller as the purchase cost.
                            controller.verifyAndActivatePlans(dataManager.getConsumerId(), consumerProduct, purchaseDate, planGroups, requiresPurchaseCost ? ((Integer) (FallbackValue.of(Integer.parseInt(getTextWithoutPrefix(etDeviceInvoice, currencyPrefix).trim()), 0).get())).intValue() : 0);
                        } catch (NumberFormatException e) {
                            return;
                        }

                    }
                } else {
                    showMessage(getString(R.string.agree_to_terms_and_conditions), true);
                }
                break;
            case 2:
            case 15:
                // Tags 2 and 15 save the date on the product; the result returns through
                // showProductUpdated.
                presenter.updatePurchaseDate(consumerProduct.getConsumerProductID(), purchaseDate);
                break;
            default:
                if (termsAccepted) {
                    // Other tags reset the controller and then push fresh values through
                    // submitPurchaseDetails.
                    resetController();
                    submitPurchaseDetails();
                }
                break;
        }
    }

    private void submitPurchaseDetails() {
        // The product, date and cost are pushed to the controller after the reset and before
        // continueFlow.
        controller.setConsumerProduct(consumerProduct);
        controller.setDeviceIdentifier(purchaseDate);
        // This parse is reached only after canProceed, which has already accepted the field as an
        // integer whenever a cost is required.
        int purchasePrice = requiresPurchaseCost && !TextUtils.isEmpty(getTextWithoutPrefix(etDeviceInvoice, currencyPrefix)) ? Integer.parseInt(getTextWithoutPrefix(etDeviceInvoice, currencyPrefix)) : 0;
        controller.setPurchaseCost(purchasePrice);
        controller.continueFlow();
    }

    @OnClick(R.id.ivBack)
    public void dismissView() {
        onBackPressed();
    }

    @OnClick(R.id.cbTerms)
    public void changeToggle(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), getIntent().getStringExtra("flow"));
        // Toggled instead of read from the checkbox, so termsAccepted relies on each tap flipping
        // the box too.
        termsAccepted = !termsAccepted;
        refreshNextButton();
    }


    private void setupToolbar() {
        // The base toolbar is replaced by this layout's own bar, themed here. Tag 2 gets a back
        // arrow, while other tags get a close cross.
        baseToolbar.setVisibility(View.GONE);
        rlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
        if (this.screenTag == 2)
            ivBack.setImageResource(R.drawable.ic_back);
        else
            ivBack.setImageResource(R.drawable.ic_back_cross);
        ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_text));
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.toolbar_text));
        tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.toolbar_text));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super so it applies to this close: a slide to the right for
        // tag 2 and a slide down otherwise.
        if (this.screenTag == 2)
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        else
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);

    }


    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Presenter subscriptions are dropped before the activity is torn down.
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the controller as well.
        controller.onActivityResult(requestCode, resultCode, data);
    }

    public void openTermsAndConditionsLink(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), getIntent().getStringExtra("flow"));
        // Opens the first plan detail's terms link in a web view, with its header as the title;
        // with no details, nothing happens.
        List<PlanDetail> planDetails = getAllPlanDetails(planGroups);
        if (planDetails.isEmpty())
            return;
        startActivity(WebViewActivity.createIntent(context, planDetails.get(0).getTermsAndConditionsLink(), "", planDetails.get(0).getPlanHeader(), false, false, false, false, false));
    }

    @Override
    public void showPlanDocuments(ArrayList<PlanDocument> planDocuments) {
        if (tvTerms != null) {
            // The IPID statement is added only when a document of type "IPID" has display text.
            // That text is first replaced with the app's own label.
            String fullTC = getString(R.string.i_agree_to_above) + " " + getString(R.string.terms_and_conditions);
            ClickableSpan tcClick = createDocumentSpan(null, false);
            PlanDocument ipidDocument = findDocumentByType(planDocuments, "IPID");
            if (ipidDocument != null && !TextUtils.isEmpty(ipidDocument.getPlanDocumentDisplayText())) {
                ipidDocument.setPlanDocumentDisplayText(getString(R.string.ipid_card_document));
                fullTC += (getString(R.string.ipid_card_statement) + ipidDocument.getPlanDocumentDisplayText());
            }
            SpannableString styledTermsAndConditions = new SpannableString(fullTC);
            // Each link covers the first occurrence of its phrase in the combined text.
            applySpan(styledTermsAndConditions, context.getString(R.string.terms_and_conditions), tcClick);
            if (ipidDocument != null)
                applySpan(styledTermsAndConditions, ipidDocument.getPlanDocumentDisplayText(), createDocumentSpan(ipidDocument, true));
            tvTerms.setText(styledTermsAndConditions);
            // LinkMovementMethod lets the spans receive taps; the transparent highlight hides the
            // tap flash.
            tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
            tvTerms.setHighlightColor(Color.TRANSPARENT);
        }
    }

    private void applySpan(SpannableString spanString, String word, ClickableSpan clickableSpan) {
        // A null span is skipped and leaves the text unlinked.
        if (clickableSpan != null) {
            int start = spanString.toString().indexOf(word);
            spanString.setSpan(clickableSpan, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * isDocument selects between opening the given document and opening the terms link. The links
     * are drawn in the accent colour without an underline.
     */
    private ClickableSpan createDocumentSpan(PlanDocument planDocument, boolean isDocument) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (isDocument) {
                    openDocument(planDocument);
                } else {
                    openTermsAndConditionsLink(tvTerms);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
            }
        };
    }

    private void openDocument(PlanDocument planDocument) {
        // Opened in the web view as a PDF titled with the first plan's header; a null document or
        // an empty URL is ignored.
        if (planDocument != null && !TextUtils.isEmpty(planDocument.getDocumentURL())) {
            Intent intent = WebViewActivity.createIntent(context, planDocument.getDocumentURL(), "", PlanGroupUtilsKt.getFirstDetail(planGroups).getPlanHeader(), false, false, false, false, false);
            intent.putExtra("is_pdf", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    @Override
    public void trackEvent(String eventName, HashMap<String, Object> paramsJson) {
        // Receives the controller's events, since initController sets eventTracker to this. Empty
        // names and unknown events are ignored.
        if (TextUtils.isEmpty(eventName))
            return;
        switch (eventName) {
            case "checkEligibility":
                if (paramsJson != null) {
                    // A missing "purchase_eligibility" key passes null, which handleEligibility
                    // ignores.
                    PurchaseEligibility eligibility = paramsJson.containsKey("purchase_eligibility") ? (PurchaseEligibility) paramsJson.get("purchase_eligibility") : null;
                    handleEligibility(eligibility);
                }
                break;
            case "createSoldPlan":
                // Once a sold plan is created, the controller opens the purchase success screen.
                controller.openPurchaseSuccess();
                break;
            default:
        }
    }

    @Override
    protected BaseView getPresenter() {
        // The activity itself serves as the BaseView for the base class.
        return this;
    }
}
