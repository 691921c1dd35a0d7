/*
 * Loads the signed-in consumer's registered products, narrows them by the current filter and hands
 * the list to the view. fetchConsumerProducts starts a request whose result comes back through
 * onSuccess or onFailure, keyed by an operation name. onProductsLoaded then runs collectDevices on
 * the io scheduler and finishLoadingProducts on the ui scheduler. The product whose unique key
 * matches this handset is placed first. When none matches on the unfiltered view, addDefaultDevice
 * may register the handset and, on success, fetch again. The fields set by setFilter shape the
 * request, the matching and the extra list items, so setFilter has to run before fetching.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseUtils;
import alrelio.android.consumer.ownership.models.ConsumerProductsResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DeviceInfo;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Presenter class to handle consumer products related operations
 */

public class MyDevicesPresenter extends MyDevicesContract.Presenter {

    /**
     * Read once in the constructor, so later changes inside deviceInfo are not seen by
     * matchesUniqueKey.
     */
    private final String productUniqueId;
    private final String downloadedDeviceKey;
    private final MyDevicesContract.View myDevicesView;
    private final DeviceInfo deviceInfo;
    private final DataManager preferences;

    /**
     * One-shot flag: the first product is opened automatically at most once per presenter.
     */
    private boolean autoSelectPending = true;
    /**
     * 0 means the unfiltered list; it is also sent as IsServiceable and switches addIfAllowed,
     * finishLoadingProducts and error handling.
     */
    private int filterType = 0;
    private int filterSubType;
    /**
     * Empty means matchesSubCategory accepts every product.
     */
    private String supportedMode = "";
    /**
     * One-shot guard so that some builds try to add the default device only once per presenter.
     */
    private boolean defaultDevicePromptShown = false;
    /**
     * Sentinel passed to FallbackValue; isConsumerProduct drops it by reference, so an item that
     * yields this exact instance never reaches the search.
     */
    private final ConsumerProduct placeholderProduct = new ConsumerProduct();

    MyDevicesPresenter(ConsumerApi repository,
                       SchedulerProvider schedulers,
                       BaseView view,
                       Context context,
                       CleverTapTracker cleverTapTracker,
                       DeviceInfo deviceInfo,
                       DataManager preferences) {
        super(repository, schedulers, view, context, cleverTapTracker);
        // view must also implement View, or this cast throws.
        this.myDevicesView = (MyDevicesContract.View) view;
        this.deviceInfo = deviceInfo;
        this.preferences = preferences;
        // If this id is empty, matching falls back to downloadedDeviceKey instead.
        productUniqueId = deviceInfo.getProductUniqueId();
        downloadedDeviceKey = deviceInfo.getDownloadedDeviceUniqueKey();
    }

    @Override
    void setFilter(int filterType, String supportedMode, int filterSubType) {
        // Only stored here; it takes effect on the next fetch or load, not on the list already
        // shown.
        this.filterType = filterType;
        this.supportedMode = supportedMode;
        this.filterSubType = filterSubType;
    }

    @Override
    void refreshDevices() {
    }

    /**
     * Method to trigger API to fetch consumer products
     */
    public void fetchConsumerProducts(boolean isDefaultProduct, boolean silent, boolean showProgress) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", preferences.getConsumerId());
        params.put("sortByOrder", isDefaultProduct);
        params.put("IsServiceable", filterType);
        // The silent, unfiltered case skips the view entirely; any other case reaches the view
        // only if it is attached.
        if (silent && filterType == 0) {
            // no need to show message
        } else if (myDevicesView != null) {
            if (showProgress && OfflineState.isEnabled()) {
                myDevicesView.hideLoading();
            }
        }

