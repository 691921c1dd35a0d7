/*
 * Drives the home screen by building request maps from stored consumer data, device identifiers
 * and the default device product, and sending each through ApiRequests under a string tag. Results
 * come back through onSuccess, onFailure or onError, which switch on that same tag. Extras maps
 * attached when a request is sent carry per-call values, such as flags or the plan and product,
 * into the handlers. Some requests add their tag to pendingRequests; each callback removes one
 * copy, and checkPendingRequests hides progress once the list is empty. Eligible plans cached
 * under the Hawk key "eligiblePlansLocal" are shared between the plan and banner handlers, and
 * every plan fetch ends by triggering a trade-in lookup.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.UpgradeDetails;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.insurance.models.CreatePlan;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseUtils;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.StatusCodeMapper;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Works with either a HomeView or an ItemSelectionView, depending on which constructor is used;
 * the other view stays null, and attachView can supply the ItemSelectionView later. Handlers such
 * as handleNotifications and showProfileError check their view for null before calling it.
 */
public class HomePresenter extends HomeContract.HomePresenter {

    private HomeContract.HomeView homeView;
    private HomeContract.ItemSelectionView listener;
    private final AlrelioDataSourceImpl localStore;
    /**
     * Last banner list received. loadBanners resets it to null, and handleEligiblePlans passes
     * whatever it holds, possibly null, to showBannersAndPlans.
     */
    private ArrayList<Banner> banners;
    /**
     * Tags of requests whose result is still awaited. A tag can appear more than once if the same
     * load runs twice, and each callback removes one copy. Only the repair-device, eligible-plan,
     * available-option, trade-in and banner loads add to it.
     */
    private List<String> pendingRequests;
    /**
     * Source of the consumer ID, name, mobile number, email, push token and login time, and the
     * store that receives the warranty flags.
     */
    private final DataManager consumerPrefs;

    /**
     * Keeps the HomeView and leaves listener null until attachView runs. The inherited
     * collaborators are assigned again after the super call.
     */
    public HomePresenter(ConsumerApi repository, AlrelioDataSourceImpl localStore, HomeContract.HomeView view, SchedulerProvider schedulers,
                         Context context, CleverTapTracker cleverTapTracker, DataManager consumerPrefs) {
        super(repository, localStore, schedulers, view, context, cleverTapTracker);
        this.repository = repository;
        this.homeView = view;
        this.schedulers = schedulers;
        this.localStore = localStore;
        this.consumerPrefs = consumerPrefs;
        pendingRequests = new ArrayList<>();
    }

    /**
     * With this constructor homeView stays null, so home-screen handlers that check homeView skip
     * their UI work. The notification count and profile errors still reach listener.
     */
    public HomePresenter(ConsumerApi repository, AlrelioDataSourceImpl localStore, HomeContract.ItemSelectionView view, SchedulerProvider schedulers,
                  Context context, CleverTapTracker cleverTapTracker, DataManager consumerPrefs) {
        super(repository, localStore, schedulers, view, context, cleverTapTracker);
        this.repository = repository;
        this.listener = view;
        this.schedulers = schedulers;
        this.localStore = localStore;
        this.consumerPrefs = consumerPrefs;
        pendingRequests = new ArrayList<>();
    }

    @Override
    void onProductActionClicked(ConsumerProduct selectedProduct, Activity activity) {
        HashMap<String, Object> eventValue = new HashMap<>();
        eventValue.put("Category", "Mobile");
        eventValue.put("Brand", selectedProduct.getBrandName());
        eventValue.put("Product", selectedProduct.getConsumerProductName());
        eventValue.put("Method", "Default");
        eventValue.put("dp_id", consumerPrefs.getString("SalesAgentID"));
        cleverTapTracker.trackEvent(eventValue, "Product Added");

    }

    @Override
    void attachView(HomeContract.ItemSelectionView view) {
        this.listener = view;
    }


