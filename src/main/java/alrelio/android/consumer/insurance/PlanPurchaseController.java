/*
 * Drives a stepwise buy-or-activate plan flow for one device: chooseActivationPath picks a mode,
 * and routeActivation then opens the purchase-date screen, verifies and activates plans directly,
 * or enters continueFlow. continueFlow is entered again after each step finishes, either from
 * onActivityResult when the crack-screen or diagnosis screen returns, or from the network
 * callbacks after eligibility and price requests. Its last step opens the IBAN screen or the plan
 * activation screen. Progress between those entries lives in fields (the mirror test reference,
 * the diagnosis id and the eligibility flag), which reset clears. Network replies come back
 * through the AlrelioCallback methods, matched by the tag string given to each request, and
 * requests are added to a container only after bind supplies one.
 */
package alrelio.android.consumer.insurance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.crackdetection.CrackScreenIntroActivity;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.diagnosis.StartDiagnosisActivity;
import alrelio.android.consumer.insurance.models.CreatePlan;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanPriceModel;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.IBanNumberActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseUtils;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceInfo;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import alrelio.android.consumer.util.bottomsheet.DiagnosisBottomSheet;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import com.google.android.material.snackbar.Snackbar;

/**
 * This Class is used for buy plan or activate plan of device.
 */

public class PlanPurchaseController implements AlrelioCallback {

    private BaseActivity activity;
    private DataManager preferences;

    private ConsumerProduct consumerProduct;
    /**
     * The flags on this line and on the next are computed once in the constructor from the plan
     * groups, and nothing else assigns them, so later changes to plans leave them as they were.
     */
    boolean requiresActivationCode, isPurchasable, hasActivePlan;
    boolean requiresCrackScreenIntro;
    /**
     * A value above zero skips the invoice upload step in continueFlow. It stays 0 until
     * setRetryCount is called.
     */
    private int retryCount;
    /**
     * Empty means the mirror test step is still pending. continueFlow tests it with
     * TextUtils.isEmpty, and onActivityResult fills it.
     */
    private String mirrorTestReferenceId = "";
    /**
     * diagnosisUniqueId works like the mirror reference for the diagnosis step. planActivationCode
     * is only read, when it is forwarded to the plan activation screen.
     */
    private String diagnosisUniqueId = "", planActivationCode = "";
    private String ibanNumber;
    /**
     * Starts as the constructor value and is overwritten with 0 (the "Buy a Plan" path) or 1 (the
     * "Activate a Plan" path) by routeActivation. It is forwarded to every screen this class
     * opens.
     */
    private int activationMode;
    private int purchaseCost;
    private String deviceIdentifier;
    private CleverTapTracker analyticsTracker;
    private ArrayList<PlanGroup> plans;
    /**
     * eligibilityPassed becomes true after an allowed eligibility reply, so the purchase
     * eligibility step in continueFlow is not requested again. reset sets it back to false.
     */
    boolean requiresEligibilityCheck, requiresDevicePurchaseDate, eligibilityPassed;
    /**
     * Called without a null check by createSoldPlan, verifyAndActivatePlans and applyEligibility,
     * so it must be set before those run.
     */
    public PlanEventListener eventTracker;
    boolean isEsimPlan, requiresIbanNumber;

