/*
 * Drives plan purchase: it loads the consumer's default device, fetches eligible plan groups,
 * checks purchase eligibility for a chosen plan, and sends an eligibility analytics event. Each
 * network step subscribes through ApiRequests under an api name string. The callbacks switch on
 * those same strings and cast the response data to the type each request returns. The view must be
 * both a PlanPurchaseView and a BaseActivity, because the constructor casts it to each. Device
 * identifiers are taken from it once and reused by checkEligibility, which reads the consumer id
 * from the session.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanPurchasePresenter extends PlanPurchaseContract.PlanGroupPresenterBase {

    private final PlanPurchaseContract.PlanPurchaseView planPurchaseView;
    /**
     * Read from the view's activity at construction and used for the IMEI, serial and alternate
     * IMEI that checkEligibility sends.
     */
    private DeviceIdentifiers deviceInfo;
    /**
     * Session store; only the consumer id is read from it here.
     */
    private DataManager session;

    PlanPurchasePresenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView view, Context context, CleverTapTracker analyticsTracker, DataManager session) {
        super(repository, schedulerProvider, view, context, analyticsTracker);
        planPurchaseView = (PlanPurchaseContract.PlanPurchaseView) view;
        // Throws ClassCastException if the view is not a BaseActivity.
        deviceInfo = DeviceIdentifiers.getInstance((BaseActivity) view);
        this.session = session;
    }

    /**
     * Shared analytics properties for a plan on a product; the keys are readable labels that
     * contain spaces.
     */
    private HashMap<String, Object> buildPlanParams(ConsumerProduct consumerProduct, PlanDetail selectedPlan) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("Plan Name", selectedPlan.getPlanDisplayName());
        param.put("Plan Type", selectedPlan.getPlanType());
        param.put("Plan Price", selectedPlan.getPlanPrice());
        param.put("Plan Validity", selectedPlan.getPlanValidity());
        param.put("Brand", consumerProduct.getBrandName());
        param.put("IMEI", consumerProduct.getProductUniqueID());

        return param;
    }

    /**
     * Merges the shared plan properties with product details and sends one eligibility-check
     * event, passing skuDetail to the tracker as the source. The flag is recorded as the string
     * "Yes" or "No".
     */
    public void trackEligibilityCheck(HashMap<String, String> skuDetail, ConsumerProduct consumerProduct, PlanDetail selectedPlan, boolean isEligible) {
        HashMap<String, Object> properties = buildPlanParams(consumerProduct, selectedPlan);
        properties.put("Category", consumerProduct.getProductSubcategoryName());
        properties.put("Product", consumerProduct.getConsumerProductName());
        properties.put("Eligibility", isEligible ? "Yes" : "No");
        properties.put("Date of Purchase", consumerProduct.getDateOfPurchase());
        properties.put("Product cost", consumerProduct.getProductPurchaseCost());

        cleverTapTracker.trackEventWithSource(properties, "Plan Sales - Eligibility Check", skuDetail);
    }

    /**
     * Null or empty memory and RAM sizes fall back to values from the given activity's device
     * identifiers, not from those stored at construction. ProductPurchaseCost is sent only when
     * planPrice is above zero: planPrice 0 leaves the key out, and planPrice 500 sends 500.
     */
    public void fetchEligiblePlans(int consumerId, int consumerProductId, String purchaseDate, String memorySize, String ramSize, String sku, int countryId, BaseActivity activity, int planPrice) {
        planPurchaseView.hideLoading();
        DeviceIdentifiers deviceIdentifier = DeviceIdentifiers.getInstance(activity);
        if (TextUtils.isEmpty(memorySize)) {
            memorySize = deviceIdentifier.getMemorySize();
        }
        if (TextUtils.isEmpty(ramSize)) {
            ramSize = deviceIdentifier.getRamSize();
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("ConsumerID", consumerId);
        param.put("ConsumerProductID", consumerProductId);
        param.put("DateOfPurchase", purchaseDate);
        param.put("CountryID", countryId);
        param.put("StorageCapacity", memorySize);
        param.put("RAM", ramSize);
        param.put("SKU", sku);
        if (planPrice > 0) {
            param.put("ProductPurchaseCost", planPrice);
        }
        // Carries the resolved memory size, so it equals StorageCapacity even after the fallback.
        HashMap<String, Object> extraFilter = new HashMap<>();
        extraFilter.put("Type", "StorageCapacity");
        extraFilter.put("Value", memorySize);
        param.put("ExtraFilter", extraFilter);

        disposables.add(ApiRequests.subscribe("fethEligiblePlans",
                repository.fetchEligiblePlans(param),
                schedulers,
                this,
                disposables));
    }

    /**
     * A default product the app already holds is shown at once, with no request. Only when it is
     * null is the device fetched by consumer id and IMEI, and that result arrives in onSuccess
     * under getDefaultDeviceDetails.
     */
    public void loadDefaultDeviceDetails(int consumerId, DeviceIdentifiers deviceInfo) {
        ConsumerProduct defaultProduct = AlrelioApp.getDefaultDeviceProduct();
        if (defaultProduct == null) {
            planPurchaseView.hideLoading();

            HashMap<String, Object> param = new HashMap<>();
            param.put("ConsumerID", consumerId);
            param.put("ProductUniqueID", deviceInfo.getImei());

            disposables.add(ApiRequests.subscribe("getDefaultDeviceDetails",
                    repository.getDefaultDeviceDetail(param),
                    schedulers,
                    this,
                    disposables));
        } else {
            planPurchaseView.showConsumerProduct(defaultProduct);
        }
    }

    /**
     * The consumer id comes from the session rather than from a parameter, and the device keys
     * come from the identifiers captured at construction. As in fetchEligiblePlans, a cost of zero
     * or less is left out.
     */
    public void checkEligibility(int selectedPlanId, String purchaseDate, int productPurchaseCost) {
        planPurchaseView.hideLoading();

        HashMap<String, Object> param = new HashMap<>();
        param.put("PlanID", selectedPlanId);
        param.put("DateOfPurchase", purchaseDate);
        param.put("getStatusMessage", true);
        param.put("ProductUniqueID", deviceInfo.getImei());
        param.put("DownloadedDeviceUniqueKey", deviceInfo.getSerial());
        param.put("AlternateUniqueKey", deviceInfo.getAlternateImei());
        param.put("ConsumerID", session.getConsumerId());
        if (productPurchaseCost > 0) {
            param.put("ProductPurchaseCost", productPurchaseCost);
        }

        //get the eligibility
        disposables.add(ApiRequests.subscribe("checkEligibility",
                repository.checkPurchaseEligibility(param),
                schedulers,
                this,
                disposables));
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse serifyResp, HashMap<String, Object> param) {
        // Runs for every successful api name, even one that no case handles.
        planPurchaseView.clearUserSession();
        switch (apiName) {
            case "fethEligiblePlans":
                // This cast checks only that data is an ArrayList, so element types are checked
                // when they are read. The other casts throw at once if data has another type. Null
                // data passes through every cast as null.
                ArrayList<PlanGroup> planGroups = (ArrayList<PlanGroup>) serifyResp.getData();
                planPurchaseView.showPlanGroups(planGroups);
                break;
            case "getDefaultDeviceDetails":
                ConsumerProduct consumerProduct = (ConsumerProduct) serifyResp.getData();
                planPurchaseView.showConsumerProduct(consumerProduct);
                break;
            case "checkEligibility":
                PurchaseEligibility eligibility = (PurchaseEligibility) serifyResp.getData();
                planPurchaseView.showPurchaseEligibility(eligibility);
                break;
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse serifiResp, HashMap<String, Object> param) {
        // A getDefaultDeviceDetails failure gets only clearUserSession; the other two requests
        // also show the generic error and call setFlag(false).
        planPurchaseView.clearUserSession();
        switch (apiName) {
            case "fethEligiblePlans":
            case "checkEligibility":
                planPurchaseView.showMessage(context.getString(R.string.something_went_wrong), true);
                planPurchaseView.setFlag(false);
                break;
        }
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        // After the base handling, a plan-fetch error only calls setFlag(false), with no
        // clearUserSession or message. Device-detail and eligibility errors call clearUserSession
        // and show the generic error but leave the flag unchanged.
        super.onError(apiName, throwable, params);
        switch (apiName) {
            case "fethEligiblePlans":
                planPurchaseView.setFlag(false);
                break;
            case "getDefaultDeviceDetails":
            case "checkEligibility":
                planPurchaseView.clearUserSession();
                planPurchaseView.showMessage(context.getString(R.string.something_went_wrong), true);
                break;
        }
    }
}