    @Override
    void loadData() {
        // Reuses the map saved under "FirstBoot" by an earlier call, so ActivationDate keeps the
        // first call's time in whole seconds (for example 12,345,678 ms becomes 12,345). The
        // identifier keys below are refreshed on every call.
        HashMap<String, Object> params = com.orhanobut.hawk.Hawk.get("FirstBoot", null);
        if (params == null) {
            params = new HashMap<>();
            params.put("ActivationDate", System.currentTimeMillis() / 1000);
            params.put("Manufacturer", Build.MANUFACTURER);
            params.put("Product", Build.PRODUCT);
            params.put("Device", Build.DEVICE);
            params.put("Model", Build.MODEL);
            params.put("DeviceID", DeviceIdentifiers.getAndroidId(context));
        }
        // Serial and IMEI keys are rewritten on each call, so the stored map follows changes in
        // these values.
        params.put("Serial", DeviceIdentifiers.resolveSerial(context));
        params.put("ProductUniqueID", DeviceIdentifiers.resolveImei(context));
        params.put("AlternateUniqueKey", DeviceIdentifiers.resolveAlternateImei(context));
        // Name, mobile number and boot time are put into the map only after this save call.
        com.orhanobut.hawk.Hawk.put("FirstBoot", params);
        params.put("Name", consumerPrefs.getString("ConsumerName"));
        params.put("MobileNo", consumerPrefs.getMobileNumber());
        // TimeSinceBoot defaults to 0 when "TotalBootTime" was never stored.
        params.put("TimeSinceBoot", com.orhanobut.hawk.Hawk.get("TotalBootTime", 0));
        // No extras are passed. The "submitActivationData" success case only calls
        // markWarrantyRegistered, and failures fall to the default cases.
        ApiRequests.subscribe("submitActivationData", repository.captureBootData(params),
                schedulers, this);
    }

    /**
     * Sets both warranty flags to true once the activation data is accepted; nothing here clears
     * them.
     */
    private void markWarrantyRegistered() {
        consumerPrefs.putBoolean("WarrantyRegisteredOnServer", true);
        consumerPrefs.putBoolean("WarrantyRegistration", true);
    }