        // The request goes out only while OfflineState.isEnabled() is true; params is passed on as
        // the callback map. Otherwise the empty state is shown without any call.
        if (OfflineState.isEnabled()) {
            ApiRequests.subscribe("getConsumerProducts",
                    repository.getDevices(params),
                    schedulers, this, params);
        } else if (myDevicesView != null)
            myDevicesView.showEmptyState();
    }


    /**
     * display consumer's devices(products)
     */
    @Override
    void showDevices(List<AdapterItem> finalList) {
        // The add option is shown only for an empty list, and only on the filtered view or on the
        // five listed builds.
        boolean showAdd = (filterType == 1 ||
                ManufacturerChecks.isFlavorMike || ManufacturerChecks.isFlavorNovember || ManufacturerChecks.isFlavorQuebec || ManufacturerChecks.isFlavorRomeo || ManufacturerChecks.isFlavorWhiskey) && finalList.isEmpty();
        myDevicesView.showDevicesList(finalList, showAdd);
    }


    @Override
    void requestOtp(String phoneNo, boolean isVoiceOtp) {
        // Nothing is sent, and no message is shown, when the length check fails.
        if (AppUtils2.isValidLength(phoneNo.length())) {
            myDevicesView.hideLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("MobileNo", phoneNo);
            // The voiceOtp key is left out entirely rather than sent as false.
            if (isVoiceOtp)
                params.put("voiceOtp", true);
            // The outcome arrives in onSuccess or onFailure under "getOTP".
            disposables.add(ApiRequests.subscribe("getOTP", repository
                    .requestOtp(params), schedulers, this));
        }
    }

    /**
     * Method to filter list of products
     */
    public void filterProducts(String searchText, List<AdapterItem> list) {
        // A null or empty list leaves the view untouched, so the previous list stays on screen.
        if (list != null && !list.isEmpty()) {
            List<AdapterItem> finalList = new ArrayList<>();

            Observable<AdapterItem> products = Observable.fromIterable(list);

            // Each item's data is unwrapped, non-product items are dropped, and the rest are
            // matched against the search text and rebuilt as list items with the product layout.
            Observable<AdapterItem> stream = products.map((Function<AdapterItem, FallbackValue>) this::wrapProduct)
                    .filter((Predicate<FallbackValue>) this::isConsumerProduct)
                    .map((Function<FallbackValue, ConsumerProduct>) MyDevicesPresenter::unwrapProduct)
                    .filter((Predicate<ConsumerProduct>) product -> matchesSearch(searchText, product))
                    .map((Function<ConsumerProduct, AdapterItem>) MyDevicesPresenter::toListItem);
            // The Observable is cold, so the pipeline runs once for the emptiness check and again
            // for toList. If nothing matches, finalList stays an empty ArrayList and showDevices
            // may offer the add option.
            if (!stream.isEmpty().blockingGet())
                finalList = stream.toList().blockingGet();
            if (myDevicesView != null) showDevices(finalList);
        }

    }

    private FallbackValue wrapProduct(AdapterItem item) {
        return FallbackValue.of(item.getData(), placeholderProduct);
    }

    private boolean isConsumerProduct(FallbackValue f) {
        Object product = f.get();
        return product instanceof ConsumerProduct && product != placeholderProduct;
    }

    private static ConsumerProduct unwrapProduct(FallbackValue f) {
        return (ConsumerProduct) f.get();
    }

    /**
     * Null brand, sub-category or product objects are turned into empty strings so the keyword
     * check never dereferences them.
     */
    private static boolean matchesSearch(String searchText, ConsumerProduct product) {
        return AppUtils.containsAnyKeyword(searchText,
                product.getTagName(),
                product.getConsumerProductName(),
                product.getBrand() != null ? product.getBrand().getBrandName() : "",
                product.getProductSubCategory() != null ? product.getProductSubCategory().getProductSubCategory() : "",
                product.getProduct() != null ? product.getProduct().getProductName() : ""
        );
    }

    private static AdapterItem toListItem(ConsumerProduct product) {
        return AlrelioUtilsKt.toAdapterItem(R.layout.item_consumer_product, product);
    }

    @SuppressLint("CheckResult")
    private void onProductsLoaded(AlrelioResponse<ConsumerProductsResponse> response) {
        ArrayList<AdapterItem> finalList = new ArrayList<>();

        // A null response shows the error and stops before the background work, which reads
        // response.getData().
        if (response == null) {
            showError(true);
            return;
        } else if (!response.isOffline() && response.isSuccess() && filterType == 0) {
            if (response.getData().getSupportedDevices() != null && response.getData().getUnSupportedDevices() != null)
                new ArrayList<>(response.getData().getSupportedDevices()).addAll(response.getData().getUnSupportedDevices());
            com.orhanobut.logger.Logger.i("Saved consumer products", new Object[0]);
        } else {
            com.orhanobut.logger.Logger.i("Displaying locally saved devices", new Object[0]);
        }
        // collectDevices fills finalList on the io thread; the same list is then read on the ui
        // thread once the Boolean arrives.
        Observable.fromCallable((Callable<Boolean>) () -> filterResponseProducts(finalList, response))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(l -> finishLoadingProducts(finalList, l));

    }

    private Boolean filterResponseProducts(ArrayList<AdapterItem> finalList, AlrelioResponse<ConsumerProductsResponse> response) {
        return collectDevices(finalList, response.getData());
    }

    private void finishLoadingProducts(ArrayList<AdapterItem> finalList, Boolean l) {
        if (filterType == 0) {

            // l is true when a product matching this handset was found. With filterType 0,
            // addIfAllowed always accepts, so that product sits at index 0 and get(0) is safe.
            if (l) {

                if (ManufacturerChecks.isFlavorDelta && autoSelectPending && view != null) {
                    // auto-select the first product
                    autoSelectPending = false;
                    myDevicesView.openDeviceDetails((ConsumerProduct) finalList.get(0).getData(), false);
                    // Returning here skips showRequests and showDevices, because the details
                    // screen is opened instead.
                    return;
                }
            } else if (!ManufacturerChecks.isFlavorMike && !ManufacturerChecks.isFlavorNovember
                    && !ManufacturerChecks.isFlavorQuebec && !ManufacturerChecks.isFlavorRomeo
                    && !ManufacturerChecks.isFlavorWhiskey && !ManufacturerChecks.isFlavorBravo
                    && !ManufacturerChecks.isFlavorVictor) {
                // On these builds, every load that finds no matching product tries the add again,
                // provided a default device product exists.
                if (AlrelioApp.getDefaultDeviceProduct() != null) {
                    addDefaultDevice(finalList.isEmpty());
                }
            } else if (!defaultDevicePromptShown && AlrelioApp.getDefaultDeviceProduct() != null) {
                // for these builds the default device is added only once
                defaultDevicePromptShown = true;
                addDefaultDevice(finalList.isEmpty());
            }

        } else {
            // On the filtered view, a fixed extra item is appended after the products for these
            // builds. For sub-type 2 it is appended only when plans are supported.
            if ((ManufacturerChecks.isFlavorAlpha || ManufacturerChecks.isFlavorBravo ||
                    ManufacturerChecks.isFlavorGolf || ManufacturerChecks.isFlavorHotel || ManufacturerChecks.isFlavorIndia
                    || ManufacturerChecks.isFlavorJuliett || ManufacturerChecks.isFlavorKilo
                    || ManufacturerChecks.isFlavorOscar || ManufacturerChecks.isFlavorPapa || ManufacturerChecks.isFlavorQuebec || ManufacturerChecks.isFlavorRomeo || ManufacturerChecks.isFlavorSierra || ManufacturerChecks.isFlavorXray || ManufacturerChecks.isFlavorCharlie) && (filterSubType != 2
                    || AppUtils2.isPlanSupported())) {
                finalList.add(AlrelioUtilsKt.toAdapterItem(R.layout.fixed_item, new FixedProducts()));
            }
        }

        if (myDevicesView != null) {
            myDevicesView.showRequests(finalList);
            showDevices(finalList);
        }
    }


    /**
     * Example: with supportedMode "3", a product whose sub-category supported modes contain "3"
     * passes, while a product with no sub-category fails.
     */
    private boolean matchesSubCategory(ConsumerProduct product) {
        return TextUtils.isEmpty(supportedMode)
                || (product.getProductSubCategory() != null
                && product.getProductSubCategory().getSupportedModes() != null &&
                product.getProductSubCategory().getSupportedModes()
                        .contains("" + supportedMode));
    }

    private boolean matchesUniqueKey(ConsumerProduct product) {
        // && binds tighter than ||, so a product matches if either its ProductUniqueID or its
        // AlternateUniqueKey equals productUniqueId, ignoring case. For example, "abc" matches
        // "ABC".
        if (TextUtils.isEmpty(productUniqueId)) {
            // Select product from downloaded key
            return product.getDownloadedDeviceUniqueKey() != null
                    && product.getDownloadedDeviceUniqueKey().equalsIgnoreCase(downloadedDeviceKey);
        } else return product.getProductUniqueID() != null
                && product.getProductUniqueID().equalsIgnoreCase(productUniqueId)
                || product.getAlternateUniqueKey() != null
                && product.getAlternateUniqueKey().equalsIgnoreCase(productUniqueId);
    }

    private boolean collectDevices(ArrayList<AdapterItem> finalList, ConsumerProductsResponse data) {
        // Supported devices come first, then unsupported ones are concatenated after them. Either
        // list may be null, and if both are null, status stays false and nothing is added.
        Observable<ConsumerProduct> supported = data.getSupportedDevices() == null ? null :
                Observable.fromIterable(data.getSupportedDevices());
        if (data.getUnSupportedDevices() != null) {
            supported = supported == null ?
                    Observable.fromIterable(data.getUnSupportedDevices()) :
                    supported.concatWith(Observable.fromIterable(data.getUnSupportedDevices()));
        }
        ArrayList<Integer> brands = AppUtils2.getAllowedIds();
        boolean status = false;
        if (supported != null) {
            Observable<ConsumerProduct> products = supported
                    .filter((Predicate<ConsumerProduct>) this::matchesSubCategory);
            // Finds and inserts the matching product at the front, then the loop below appends
            // every non-matching product in order. If several products match, only the first is
            // listed.
            status = collectFromStream(finalList, brands, products);
            products.filter((Predicate<ConsumerProduct>) this::isNotMatching).forEach(product -> {
                addMatchingProduct(finalList, brands, product);
            });
        }
        return status;
    }

    private void addMatchingProduct(ArrayList<AdapterItem> finalList, ArrayList<Integer> brands, ConsumerProduct product) {
        appendIfAllowed(product, finalList, brands);
    }

    private boolean isNotMatching(ConsumerProduct product) {
        return !matchesUniqueKey(product);
    }

    private void appendIfAllowed(ConsumerProduct product, ArrayList<AdapterItem> finalList, ArrayList<Integer> brands) {
        if (addIfAllowed(product, brands)) {
            finalList.add(AlrelioUtilsKt.toAdapterItem(R.layout.item_consumer_product, product));
        }
    }

    /**
     * Example: filterType 1, sub-type 4, allowed ids [12, 40]. A product with brand 40 is kept and
     * one with brand 7 is dropped. Any other sub-type keeps a product when the sub-type is 11 or
     * when it is serviceable or has plans.
     */
    private boolean addIfAllowed(ConsumerProduct product, ArrayList<Integer> brands) {
        if (filterType == 0)
            return true;

        if (filterSubType == 4)
            return brands.contains(product.getBrandID());

        return filterSubType == 11 || AppUtils.isServiceableOrHasPlans(product);
    }

    private boolean collectFromStream(ArrayList<AdapterItem> finalList, ArrayList<Integer> brands, Observable<ConsumerProduct> productStream) {
        try {
            // blockingFirst throws NoSuchElementException when no product matches, which the catch
            // turns into false.
            ConsumerProduct product = productStream.filter((Predicate<ConsumerProduct>) this::matchesUniqueKey).blockingFirst();

            // The matched product is saved before the allow check, so it is stored even when the
            // filter keeps it out of the list.
            PlanPurchaseUtils.saveProduct(product);
            AppUtils.saveDeviceIds(product, preferences);
            if (addIfAllowed(product, brands))
                finalList.add(0, AlrelioUtilsKt.toAdapterItem(R.layout.item_consumer_product, product));
            return true;
        } catch (NoSuchElementException e) {
            return false;
        }
    }

    private void addDefaultDevice(boolean auto) {

        // Without READ_PHONE_STATE granted, the method does nothing at all.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (auto && myDevicesView != null) {
                myDevicesView.hideLoading();
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("ConsumerID", preferences.getConsumerId());
            params.put("ProductName", deviceInfo.getProductName());
            params.put("Brand", deviceInfo.getBrand());
            params.put("Manufacturer", deviceInfo.getManufacturer());
            params.put("Device", deviceInfo.getDevice());
            params.put("DownloadedDeviceUniqueKey", deviceInfo.getDownloadedDeviceUniqueKey());
            params.put("ProductUniqueID", deviceInfo.getProductUniqueId());
            params.put("StorageCapacity", deviceInfo.getStorageCapacity());
            params.put("AlternateUniqueKey", deviceInfo.getAlternateUniqueKey());
            params.put("IsActive", true);
            String token = preferences.getString("pushToken");
            if (token != null && !token.isEmpty())
                params.put("DeviceToken", token);
            // DeviceID is sent only above Android 9 (API 28).
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                params.put("DeviceID", DeviceInfo.getDeviceId(context));
            }
            params.put("IsUnderWarranty", false);
            // Without a usable device id no request is made. The session is cleared only when the
            // call was automatic, that is, when the list was empty.
            if (!AppUtils.hasDeviceId(params)) {
                if (auto) {
                    if (myDevicesView != null) {
                        myDevicesView.clearUserSession();
                    }
                }
                return;
            }
            HashMap<String, Object> callbackParams = new HashMap<>();
            // Carries auto through the request so onAddDeviceResponse can pass it back into
            // fetchConsumerProducts.
            callbackParams.put("showProgress", auto);
            disposables.add(ApiRequests.subscribe("addDefaultDevice", repository
                    .addDefaultDevice(params), schedulers, this, callbackParams));
        }
    }

    @Override
    public void onSuccess(String operation, AlrelioResponse response, HashMap<String, Object> params) {
        // Every success first clears the session and shows the empty state; each case then
        // replaces it as needed.
        showError(false);
        switch (operation) {
            case "getConsumerProducts":
                // A response with no data leaves only the empty state from showError(false).
                if (response.getData() != null)
                    onProductsLoaded(response);
                break;
            case "addDefaultDevice":
                onAddDeviceResponse(response, params);
                break;
            case "getDevicesUnderRepair":
                if (myDevicesView != null)
                    myDevicesView.showProducts((ArrayList) response.getData());
                break;
            case "generateToken":
                showError(false);
                onTokenGenerated((ConsumerServiceRequest) response.getData(), (ConsumerProduct) params.get("ConsumerProduct"));
                break;
            case "getOTP":
                if (myDevicesView != null)
                    myDevicesView.onOtpSent();
                break;
        }
    }

    private void onAddDeviceResponse(AlrelioResponse<ConsumerProduct> response, HashMap<String, Object> params) {
        if (response.getData() != null) {
            PlanPurchaseUtils.saveProduct(response.getData());
            AppUtils.saveDeviceIds(response.getData(), preferences);
            myDevicesView.clearUserSession();
            // Re-fetches with sortByOrder true. showProgress is always put in the map by
            // addDefaultDevice, so unboxing it does not meet null.
            fetchConsumerProducts(true, false, (boolean) params.get("showProgress"));
        } else if (myDevicesView != null) {
            myDevicesView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    private void onTokenGenerated(ConsumerServiceRequest response, ConsumerProduct product) {
        if (myDevicesView != null) {
            myDevicesView.clearUserSession();
            myDevicesView.showRequest(response, product);
        }
    }


    @Override
    public void onFailure(String operation, AlrelioResponse response, HashMap<String, Object> params) {
        switch (operation) {
            case "getConsumerProducts":
                // An unfiltered load fails quietly; only the filtered view shows the error
                // message.
                showError(filterType == 1);
                break;
            case "addDefaultDevice":
                myDevicesView.clearUserSession();
                break;
            case "generateToken":
            case "getOTP":
                showError(true);
                break;
        }
    }

    @Override
    public void onError(String operation, Throwable t, HashMap<String, Object> params) {
        super.onError(operation, t, params);
        showError(true);
    }

    /**
     * Clears the session and shows the empty state whether or not error is set; error only adds
     * the message.
     */
    private void showError(boolean error) {
        if (myDevicesView != null) {
            myDevicesView.clearUserSession();
            myDevicesView.showEmptyState();
            if (error)
                myDevicesView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }
}