    /**
     * Stays null until bind is called.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /** Keeps this controller's requests in the host's container, which the host clears when it goes. */
    public void bind(io.reactivex.disposables.CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    private void track(io.reactivex.disposables.Disposable request) {
        // When bind has not been called, the request is not added to any container.
        if (disposables != null) {
            disposables.add(request);
        }
    }

    /**
     * deviceId, purchaseCost and activationMode are starting values; the setters and
     * routeActivation may replace them later.
     */
    public PlanPurchaseController(DataManager preference, ConsumerProduct consumerProduct, BaseActivity activity,
                                  CleverTapTracker analyticsTracker, ArrayList<PlanGroup> plans, String deviceId,
                                  int purchaseCost, int activationMode,
                                  PlanEventListener eventTracker) {
        this.preferences = preference;
        this.consumerProduct = consumerProduct;
        this.activity = activity;
        this.analyticsTracker = analyticsTracker;
        this.plans = plans;

        this.hasActivePlan = PlanGroupUtilsKt.anyRequiresDateOfPurchase(plans);
        this.requiresActivationCode = PlanGroupUtilsKt.anyRequiresInvoiceForActivation(plans);
        this.isPurchasable = PlanGroupUtilsKt.anyRequiresProductPurchaseCost(plans);
        this.requiresCrackScreenIntro = PlanGroupUtilsKt.anyRequiresMirrorTest(plans);
        this.requiresEligibilityCheck = PlanGroupUtilsKt.anyAllowsPlanCreation(plans);
        this.requiresIbanNumber = PlanGroupUtilsKt.anyDetailWithIban(plans);
        this.requiresDevicePurchaseDate = PlanGroupUtilsKt.anySkipEligibilityCheck(plans);
        this.isEsimPlan = PlanGroupUtilsKt.anyRequiresSoldPlanDop(plans);

        this.deviceIdentifier = deviceId;
        this.purchaseCost = purchaseCost;
        this.activationMode = activationMode;
        this.eventTracker = eventTracker;

    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public void setIbanNumber(String ibanNumber) {
        this.ibanNumber = ibanNumber;
    }

    public void setPurchaseCost(int purchaseCost) {
        this.purchaseCost = purchaseCost;
    }

    public void setDeviceIdentifier(String imeiNumber) {
        this.deviceIdentifier = imeiNumber;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void reset() {
        // Clears only the three step results, so the next continueFlow repeats the mirror test,
        // diagnosis and purchase eligibility steps when their conditions hold. The IBAN, cost and
        // identifier are kept.
        mirrorTestReferenceId = "";
        diagnosisUniqueId = "";
        eligibilityPassed = false;
    }

    public void chooseActivationPath(boolean hasActivationCode) {
        // Without an activation code the flow always takes mode 0. With one, only the first plan
        // detail's config decides, so the list must hold at least one detail.
        if (hasActivationCode) {
            List<PlanDetail> planDetails = PlanGroupUtilsKt.getAllPlanDetails(plans);
            if (planDetails.get(0).getPlanConfig() != null) {
                // Account creation outranks the per-plan activation code check and goes straight
                // to mode 1.
                boolean hasAccountCreation = planDetails.get(0).getPlanConfig().isRequiresAccountCreation();
                if (hasAccountCreation) {
                    routeActivation(1);
                } else {
                    boolean requiresActivationCode = planDetails.get(0).getPlanConfig().getRequiresActivationCode();
                    if (requiresActivationCode) {
                        routeActivation(0);
                    } else if (requiresEligibilityCheck) {
                        // Example: not purchasable, field requiresActivationCode false, a purchase
                        // date present and requiresDevicePurchaseDate true creates the sold plan
                        // at once. It uses the default device product and the product's purchase
                        // date, and skips every screen.
                        if (!isPurchasable && !this.requiresActivationCode && AlrelioUtilsKt.hasPurchaseDate() && requiresDevicePurchaseDate) {
                            createSoldPlan(AlrelioApp.getDefaultDeviceProduct(), PlanGroupUtilsKt.findAllowedComplimentaryDetail(planDetails), consumerProduct.getDateOfPurchase());
                        } else {
                            routeActivation(0);
                        }
                    } else {
                        routeActivation(1);
                    }
                }
            } else {
                // A first detail with no config is treated as plain activation.
                routeActivation(1);
            }
        } else {
            routeActivation(0);
        }
    }

    private void routeActivation(int mode) {
        // Stored before branching, so the screens opened below and isDopFlow all see the new mode.
        this.activationMode = mode;
        if (consumerProduct == null) {
            // Without a product the purchase-date screen opens whatever the mode; only the header
            // text follows the mode.
            openPurchaseDateScreen("Activate a Plan");
        } else {
            if (mode == 1) {
                // A flagged active plan or eSIM plan, or a purchasable plan, sends both modes to
                // the purchase-date screen.
                if (!hasActivePlan && !isEsimPlan) {
                    if (isPurchasable) {
                        openPurchaseDateScreen("Activate a Plan");
                    } else {
                        int consumerID = preferences.getConsumerID();
                        String dateOfPurchase = consumerProduct.getDateOfPurchase();
                        // Passes 0 as the price. verifyAndActivatePlans sends a cost only when the
                        // stored purchaseCost is above zero.
                        verifyAndActivatePlans(consumerID, consumerProduct, dateOfPurchase, plans, 0);
                    }
                } else {
                    openPurchaseDateScreen("Activate a Plan");
                }
            } else {
                if (!hasActivePlan && !isEsimPlan) {
                    if (isPurchasable) {
                        openPurchaseDateScreen("Buy a Plan");
                    } else {
                        // Buy mode with nothing to collect on the date screen enters the step
                        // chain directly.
                        continueFlow();
                    }
                } else {
                    openPurchaseDateScreen("Buy a Plan");
                }
            }
        }
    }

    /*
   Check which step user should go stepwise in plan activation and plan purchase flows
   */
    public void continueFlow() {

        // Branches are tried in order and only the first match runs. Each step that finishes
        // stores its result or flag, so the next call moves past it. Example:
        // requiresActivationCode with retryCount 0 opens the invoice upload; with retryCount 1 the
        // chain goes on to the later checks.
        if (requiresActivationCode && retryCount <= 0) {
            openUploadInvoice(purchaseCost, deviceIdentifier);
        } else if (requiresCrackScreenIntro && TextUtils.isEmpty(mirrorTestReferenceId) && !PlanGroupUtilsKt.hasMirrorTestDiagnostic(plans)) {
            // Skipped once a mirror reference is stored or when a plan already has a mirror-test
            // diagnostic.
            openCrackScreenIntro();
        } else if (requiresEligibilityCheck) {
            // When no complimentary-allowed detail exists, nothing happens. Otherwise its config
            // chooses between an eligibility request that creates the sold plan on success and
            // creating the sold plan directly.
            PlanDetail planDetail = PlanGroupUtilsKt.findFirstComplimentaryAllowed(plans);
            if (planDetail != null) {
                boolean isSkipEligibilityCheck = planDetail.getPlanConfig().isSkipEligibilityCheck();
                if (!isSkipEligibilityCheck) {
                    int planId = PlanGroupUtilsKt.findFirstComplimentaryAllowed(plans).getPlanID();
                    checkEligibility(planId, deviceIdentifier, true, false, 0, consumerProduct != null ? consumerProduct.getBrandID() : 0);
                } else {
                    createSoldPlan(consumerProduct, PlanGroupUtilsKt.findFirstComplimentaryAllowed(plans), deviceIdentifier);
                }
            }
        } else if (ManufacturerChecks.checkPurchaseEligibility && isPurchasable && !eligibilityPassed) {
            // Needs at least one date-of-purchase detail. Its first plan id is checked with the
            // current cost, and an allowed reply leads to a price fetch and then back into this
            // method.
            List<PlanDetail> planDetails = PlanGroupUtilsKt.getDateOfPurchaseDetails(plans);
            checkEligibility(planDetails.get(0).getPlanID(), deviceIdentifier, false, true, purchaseCost, consumerProduct != null ? consumerProduct.getBrandID() : 0);

        } else if (PlanGroupUtilsKt.hasSingleMirrorTestDetail(plans) && TextUtils.isEmpty(mirrorTestReferenceId)) {
            // A single mirror-test detail still needs the crack screen when no reference is
            // stored, even if requiresCrackScreenIntro is false.
            openCrackScreenIntro();
        } else if (PlanGroupUtilsKt.hasOtherDiagnosticDetail(plans) && TextUtils.isEmpty(diagnosisUniqueId)) {
            // Runs the first diagnostics-bearing plan's own test list. The result arrives under
            // request code 245.
            openDiagnosis(PlanGroupUtilsKt.findFirstWithDiagnostics(plans).getPlanConfig().getDiagnosticsTest());
        } else if (requiresIbanNumber) {
            // The IBAN screen is reached only after every earlier step is done. It receives the
            // collected references and opens instead of plan activation.
            openIbanScreen(deviceIdentifier, purchaseCost);
        } else {
            // The final step hands all values gathered so far to the activation and payment
            // screen.
            openPlanActivation(deviceIdentifier, purchaseCost);
        }
    }

    private boolean isDopFlow() {
        // activationMode becomes 11 only through the constructor, because routeActivation sets
        // only 0 or 1. The product must already have a date of purchase, and the plan must not be
        // purchasable.
        if (activationMode == 11 && consumerProduct != null && consumerProduct.hasDopExists() && !isPurchasable) {
            return true;
        } else {
            return false;
        }
    }

    public void openPurchaseDateScreen(String selectedHeader) {
        // The screen receives the whole plan list and the current mode. Nothing comes back to this
        // controller from it.
        Intent intent = DevicePurchaseDateActivity.newIntent(activity, plans, activationMode, selectedHeader);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    public void openUploadInvoice(int purchaseCost, String deviceIdentifier) {
        // isDopFlow is evaluated at launch time, so it reflects the current activationMode.
        Intent uploadInvoiceIntent = UploadInvoiceActivity.createIntentWithPlanGroups(activity, consumerProduct, plans, deviceIdentifier,
                purchaseCost, isDopFlow(), activationMode);
        activity.startActivity(uploadInvoiceIntent);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    public void openCrackScreenIntro() {
        Intent intent = CrackScreenIntroActivity.createIntent(activity, "Activate a Plan");
        // 3456 is the request code that onActivityResult handles for this screen.
        activity.startActivityForResult(intent, 3456);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openIbanScreen(String deviceIdentifier, int purchaseCost) {
        Intent intent = IBanNumberActivity.createIntent(activity,
                consumerProduct,
                plans,
                deviceIdentifier,
                purchaseCost,
                isDopFlow(),
                activationMode,
                ibanNumber,
                mirrorTestReferenceId,
                diagnosisUniqueId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openPlanActivation(String deviceIdentifier, int purchaseCost) {
        Intent planActivateIntent = PlanActivationActivity.createIntentWithPayment(activity, consumerProduct,
                plans,
                deviceIdentifier, purchaseCost, isDopFlow(), activationMode,
                ibanNumber,
                mirrorTestReferenceId, diagnosisUniqueId, planActivationCode);
        activity.startActivity(planActivateIntent);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openDiagnosis(ArrayList<String> diagnosisTest) {
        Intent intent = new Intent(activity, StartDiagnosisActivity.class);
        intent.putStringArrayListExtra("selected_diagnosis_array", diagnosisTest);
        intent.putExtra("skippable", false);
        // 245 is the request code that onActivityResult handles for diagnosis. skippable false
        // asks the screen not to offer a skip.
        activity.startActivityForResult(intent, 245);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two request codes started here are handled. The status extra defaults to 2 when
        // absent, so only an explicit 1 counts as success.
        switch (requestCode) {
            case 3456:
                // A cancelled crack screen or any status other than 1 does nothing further and
                // leaves the flow where it stopped.
                if (resultCode == Activity.RESULT_OK && data.hasExtra("status")) {
                    int status = data.getIntExtra("status", 2);
                    if (status == 1) {
                        // The diagnosis id is overwritten; one missing from the result becomes empty,
                        // which makes continueFlow reopen that step. An absent or empty mirror
                        // reference keeps the one already stored.
                        diagnosisUniqueId = data.hasExtra("DiagnosisUniqueID") ? data.getStringExtra("DiagnosisUniqueID") : "";
                        mirrorTestReferenceId = !TextUtils.isEmpty(data.getStringExtra("MirrorTestReferenceID")) ? data.getStringExtra("MirrorTestReferenceID") : mirrorTestReferenceId;
                        continueFlow();
                    }
                }
                break;
            case 245:
                // Anything but status 1, including a null intent, shows the failure sheet, which
                // ends the host activity.
                if (data != null && data.hasExtra("status") && data.getIntExtra("status", 2) == 1) {
                    diagnosisUniqueId = data.hasExtra("DiagnosisUniqueID") ? data.getStringExtra("DiagnosisUniqueID") : "";
                    mirrorTestReferenceId = !TextUtils.isEmpty(data.getStringExtra("MirrorTestReferenceID")) ? data.getStringExtra("MirrorTestReferenceID") : mirrorTestReferenceId;
                    continueFlow();
                } else {
                    showDiagnosisFailedDialog();
                }
                break;
        }
    }

    private void showDiagnosisFailedDialog() {
        // The sheet has only a positive action; onNegative is left empty.
        BottomSheetData sheetData = new BottomSheetData();
        sheetData.setTitle(activity.getString(R.string.Header_diagnosis_failed));
        sheetData.setDescription(activity.getString(R.string.functional_test_failed));
        sheetData.setPositiveText(activity.getString(R.string.diagnosis_okay));
        sheetData.setPosition(R.drawable.warning);
        Dialog dialog = AppUtils.buildBottomSheetDialog(activity, null, sheetData, false, true, new DiagnosisBottomSheet.ActionListener() {
            @Override
            public void onPositive(Object extras) {
                activity.finish();
            }

            @Override
            public void onNegative(Object extras) {

            }
        });
        dialog.show();
        // Not cancelable, so back presses and outside taps do not close it. The only exit is the
        // button, which finishes the host activity.
        dialog.setCancelable(false);
    }

    private boolean isProductValid(ConsumerProduct consumerProduct) {
        // A product counts only when it carries a non-empty unique id.
        return consumerProduct != null && !TextUtils.isEmpty(consumerProduct.getProductUniqueID());
    }

    public void createSoldPlan(ConsumerProduct consumerProduct, PlanDetail planDetail, String deviceIdentifier) {
        // An invalid product sends no request. The listener is asked to collect more device
        // details instead.
        if (!isProductValid(consumerProduct)) {
            eventTracker.trackEvent("ask_device_additional_detail", null);
            return;
        }
        showProgress(activity.getString(oppo.consumer.android.R.string.processing), false);
        HashMap<String, Object> planParams = PlanGroupUtilsKt.buildPurchaseParams(consumerProduct, planDetail, deviceIdentifier, preferences, activity);
        // These extras return in onSuccess, where handleCreatePlanResponse reads the plan, the
        // product, the id and the date.
        HashMap<String, Object> subscribeExtras = new HashMap<>();
        subscribeExtras.put("planDetail", planDetail);
        subscribeExtras.put("ConsumerProduct", consumerProduct);
        if (planParams == null) return;
        planParams.put("updateDeviceDetails", true);
        // The third argument is stored under DateOfPurchase, and handleCreatePlanResponse later
        // saves it as the purchase date. chooseActivationPath passes the product's purchase date
        // here.
        subscribeExtras.put("DateOfPurchase", deviceIdentifier);
        subscribeExtras.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        DeviceInfo deviceInfo = DeviceInfo.getInstance(activity);
        // These three keys are read from this phone through DeviceInfo, not taken from the
        // consumerProduct argument.
        planParams.put("ProductUniqueID", deviceInfo.getImei());
        planParams.put("DownloadedDeviceUniqueKey", deviceInfo.getSerial());
        planParams.put("AlternateUniqueKey", deviceInfo.getAlternateImei());
        track(ApiRequests.subscribe("createSoldPlan", activity.getComponent().getConsumerApi().createSoldPlan(planParams),
                activity.getComponent().getSchedulerProvider(), this, subscribeExtras));
    }

    public void checkEligibility(int planId, String deviceIdentifier, boolean isCreatePlan, boolean isProceedNext, int purchaseCost, int brandId) {
        // isCreatePlan and isProceedNext travel in the extras and decide in applyEligibility what
        // follows an allowed reply. continueFlow sets exactly one of them.
        showProgress(activity.getString(oppo.consumer.android.R.string.processing), false);
        HashMap<String, Object> planParams = new HashMap<>();
        planParams.put("PlanID", planId);
        planParams.put("DateOfPurchase", deviceIdentifier);
        planParams.put("getStatusMessage", true);
        DeviceInfo deviceInfo = DeviceInfo.getInstance(activity);
        planParams.put("ProductUniqueID", deviceInfo.getImei());
        planParams.put("DownloadedDeviceUniqueKey", deviceInfo.getSerial());
        planParams.put("AlternateUniqueKey", deviceInfo.getAlternateImei());
        planParams.put("ConsumerID", preferences.getConsumerID());
        // Zero values are left out of the request. Example: brandId 0 and purchaseCost 0 send
        // neither BrandID nor ProductPurchaseCost.
        if (brandId > 0) {
            planParams.put("BrandID", brandId);
        }
        if (purchaseCost > 0) {
            planParams.put("ProductPurchaseCost", purchaseCost);
        }
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("isCreateSoldPlan", isCreatePlan);
        extras.put("isProceedNext", isProceedNext);
        track(ApiRequests.subscribe("checkEligibility", activity.getComponent().getConsumerApi().checkPurchaseEligibility(planParams),
                activity.getComponent().getSchedulerProvider(), this, extras));
    }


    public void fetchPlanPrice(int purchaseCost, ConsumerProduct consumerProduct, List<Integer> planIds) {
        HashMap<String, Object> params = new HashMap<>();
        // consumerProduct must be non-null, because its fields are read without a check.
        params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        params.put("PlanArray", planIds);

        // The array always gets five entries in this order. An identifier whose value is not above
        // zero is added as an empty map. Example: cost 0 and brand 7 give an empty first entry and
        // {Type: BrandID, Value: 7} second.
        ArrayList<HashMap<String, Object>> identifierArray = new ArrayList<>();
        HashMap<String, Object> productCostMap = new HashMap<>();
        if (purchaseCost > 0) {
            productCostMap.put("Type", "ProductPurchaseCost");
            productCostMap.put("Value", purchaseCost);
        }
        identifierArray.add(productCostMap);

        HashMap<String, Object> brandIdMap = new HashMap<>();
        if (consumerProduct.getBrandID() > 0) {
            brandIdMap.put("Type", "BrandID");
            brandIdMap.put("Value", consumerProduct.getBrandID());
        }
        identifierArray.add(brandIdMap);

        HashMap<String, Object> subCatMap = new HashMap<>();
        if (consumerProduct.getProductSubCategoryID() > 0) {
            subCatMap.put("Type", "ProductSubCategoryID");
            subCatMap.put("Value", consumerProduct.getProductSubCategoryID());
        }
        identifierArray.add(subCatMap);

        HashMap<String, Object> productIdMap = new HashMap<>();
        if (consumerProduct.getProductID() > 0) {
            productIdMap.put("Type", "ProductID");
            productIdMap.put("Value", consumerProduct.getProductID());
        }
        identifierArray.add(productIdMap);

        HashMap<String, Object> appIdMap = new HashMap<>();
        appIdMap.put("Type", "app");
        // The app entry is always filled, from the rest_client_app_name string resource.
        appIdMap.put("Value", activity.getString(R.string.rest_client_app_name));
        identifierArray.add(appIdMap);

        params.put("IdentifierArray", identifierArray);

        // No extras are passed. The reply goes through onSuccess to handlePlanPrices, which
        // resumes continueFlow.
        track(ApiRequests.subscribe("getPlanPrice", activity.getComponent().getConsumerApi().getPlanPriceByIdentifiers(params),
                activity.getComponent().getSchedulerProvider(), this));
    }


    public void verifyAndActivatePlans(int consumerID, ConsumerProduct consumerProduct, String dateOfPurchase, ArrayList<PlanGroup> planGroups, int purchasePrice) {
        // An invalid product sends nothing and instead asks the listener for more device details.
        if (!isProductValid(consumerProduct)) {
            eventTracker.trackEvent("ask_device_additional_detail", null);
            return;
        }
        HashMap<String, Object> callbackData = new HashMap<>();
        // Only the first plan detail is kept for the reply handler.
        callbackData.put("planDetail", PlanGroupUtilsKt.getFirstPlanDetails(planGroups));
        showProgress(activity.getString(oppo.consumer.android.R.string.processing), false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        params.put("Status", 1);
        // Gated on the stored purchase cost, the passed price is what gets sent
        if (purchaseCost > 0) {
            params.put("ProductPurchaseCost", purchasePrice);
        }
        // An empty purchase date stops here with a message, and no request is sent.
        if (!TextUtils.isEmpty(dateOfPurchase)) {
            params.put("DateOfPurchase", dateOfPurchase);
        } else {
            showMessage(activity.getString(R.string.set_device_purchase_date), true);
            return;
        }

        // The codes are collected from all given plan groups.
        params.put("ActivationCodes", PlanGroupUtilsKt.getActivationCodes(planGroups));
        track(ApiRequests.subscribe("verifyAndActivatePlans", activity.getComponent().getConsumerApi().verifyAndUpdateSoldPlan(
                params), activity.getComponent().getSchedulerProvider(), this, callbackData));
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        // Progress is hidden for every tag before dispatch. Each tag here must match the string
        // given to ApiRequests.subscribe for that request.
        hideProgress();
        switch (tag) {
            case "createSoldPlan":
                handleCreatePlanResponse(response, extras);
                break;
            case "checkEligibility":
                handleEligibilityResponse(response, extras);
                break;
            case "verifyAndActivatePlans":
                // The raw response is assigned to the expected generic type without a runtime
                // check of the element types.
                AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> verifyResponse = response;
                PlanDetail planDetail = (PlanDetail) extras.get("planDetail");
                handleVerifyResponse(verifyResponse, planDetail);
                break;
            case "getPlanPrice":
                // A null data list becomes an empty list, so the flow still continues with
                // unchanged prices.
                handlePlanPrices(response.getData() != null ? (ArrayList<PlanPriceModel>) response.getData() : new ArrayList<PlanPriceModel>());
                break;
        }
    }

    private void handleVerifyResponse(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail) {
        HashMap<String, Object> data = new HashMap<>();
        // Only the first item in the reply decides success. An empty or null list shows the server
        // message, or the generic text when that message is empty.
        if (response.getData() != null && !response.getData().isEmpty() && response.getData().get(0).isSuccess()) {
            openPurchaseSuccess();
        } else {
            showBottomSheet(response.getMsg());
        }
    }

    public void handlePlanPrices(ArrayList<PlanPriceModel> data) {
        // Prices are applied only when some came back. Either way the flow resumes, so a failed
        // price fetch does not halt the steps.
        if (data != null && data.size() > 0) {
            PlanGroupUtilsKt.applyPlanPrices(plans, data);
        }
        continueFlow();
    }

    private void handleEligibilityResponse(AlrelioResponse<PurchaseEligibility> response, HashMap<String, Object> extras) {
        // Null extras skip everything, including the listener event. The eligibility data is added
        // to the extras before they reach the listener.
        if (extras != null) {
            extras.put("purchase_eligibility", response.getData());
            // Both flags were put in by checkEligibility, so they are present for replies to that
            // request.
            boolean isCreateSoldPlan = ((Boolean) FallbackValue.of((boolean) extras.get("isCreateSoldPlan"), false).get());
            boolean isProceedNext = ((Boolean) FallbackValue.of((boolean) extras.get("isProceedNext"), false).get());
            applyEligibility(response.getData(), isCreateSoldPlan, isProceedNext, extras);
        }
    }

    public void applyEligibility(PurchaseEligibility data, boolean isCreateSoldPlan, boolean isProceedNext, HashMap<String, Object> extras) {
        // A null reply body does nothing: no analytics, no listener event and no next step.
        if (data != null) {
            if (data.isPurchasedAllowed()) {
                trackEligibilityCheck(null, consumerProduct, plans, true);
                eligibilityPassed = true;
                // isCreateSoldPlan takes priority over isProceedNext. Only a purchasable plan
                // fetches prices before the flow continues.
                if (isCreateSoldPlan) {
                    createSoldPlan(consumerProduct, PlanGroupUtilsKt.findFirstComplimentaryAllowed(plans), deviceIdentifier);
                } else if (isProceedNext) {
                    if (isPurchasable) {
                        fetchPlanPrice(purchaseCost, consumerProduct, PlanGroupUtilsKt.getPlanIdsFromGroups(plans));
                    } else {
                        continueFlow();
                    }
                }
            } else {
                // A refused check is recorded as "No", and the flow stops here.
                trackEligibilityCheck(null, consumerProduct, plans, false);
            }
            // The listener hears about both allowed and refused checks, with the extras that
            // checkEligibility built plus the eligibility data.
            eventTracker.trackEvent("checkEligibility", extras);
        }
    }


    private void handleCreatePlanResponse(AlrelioResponse<CreatePlan> response, HashMap<String, Object> extras) {
        hideProgress();
        // Only a reply marking a new plan updates state. An existing plan is only logged, and
        // neither case continues the flow.
        if (response.getData() != null && (response.getData()).isNewPlan()) {
            // This preference flag records that a plan was created through activation.
            preferences.putBoolean("createdPlanActivation", true);
            SoldPlan plan = response.getData().getSoldPlan();
            extras.put("SoldPlan", plan);
            eventTracker.trackEvent("createSoldPlan", extras);
            AppUtils.trackPlanActivated((ConsumerProduct) extras.get("ConsumerProduct"), (PlanDetail) extras.get("planDetail"), analyticsTracker);
            if (extras.containsKey("ConsumerProductID")) {
                // The saved date comes from the third createSoldPlan argument, and it is stored
                // only when the product id matches the current product.
                int productID = (int) extras.get("ConsumerProductID");
                boolean isCurrentProduct = AppUtils.isCurrentProduct(productID);
                if (isCurrentProduct) {
                    String purchaseDate = FallbackValue.of(extras.get("DateOfPurchase"), "").get().toString();
                    PlanPurchaseUtils.setPurchaseDate(purchaseDate);
                }
            }
        } else {
            Logger.i("Complimentary plan exists", new Object[0]);
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        hideProgress();
        switch (tag) {
            // Eligibility failures show the server message, or the generic text when that message
            // is missing.
            case "checkEligibility":
                showError((response != null && !TextUtils.isEmpty(response.getMsg())) ? response.getMsg() : activity.getString(R.string.something_went_wrong));
                break;
            case "getPlanPrice":
                // A failed price fetch is handled as an empty price list, so continueFlow still
                // runs.
                handlePlanPrices(new ArrayList<PlanPriceModel>());
                break;
            case "verifyAndActivatePlans":
                // Other tags, such as createSoldPlan, only hide the progress.
                showError(response.getMsg());
        }
    }

    @Override
    public void deleteSubscriberOnComplete(String s, io.reactivex.disposables.Disposable b) {

    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> extras) {
        // Every error shows the generic message first. Only the price fetch then resumes the flow.
        showError(activity.getString(R.string.something_went_wrong));
        switch (tag) {
            case "getPlanPrice":
                handlePlanPrices(new ArrayList<PlanPriceModel>());
                break;
        }
    }

    @Override
    public void onSessionExpired() {
        // The expiry screen is shown only while the host is alive and implements BaseView.
        if (activity != null && !activity.isFinishing() && activity instanceof BaseView) {
            ((BaseView) activity).showSessionExpired();
        }
    }

    private void showProgress(String progressMessage, boolean filterTouches) {
        if (activity != null) {
            activity.showProgress(progressMessage, filterTouches);
        }
    }

    private void hideProgress() {
        if (activity != null) {
            activity.hideProgressDialog();
        }
    }

    private void showError(String error) {
        // An empty error falls back to the generic message, always shown with the error flag set.
        hideProgress();
        if (activity != null) {
            activity.displayMessage(TextUtils.isEmpty(error) ? activity.getString(R.string.something_went_wrong) : error, Snackbar.LENGTH_LONG, true);
        }
    }

    public void showMessage(String message, boolean shouldShowError) {
        // shouldShowError is passed as the third displayMessage flag, the same flag that showError
        // always sets true.
        activity.displayMessage(message, Snackbar.LENGTH_LONG, shouldShowError);
    }

    public void trackEligibilityCheck(HashMap<String, String> clickEvent, ConsumerProduct consumerProduct, ArrayList<PlanGroup> plansList, boolean isEligible) {
        HashMap<String, Object> eventMap = new HashMap<>();
        // Sends one analytics event per plan detail in the first group only. The same map is
        // reused, and each pass overwrites every key before sending. consumerProduct must be
        // non-null.
        for (PlanDetail data : plansList.get(0).getPlanObject()) {
            eventMap.put("Plan Name", data.getPlanDisplayName());
            eventMap.put("Plan Type", data.getPlanType());
            eventMap.put("Plan Price", data.getPlanPrice());
            eventMap.put("Plan Validity", data.getPlanValidity());
            eventMap.put("Brand", consumerProduct.getBrandName());
            eventMap.put("IMEI", consumerProduct.getProductUniqueID());
            eventMap.put("Category", consumerProduct.getProductSubcategoryName());
            eventMap.put("Product", consumerProduct.getConsumerProductName());
            eventMap.put("Eligibility", isEligible ? "Yes" : "No");
            eventMap.put("Date of Purchase", consumerProduct.getDateOfPurchase());
            eventMap.put("Product cost", consumerProduct.getProductPurchaseCost());
            analyticsTracker.trackEventWithSource(eventMap, "Plan Sales - Eligibility Check", clickEvent);
        }
    }

    public void showBottomSheet(String message) {
        // Fills the activity's shared bottomSheetDialog, replacing whatever content it held. An
        // empty message shows the generic text as the title, and the description is hidden.
        View bottomSheet = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_single_action, null, false);
        TextView tvBottomSheetTitle = bottomSheet.findViewById(R.id.tvBottomSheetTitle);
        tvBottomSheetTitle.setText(TextUtils.isEmpty(message) ?
                activity.getString(R.string.something_went_wrong) : message);
        View description = bottomSheet.findViewById(R.id.tvBottomSheetDescription);
        description.setVisibility(View.GONE);
        Button button = bottomSheet.findViewById(R.id.btnDone);
        button.setText(activity.getString(R.string.okay));
        // The single button only dismisses the shared dialog; it does not finish the activity.
        button.setOnClickListener(this::dismissBottomSheet);
        activity.bottomSheetDialog.setContentView(bottomSheet);

        // The fixed 300 dp width applies only when the manufacturer flag is set. Otherwise the
        // dialog keeps its default layout.
        if (ManufacturerChecks.useFixedSheetWidth) {
            Window window = activity.bottomSheetDialog.getWindow();
            if (window != null) {
                int width = AppUtils.dpToPx(300.0F, activity);
                // Width is 300 dp; the height wraps the content.
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        activity.bottomSheetDialog.show();
    }

    private void dismissBottomSheet(View view) {
        activity.bottomSheetDialog.dismiss();
    }

    public void openPurchaseSuccess() {
        if (!isEsimPlan) {
            // For non-eSIM plans, deviceIdentifier is saved as the purchase date.
            PlanPurchaseUtils.setPurchaseDate(deviceIdentifier);
        }
        List<PlanDetail> details = PlanGroupUtilsKt.getAllPlanDetails(plans);
        if (plans != null && !details.isEmpty()) {
            preferences.putBoolean("kotakActivationShown", true);
        }
        // The first plan detail supplies the plan and the country, so at least one detail must
        // exist.
        Intent purchaseIntent = PurchaseSuccessfulActivity.createIntent(activity, null, details.get(0), null, null, details.get(0).getCountryID());
        activity.startActivity(purchaseIntent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

}