    /**
     * Requests the consumer's active service requests. isFromRxBus travels in the extras so that
     * handleDevicesUnderRepair can tell a load started by the event bus from one started on the
     * home screen.
     */
    public void loadDevicesUnderRepair(boolean isFromRxBus) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerPrefs.getConsumerId());
        params.put("getActiveRequests", true);
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("ISFromRxBus", isFromRxBus);
        disposables.add(ApiRequests.subscribe("getDevicesUnderRepair", repository.getServiceRequestProductList(params),
                schedulers, this, extras));
        // The tag is added after subscribing. onSuccess removes it before the handler runs, so
        // checkPendingRequests then sees the list without this request.
        pendingRequests.add("getDevicesUnderRepair");
    }

    private void handleDevicesUnderRepair(AlrelioResponse<ArrayList<ConsumerProduct>> response, boolean isFromRxBus) {
        // Null data returns early without calling checkPendingRequests, so progress stays visible
        // until another tracked request finishes.
        if (response.getData() == null) {
            return;
        }
        // The offline flag only changes the log line; the data is shown the same way in both
        // cases.
        if (!response.isOffline()) {
            com.orhanobut.logger.Logger.i("Saving devices under repair data", new Object[0]);

        } else {
            com.orhanobut.logger.Logger.i("Displaying locally saved results", new Object[0]);
        }
        if (homeView != null) {
            // When hideRepairRequests is set, the list is neither shown nor announced, but
            // progress is still checked.
            if (!ManufacturerChecks.hideRepairRequests) {
                homeView.showProducts(response.getData());
                // Emitting only for home-screen loads keeps a reload triggered by the bus from
                // emitting the same event again.
                if (!isFromRxBus) {
                    RxEventBus.emit("serviceRequestUpdatedFromHome", "serviceRequestUpdatedFromHome");
                }
            }
            checkPendingRequests();
        }
    }

    private void checkPendingRequests() {
        // Hides progress only when no tracked request is outstanding; without a HomeView it does
        // nothing.
        if (pendingRequests.isEmpty() && homeView != null) {
            homeView.hideProgress();
        }
    }


    private void showDevicesError() {
        // Shows the generic error only while repair requests are displayed; when they are hidden,
        // progress is not checked here.
        if (!ManufacturerChecks.hideRepairRequests) {
            homeView.showMessage(context.getString(R.string.something_went_wrong), true);
            checkPendingRequests();
        }
    }


    public void fetchEligiblePlans(DeviceIdentifiers deviceIdentifiers) {
        // Continues only while OfflineState.isEnabled() returns true. Progress is shown before the
        // body is built; without a default device product the body is empty, so no request is sent
        // and no tag is added.
        if (!OfflineState.isEnabled()) {
            return;
        }
        homeView.showProgress();
        HashMap<String, Object> requestBody = buildEligibilityParams(deviceIdentifiers);
        if (!requestBody.isEmpty()) {
            // The tag "fethEligiblePlans" must match the case labels in onSuccess, onFailure and
            // onError exactly, spelling included.
            disposables.add(ApiRequests.subscribe("fethEligiblePlans", repository.fetchEligiblePlans(requestBody),
                    schedulers, this));
            pendingRequests.add("fethEligiblePlans");
        }
    }

    /**
     * Returns an empty map when there is no default device product, which fetchEligiblePlans
     * treats as nothing to send. The same storage string fills StorageCapacity and the ExtraFilter
     * value.
     */
    private HashMap<String, Object> buildEligibilityParams(DeviceIdentifiers deviceIdentifiers) {
        ConsumerProduct consumerProduct = AlrelioApp.getDefaultDeviceProduct();
        HashMap<String, Object> requestBody = new HashMap<>();
        if (consumerProduct != null) {
            requestBody.put("ProductID", consumerProduct.getProductID());
            requestBody.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            requestBody.put("ConsumerID", consumerPrefs.getConsumerId());
            String memorySize = consumerProduct.getStorageCapacity(deviceIdentifiers);
            requestBody.put("StorageCapacity", memorySize);
            requestBody.put("RAM", deviceIdentifiers.getRamSize());
            requestBody.put("SKU", consumerProduct.getFinishedGoodID());
            // DateOfPurchase is sent only when hasDopExists reports no stored date of purchase for
            // the product.
            if (!consumerProduct.hasDopExists()) {
                requestBody.put("DateOfPurchase", consumerProduct.getDateOfPurchase());
            }
            requestBody.put("AllowPlanRegistration", true);
            HashMap<String, Object> filter = new HashMap<>();
            // The logged size comes from getMemorySize, not from the getStorageCapacity value
            // placed in the request.
            com.orhanobut.logger.Logger.i("Storage: " + deviceIdentifiers.getMemorySize(), new Object[0]);
            filter.put("Type", "StorageCapacity");
            filter.put("Value", memorySize);
            requestBody.put("ExtraFilter", filter);
            requestBody.put("CountryID", AppUtils2.getCountryId());
            requestBody.put("PurchaseCountry", consumerProduct.getPurchaseCountry());
            // Null unless the consumer is externally linked, so the key is present either way,
            // possibly holding null.
            String specialBenefitPlanType = getSpecialPlanBenefitType();
            requestBody.put("SpecialPlanBenefitType", specialBenefitPlanType);
            requestBody.put("ProductUniqueID", deviceIdentifiers.getImei());
            requestBody.put("DownloadedDeviceUniqueKey", deviceIdentifiers.getSerial());
            requestBody.put("AlternateUniqueKey", deviceIdentifiers.getAlternateImei());

        }
        return requestBody;
    }

    private String getSpecialPlanBenefitType() {
        // Returns "MembershipPlan1" for externally linked consumers and null otherwise.
        String specialBenefitPlanType = null;
        if (AppUtils.isExternallyLinked(consumerPrefs)) {
            specialBenefitPlanType = "MembershipPlan1";
        }
        return specialBenefitPlanType;
    }

    private void handleEligiblePlans(AlrelioResponse<ArrayList<PlanGroup>> response) {
        // Progress is checked first, so it is hidden even when the data is null. Only the groups
        // that splitPlanGroups returns are cached and shown; groups it marks for automatic
        // handling are acted on during the split.
        checkPendingRequests();
        ArrayList<PlanGroup> planGroups = response.getData();
        if (planGroups == null) {
            return;
        }
        planGroups = splitPlanGroups(planGroups);
        // handleBanners and showCachedPlans read this cache, so later banner results are drawn
        // with this plan list.
        com.orhanobut.hawk.Hawk.put("eligiblePlansLocal", planGroups);
        PlanPurchaseUtils.savePlanGroups(planGroups);
        com.orhanobut.logger.Logger.i("Fetch Plans completed", new Object[0]);
        if (homeView != null) {
            // banners is still null if the banner call has not finished or was just reset by
            // loadBanners.
            homeView.showBannersAndPlans(banners, planGroups);
            homeView.showActivePlans(planGroups);
            // Activation offers appear only when shouldShowActivation allows them, and custom
            // groups are removed from the offer list first.
            if (shouldShowActivation()) {
                homeView.showPlanGroups((ArrayList<PlanGroup>) PlanGroupUtilsKt.filterNonCustomGroups(planGroups));
            }
            homeView.showExpiredPlans(planGroups);
        }
    }

    private boolean shouldShowActivation() {
        // True only when the view is not handling a deep link, the stored "AppLogin" time is less
        // than 15 days old, "showActivation" is not cleared, and none of the four partner flags is
        // set. The window is 1000*60*60*24*15 = 1,296,000,000 ms, which still fits in an int. With
        // no stored login, the default of 0 makes the difference the whole current time, so the
        // result is false.
        return !homeView.handleDeeplink() && System.currentTimeMillis() - consumerPrefs.getLong("AppLogin", 0L) < (1000 * 60 * 60 * 24 * 15) &&
                com.orhanobut.hawk.Hawk.get("showActivation", true) && !ManufacturerChecks.isInsurancePartner && !ManufacturerChecks.isRetailPartner && !ManufacturerChecks.isBrokerPartner
                && !ManufacturerChecks.isProtectionPartner;
    }

    /**
     * Keeps only groups that can be activated, have at least one plan, and whose first plan has a
     * config; all others are dropped from both lists. A kept group goes to the automatic list when
     * it qualifies for auto-activation or for auto-creation; otherwise it is returned for display.
     * Example: an activatable group that can be purchased and skips the eligibility check, but
     * requires a date of purchase and is not yet purchased, is returned.
     */
    private ArrayList<PlanGroup> splitPlanGroups(ArrayList<PlanGroup> planGroups) {
        ArrayList<PlanGroup> filteredPlans = new ArrayList<>();
        ArrayList<PlanGroup> autoPlans = new ArrayList<>();
        for (PlanGroup planGroup : planGroups) {
            if (planGroup.canBeActivated() && planGroup.getPlanObject() != null && planGroup.getPlanObject().size() > 0) {

                // Only the first plan of a group decides which route the group takes.
                PlanDetail detail = planGroup.getPlanObject().get(0);
                if (detail.getPlanConfig() != null) {
                    if (detail.getPlanConfig().isAllowAutoActivation() && planGroup.isPurchased() && detail.getPlanConfig().isSkipEligibilityCheck()) {
                        autoPlans.add(planGroup);
                    } else if (planGroup.canBePurchased() && detail.isAllowPlanCreation() && !detail.getPlanConfig().getRequiresDateOfPurchase() && detail.getPlanConfig().isSkipEligibilityCheck()) {
                        autoPlans.add(planGroup);
                    } else {
                        filteredPlans.add(planGroup);
                    }
                }
            }
        }
        // Automatic groups are handed off before the display list is returned.
        activateAutoPlans(autoPlans);
        return filteredPlans;
    }

    private void activateAutoPlans(ArrayList<PlanGroup> planGroups) {
        // Repeats the split's tests on each group and acts on the first group that passes either
        // one: activation through onPlanSelected or creation through createSoldPlan. It then
        // stops, so each call runs at most one automatic action. Nothing happens without a default
        // device product.
        ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if (product != null) {
            for (PlanGroup planGroup : planGroups) {
                if (planGroup.canBeActivated() && planGroup.getPlanObject() != null && planGroup.getPlanObject().size() > 0) {
                    PlanDetail detail = planGroup.getPlanObject().get(0);
                    if (detail.getPlanConfig() != null) {
                        if (detail.getPlanConfig().isAllowAutoActivation() && planGroup.isPurchased() && detail.getPlanConfig().isSkipEligibilityCheck()) {
                            onPlanSelected(detail, consumerPrefs.getConsumerId(), product);
                            break;
                        } else if (planGroup.canBePurchased() && detail.isAllowPlanCreation() && !detail.getPlanConfig().getRequiresDateOfPurchase() && detail.getPlanConfig().isSkipEligibilityCheck()) {
                            createSoldPlan(product, detail);
                            return;
                        }
                    }
                }
            }
        }
    }

    private void showFetchPlansError() {
        // Shows the generic error on the HomeView. Both a failed plan fetch and a failed
        // default-device error use it.
        if (homeView != null) {
            homeView.showMessage(context.getString(R.string.something_went_wrong), true);
        }

    }


    private void showProfileError() {
        // Profile errors go to listener, not homeView, so they appear only when an
        // ItemSelectionView is attached.
        if (listener != null) {
            listener.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    public void loadProductDetails() {
        // Hides loading first. Without a default device product nothing else happens. When
        // OfflineState.isEnabled() is false, the stored product is shown directly; otherwise fresh
        // details are requested and shown by the "getConsumerProductDetails" callbacks.
        homeView.hideLoading();
        ConsumerProduct consumerProduct = AlrelioApp.getDefaultDeviceProduct();
        if (consumerProduct != null) {
            if (!OfflineState.isEnabled()) {
                homeView.clearUserSession();
                homeView.showProduct(consumerProduct);
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
                disposables.add(ApiRequests.subscribe("getConsumerProductDetails", repository.getConsumerProductDetails(params),
                        schedulers, this));
            }
        }
    }

    @Override
    void onSlotChanged(int originalSlot, int newSlot) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", originalSlot);
        params.put("ConsumerID", newSlot);
        disposables.add(ApiRequests.subscribe("getAvailableOptions", repository.getAvailableOptions(params),
                schedulers, this));
        pendingRequests.add("getAvailableOptions");
    }

    private void handleAvailableOptions(AlrelioResponse<UpgradeDetails> response) {
        // The data is passed on even when null, and progress is checked afterwards.
        homeView.showUpgradeDetails(response.getData());
        checkPendingRequests();
    }

    private void refreshProduct() {
        // Runs the trade-in lookup again for the current default device product; onProductSelected
        // returns early if that product is null.
        onProductSelected(AlrelioApp.getDefaultDeviceProduct());
    }

    @Override
    void onProductSelected(ConsumerProduct consumerProduct) {
        // Does nothing unless trade-in is enabled and the product has a non-empty unique ID.
        // Otherwise it looks up trade-in details by that ID and tracks the tag, so progress waits
        // for the result.
        if (!AppUtils2.isTradeInEnabled() || consumerProduct == null || TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductUniqueID", consumerProduct.getProductUniqueID());
        HashMap<String, Object> extras = new HashMap<>();
        // The product's ID travels in extras to the trade-in callbacks.
        extras.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        disposables.add(ApiRequests.subscribe("getTradeInRequest", repository.getTradeInDetails(params),
                schedulers, this, extras));
        pendingRequests.add("getTradeInRequest");
    }

    /**
     * The response is untyped, so its data is cast to TradeInDetailResponse. A null response or
     * null data shows nothing, but progress is still checked.
     */
    private void handleTradeInResponse(AlrelioResponse tInResponse, HashMap<String, Object> extras) {
        checkPendingRequests();
        if (tInResponse != null && tInResponse.getData() != null) {
            homeView.showTradeInDetail((TradeInDetailResponse) tInResponse.getData());
        }
    }


    private boolean hasProductUniqueId(ConsumerProduct consumerProduct) {
        // Shared guard for plan activation and plan creation; it is false for a null product or an
        // empty unique ID.
        return consumerProduct != null && !TextUtils.isEmpty(consumerProduct.getProductUniqueID());
    }

    @Override
    void onPlanSelected(PlanDetail planDetail, int consumerId, ConsumerProduct consumerProduct) {
        // Without a unique ID the view shows the "activatePlans" dialog and nothing is sent. The
        // consumer product ID and the plan's sold plan ID must both be non-zero, or the method
        // returns without a request.
        if (!hasProductUniqueId(consumerProduct)) {
            homeView.showDialogMessage("activatePlans");
            return;
        }
        if (consumerProduct.getConsumerProductID() != 0 && planDetail.getSoldPlanID() != 0) {
            HashMap<String, Object> requestBody = new HashMap<>();
            requestBody.put("ConsumerID", consumerId);
            requestBody.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            requestBody.put("Status", 1);
            // The sold plan goes as a one-element array, with Status fixed at 1.
            int[] soldListIds = {planDetail.getSoldPlanID()};
            requestBody.put("SoldPlanArray", soldListIds);
            // The date of purchase is added only when isDopExists reports none for the product and
            // the product holds a non-empty one locally.
            if (!consumerProduct.isDopExists() && consumerProduct.getDateOfPurchase() != null && !consumerProduct.getDateOfPurchase().isEmpty()) {
                requestBody.put("DateOfPurchase", consumerProduct.getDateOfPurchase());
            }
            // Not added to pendingRequests, so it never delays hiding progress.
            disposables.add(ApiRequests.subscribe("activatePlans", repository.activatePlan(requestBody),
                    schedulers, this));
        }
    }

    private void handleActivatePlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response) {
        // Each entry is itself a response. Entries that are null or carry no data are skipped, and
        // the view is updated only when at least one sold plan remains. Example: entries [plan A,
        // null, response with null data] give a list of one.
        if (response.isSuccess() && homeView != null && response.getData() != null && !response.getData().isEmpty()) {
            ArrayList<SoldPlan> plans = new ArrayList<>();
            for (AlrelioResponse<SoldPlan> soldPlanResponse : response.getData()) {
                if (soldPlanResponse != null && soldPlanResponse.getData() != null) {
                    plans.add(soldPlanResponse.getData());
                }
            }
            if (!plans.isEmpty()) {
                homeView.showSoldPlans(plans);
            }
        }
    }

    public void createSoldPlan(ConsumerProduct consumerProduct, PlanDetail planDetail) {
        // Without a unique ID the "createSoldPlan" dialog is shown instead. DateOfPurchase is
        // today's date from DateUtils, while DeviceDateOfPurchase carries the device's own date.
        if (!hasProductUniqueId(consumerProduct)) {
            homeView.showDialogMessage("createSoldPlan");
            return;
        }
        HashMap<String, Object> extras = new HashMap<>();
        // The plan and product travel in extras because handleCreateSoldPlan needs them to show
        // the plan and to record it.
        extras.put("planDetail", planDetail);
        extras.put("ConsumerProduct", consumerProduct);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerPrefs.getConsumerId());
        params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        params.put("PlanID", planDetail.getPlanID());
        params.put("FirstName", consumerPrefs.getString("ConsumerName"));
        params.put("EmailID", consumerPrefs.getString("ConsumerEmail"));
        params.put("MobileNo", consumerPrefs.getMobileNumber());
        params.put("DateOfPurchase", DateUtils.getCurrentDate(context));
        params.put("DeviceDateOfPurchase", consumerProduct.getDateOfPurchase());
        params.put("Status", 1);
        params.put("Source", context.getString(R.string.rest_client_app_name));
        disposables.add(ApiRequests.subscribe("createSoldPlan", repository.createSoldPlan(params),
                schedulers, this, extras));
    }

    private void handleCreateSoldPlan(AlrelioResponse<CreatePlan> createPlanAlrelioResponse,
                                      PlanDetail planDetail, ConsumerProduct consumerProduct) {
        // Only a response marking a new plan shows the plan and records the activation event;
        // otherwise the existing plan is just logged.
        if (createPlanAlrelioResponse.getData() != null && createPlanAlrelioResponse.getData().isNewPlan()) {
            homeView.showPlanDetail(null, planDetail);
            AppUtils.trackPlanActivated(consumerProduct, planDetail, cleverTapTracker);
        } else {
            com.orhanobut.logger.Logger.i("Complimentary plan exists", new Object[0]);
        }
    }

    public void addDefaultDevice(Activity activity, boolean showSheet) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("ShouldShowSheet", showSheet);
        HashMap<String, Object> params = buildDeviceParams(activity);
        // The request is sent only when AppUtils.hasDeviceId accepts the built map. showSheet
        // rides in extras and decides which view update follows success.
        if (AppUtils.hasDeviceId(params)) {
            disposables.add(ApiRequests.subscribe("addDefaultDevice", repository.addDefaultDevice(params),
                    schedulers, this, extras));
        }
    }

    private void handleAddDefaultDevice(AlrelioResponse<ConsumerProduct> productAlrelioResponse, boolean showSheet) {
        com.orhanobut.logger.Logger.i("Added default device", new Object[0]);
        // Nothing is saved without a HomeView or product data. The "defaultDevice" flag is read
        // before the product is saved, so isFirstProduct reflects the state before this save. With
        // showSheet the view refreshes using that value; otherwise it shows retry.
        if (homeView != null && productAlrelioResponse.getData() != null) {
            boolean isFirstProduct = !com.orhanobut.hawk.Hawk.get("defaultDevice", false);
            PlanPurchaseUtils.saveProduct(productAlrelioResponse.getData());
            AppUtils.saveDeviceIds(productAlrelioResponse.getData(), consumerPrefs);
            if (showSheet) {
                homeView.setRefreshing(isFirstProduct);
            } else {
                homeView.showRetry();
            }
        }
    }

    private HashMap<String, Object> buildDeviceParams(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        DeviceIdentifiers deviceIdentifiers = DeviceIdentifiers.getInstance(activity);
        params.put("ConsumerID", consumerPrefs.getConsumerId());
        params.put("ProductName", deviceIdentifiers.getModel());
        params.put("Brand", deviceIdentifiers.getBrand());
        params.put("Manufacturer", deviceIdentifiers.getManufacturer());
        params.put("Device", deviceIdentifiers.getDevice());
        params.put("DownloadedDeviceUniqueKey", deviceIdentifiers.getSerial());
        params.put("StorageCapacity", deviceIdentifiers.getMemorySize());
        params.put("RAM", deviceIdentifiers.getRamSize());
        params.put("ProductUniqueID", deviceIdentifiers.getImei());
        params.put("AlternateUniqueKey", deviceIdentifiers.getAlternateImei());
        params.put("SoftwareVersion", Build.VERSION.INCREMENTAL);
        params.put("IsActive", true);
        String deviceToken = consumerPrefs.getString("pushToken");
        // DeviceToken is included only when a non-empty push token is stored.
        if (deviceToken != null && !deviceToken.isEmpty()) {
            params.put("DeviceToken", deviceToken);
        }
        // The Android ID is added only above API level P (28), that is, from Q onward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            params.put("DeviceID", DeviceIdentifiers.getAndroidId(context));
        }
        // IsUnderWarranty starts as false; the two AppUtils calls that follow receive the same map
        // and may add warranty data to it.
        params.put("IsUnderWarranty", false);
        AppUtils.addWarrantyInfoForDevice(deviceIdentifiers, params);

        AppUtils.addWarrantyInfo(activity, deviceIdentifiers, params);

        DeviceIdentifiers.collectIdentifiers(activity);
        return params;
    }


    public void loadNotifications() {

        // The result reaches listener as an unread count. This request is not tracked in
        // pendingRequests.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerPrefs.getConsumerId());
        disposables.add(ApiRequests.subscribe("getNotifications", repository.getNotifications(params),
                schedulers, this));
    }

    private void handleNotifications(AlrelioResponse<ArrayList<Notification>> response) {
        if (response.isSuccess()) {
            response.isOffline();
        }
        // Counts notifications whose isRead is 0 and passes the count to listener.onItemSelected.
        // Example: isRead values 0, 1, 0 give 2. Nothing is reported without a listener or with
        // null data.
        if (listener == null || response.getData() == null) {
            return;
        }
        int unreadCount = 0;

        for (Notification notification : response.getData()) {
            if (notification.getIsRead() == 0) {
                unreadCount++;
            }
        }
        listener.onItemSelected(unreadCount);
    }


    public void loadConsumerProfile(int consumerId) {
        // Uses the ID passed in rather than the stored consumer ID.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        disposables.add(ApiRequests.subscribe("getConsumerProfile", repository.getProfile(params),
                schedulers, this));
    }

    private void handleConsumerProfile(AlrelioResponse<Consumer> response) {
        Consumer consumer = response.getData();

        // Null data does nothing. Every non-null profile is shown and saved to the session, and
        // the completion prompt appears only when isConsumerComplete returns false.
        if (consumer != null) {
            homeView.showConsumerInfo(consumer);
            AppUtils.saveConsumerSession(consumer, consumerPrefs);
            if (homeView != null && !isConsumerComplete(consumer)) {
                homeView.showConsumer(consumer);
            }
        }
    }

    public void loadBanners() {
        // Clears banners first, so a plan result that arrives before the new banners does not draw
        // the old list.
        banners = null;
        HashMap<String, Object> data = new HashMap<>();
        data.put("ConsumerID", consumerPrefs.getConsumerId());
        disposables.add(ApiRequests.subscribe("getBanners", repository.getPostBanners(data),
                schedulers, this));
        pendingRequests.add("getBanners");
    }

    private void showCachedPlans() {
        // Runs when the banner call errors. It shows the cached plans with no banners and checks
        // progress even when there is no HomeView.
        ArrayList<PlanGroup> planGroups = (ArrayList<PlanGroup>) com.orhanobut.hawk.Hawk.get("eligiblePlansLocal");
        if (homeView != null) {
            homeView.showBannersAndPlans(null, planGroups);
        }
        checkPendingRequests();
    }


    private void handleBanners(AlrelioResponse<ArrayList<Banner>> response) {
        // Stores the response data in banners even when it is null. Only online, non-null results
        // are cached under "Banners"; the view always receives the response data together with the
        // cached plans.
        banners = response.getData();

        if (!response.isOffline() && response.getData() != null) {
            com.orhanobut.logger.Logger.i("Saving banners result from api", new Object[0]);
            com.orhanobut.hawk.Hawk.put("Banners", response.getData());

        } else {
            com.orhanobut.logger.Logger.i("Displaying locally saved results", new Object[0]);
        }
        ArrayList<PlanGroup> planGroups = (ArrayList<PlanGroup>) com.orhanobut.hawk.Hawk.get("eligiblePlansLocal");
        if (homeView != null) {
            homeView.showBannersAndPlans(response.getData(), planGroups);
        }
        checkPendingRequests();
    }

    private boolean isConsumerComplete(Consumer consumer) {
        // Only an empty name makes the profile incomplete.
        boolean isConsumerComplete = true;
        //first check name
        if (TextUtils.isEmpty(consumer.getName())) {
            com.orhanobut.logger.Logger.d((Object) "NAMEfalse");
            isConsumerComplete = false;
        } else if (TextUtils.isEmpty(consumer.getEmailID()) && !ManufacturerChecks.skipEmailCheck && !ManufacturerChecks.skipEmailPrompt) {
            // a missing e-mail does not make the profile incomplete
        }

        com.orhanobut.logger.Logger.d((Object) ("CONSUMER_EMAIL" + isConsumerComplete));

        return isConsumerComplete;
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        // Removes the tag before dispatch, so checkPendingRequests inside the handlers treats this
        // request as done. Each handler receives the raw response and expects a specific data
        // type, so each tag must map to the call that produced it.
        pendingRequests.remove(tag);
        if (homeView != null) {
            // clearUserSession runs on every callback that has a HomeView, before the tag switch.
            homeView.clearUserSession();
        }
        switch (tag) {
            case "getConsumerProfile":
                handleConsumerProfile(response);
                break;
            case "getNotifications":
                handleNotifications(response);
                break;
            case "addDefaultDevice":
                // A missing flag defaults to false; addDefaultDevice always supplies it.
                handleAddDefaultDevice(response, extras.containsKey("ShouldShowSheet") ? (boolean) extras.get("ShouldShowSheet") : false);
                break;
            case "createSoldPlan":
                handleCreateSoldPlan(response, (PlanDetail) extras.get("planDetail"), (ConsumerProduct) extras.get("ConsumerProduct"));
                break;
            case "activatePlans":
                handleActivatePlans(response);
                break;
            case "submitActivationData":
                markWarrantyRegistered();
                break;
            case "getTradeInRequest":
                // Logs the whole response serialized as JSON.
                com.orhanobut.logger.Logger.e("TRADE handleGetTradeInRequestSuccess" + new Gson().toJson(response), new Object[0]);
                handleTradeInResponse(response, extras);
                break;
            case "fethEligiblePlans":
                handleEligiblePlans(response);
                // After plans are handled, the trade-in lookup runs for the default product; the
                // failure and error paths do the same.
                refreshProduct();
                break;
            case "getDevicesUnderRepair":
                handleDevicesUnderRepair(response, extras.containsKey("ISFromRxBus") ? (boolean) extras.get("ISFromRxBus") : false);
                break;
            case "getAvailableOptions":
                handleAvailableOptions(response);
                break;
            case "getBanners":
                handleBanners(response);
                break;
            case "getConsumerProductDetails":
                if (homeView != null) {
                    homeView.clearUserSession();
                    // Falls back to the stored product when the response has no data; otherwise
                    // the new details replace the app-wide default product.
                    ConsumerProduct consumerProduct = AlrelioApp.getDefaultDeviceProduct();
                    if (response.getData() != null) {
                        consumerProduct = (ConsumerProduct) response.getData();
                        AlrelioApp.setDefaultDeviceProduct(consumerProduct);
                    }
                    homeView.showProduct(consumerProduct);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        // Handles failures reported by the server, per tag. Tags without a case only get the tag
        // removed and the session call.
        pendingRequests.remove(tag);
        if (homeView != null) {
            homeView.clearUserSession();
        }
        switch (tag) {

            case "addDefaultDevice":
                if (homeView != null) {
                    homeView.clearUserSession();
                    // Shows the message from the server's response.
                    homeView.showMessage(response.getMsg(), true);
                }
                break;
            case "fethEligiblePlans":
                // Progress is checked and the trade-in lookup still runs, even though no plans
                // arrived.
                checkPendingRequests();
                refreshProduct();
                break;
            case "getAvailableOptions":
                if (homeView != null) {
                    homeView.clearUserSession();
                }
                checkPendingRequests();
                break;
            case "getTradeInRequest":
                if (homeView != null) {
                    homeView.clearUserSession();
                }
                checkPendingRequests();
                // The status code is mapped through StatusCodeMapper before the view shows it.
                homeView.showStatus(response.getMsg(), StatusCodeMapper.map(response.getStatusCode()));
                break;
            case "getConsumerProductDetails":
                if (homeView != null) {
                    homeView.clearUserSession();
                    // Shows the stored default product in place of fresh details.
                    homeView.showProduct(AlrelioApp.getDefaultDeviceProduct());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable t, HashMap<String, Object> extras) {
        // Handles transport errors by tag and then passes them to the superclass, except for
        // "getBanners", which returns early after showing cached plans.
        pendingRequests.remove(tag);
        if (homeView != null) {
            homeView.clearUserSession();
        }
        switch (tag) {
            case "getConsumerProfile":
                showProfileError();
                break;
            // addDefaultDevice falls through to the plan case, so both show the generic error and
            // run the trade-in lookup again.
            case "addDefaultDevice":
            case "fethEligiblePlans":
                showFetchPlansError();
                refreshProduct();
                break;
            case "getDevicesUnderRepair":
                showDevicesError();
                break;
            case "getConsumerProductDetails":
                if (homeView != null) {
                    homeView.clearUserSession();
                    homeView.showProduct(AlrelioApp.getDefaultDeviceProduct());
                }
                break;
            case "getAvailableOptions":
                if (homeView != null) {
                    homeView.clearUserSession();
                }
                checkPendingRequests();
                break;
            case "getTradeInRequest":
                homeView.showMessage(context.getString(R.string.something_went_wrong), true);
                checkPendingRequests();
                break;
            case "getBanners":
                // The return skips super.onError for this tag only.
                showCachedPlans();
                return;
            // Falls through to the default case.
            case "verifyAndActivatePlans":
                if (homeView != null) {
                    homeView.clearUserSession();
                }
            default:
                break;
        }
        super.onError(tag, t, extras);
    }

}
