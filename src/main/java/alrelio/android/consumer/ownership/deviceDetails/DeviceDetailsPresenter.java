/*
 * Sends device detail requests for product details, product deletion and eligible plans, and
 * routes each reply back to the device details view. Each request is registered in disposables
 * under a name string, and onSuccess, onFailure and onError switch on that same string, so a
 * request reaches its handler only while the two strings match exactly. Every callback first
 * resets the loading state through updateLoadingState, and a failed product details request still
 * ends the details flow on the view.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DeviceDetailsPresenter extends DeviceDetailsContract.DeviceDetailsBasePresenter {

    private final DeviceDetailsContract.DeviceDetailsView view;

    DeviceDetailsPresenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView baseListener, Context context, CleverTapTracker cleverTapTracker) {
        super(repository, schedulerProvider, baseListener,context,cleverTapTracker);
        // The cast throws ClassCastException if the BaseView given is not a DeviceDetailsView; the
        // typed field lets the presenter call the screen's own callbacks.
        view = (DeviceDetailsContract.DeviceDetailsView)baseListener;
    }


    /**
     * Sends a "Product Removed" analytics event whose Category, Brand and Product keys carry the
     * given values.
     */
    public void trackProductRemoved(String category, String brand, String product) {
        HashMap<String, Object> data = new HashMap<>();

        data.put("Category", category);
        data.put("Brand", brand);
        data.put("Product", product);

        cleverTapTracker.trackEvent(data, "Product Removed");


    }

    public void deleteProduct(ConsumerProduct product) {
        view.hideLoading();
        HashMap<String, Object> data = new HashMap<>();
        // The request carries one identifier: a registered product's ConsumerProductID wins, and
        // the unregistered ID is sent only when that is 0; the same map goes to subscribe, so
        // onSuccess can see which key was used.
        if (product.getConsumerProductID() != 0) {
            data.put("ConsumerProductID", product.getConsumerProductID());
        } else if (product.getConsumerUnregisteredProductID() != 0) {
            data.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());
        }

        disposables.add(ApiRequests.subscribe("deleteConsumerProduct", repository.deleteConsumerProduct(data), schedulers, this, data, disposables));
    }

    /**
     * Builds the plan-eligibility request from the product; with a null product nothing is sent
     * and the view gets no reply.
     */
    public void fetchEligiblePlans(int consumerId, ConsumerProduct product, DeviceIdentifiers deviceIdentifiers) {
        HashMap<String, Object> data = new HashMap<>();
        if (product != null) {
            data.put("ConsumerID", consumerId);

            data.put("ConsumerProductID", product.getConsumerProductID());


            data.put("StorageCapacity", product.getStorageCapacity(deviceIdentifiers));

            if (!TextUtils.isEmpty(product.getDateOfPurchase()))
                data.put("DateOfPurchase", product.getDateOfPurchase());

            // ProductID prefers the product's own positive ID and falls back to the nested
            // product's ID; if neither applies, the key is left out.
            if (product.getProductID() > 0)
                data.put("ProductID", product.getProductID());
            else if (product.getProduct() != null) {
                data.put("ProductID", product.getProduct().getProductID());
            }

            HashMap<String, String> extraFilter = new HashMap<>();

            // This filter pairs Type "StorageCapacity" with a Value chosen below, separate from
            // the top-level StorageCapacity key, which comes from the getter overload that takes
            // deviceIdentifiers.
            extraFilter.put("Type", "StorageCapacity");

            //For the current device, fall back to locally detected values.
            if (product.getProductUniqueID() != null && product.getProductUniqueID().equalsIgnoreCase(deviceIdentifiers.getImei())) {

                // The IMEI check ignores case and needs a non-null unique ID; only a blank stored
                // RAM or storage value is replaced by the detected one, and a non-blank value is
                // kept.
                data.put("RAM", TextUtils.isEmpty(product.getRAM()) ? deviceIdentifiers.getRamSize() : product.getRAM());

                extraFilter.put("Value", TextUtils.isEmpty(product.getStorageCapacity()) ?
                        deviceIdentifiers.getMemorySize() : product.getStorageCapacity());
            } else {
                data.put("RAM", product.getRAM());

                extraFilter.put("Value", product.getStorageCapacity());
            }

            data.put("SKU", product.getFinishedGoodID());

            data.put("ExtraFilter", extraFilter);

            // The name "fethEligiblePlans" must equal the case label in onSuccess, or the plans
            // never reach the view.
            disposables.add(ApiRequests.subscribe("fethEligiblePlans", repository.fetchEligiblePlans(data), schedulers, this));
        }
    }

    /**
     * Plans reach the view only when the response has data; a null list leaves the view unchanged.
     */
    private void handleEligiblePlans(AlrelioResponse<ArrayList<PlanGroup>> response) {
        if (response.getData() != null) {
            view.showEligiblePlans(response.getData());
        }
    }

    /**
     * Requests details for one consumer product ID; success, failure and error all end with
     * onDetailsFinished on the view.
     */
    public void fetchProductDetails(int productId) {
        HashMap<String, Object> data = new HashMap<>();

        data.put("ConsumerProductID", productId);

        disposables.add(ApiRequests.subscribe("getConsumerProductDetails", repository.getConsumerProductDetails(data), schedulers, this, disposables));
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> data) {
        // Passing false clears the progress without an error message before any branch runs.
        updateLoadingState(false);
        switch (apiName) {
            case "getConsumerProductDetails":
                OfflineState.refreshState();
                if (response.getData() != null) {
                    view.showProductDetails((ConsumerProduct) response.getData());
                }
                // This runs even when the response has no data, so the view always learns that the
                // request ended.
                view.onDetailsFinished();
                break;
            case "deleteConsumerProduct":
                if (data.containsKey("ConsumerProductID")) {
                    ((Integer) data.get("ConsumerProductID")).intValue();
                } else {

                    ((Integer) data.get("ConsumerUnregisteredProductID")).intValue();

                }
                view.onProductDeleted();
                break;
            // Names not listed here get only the loading reset above.
            case "fethEligiblePlans":
                handleEligiblePlans(response);
                break;
        }


    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> data) {
        // A failure shows the generic "something went wrong" message; only the details request
        // gets further handling below.
        updateLoadingState(true);

        switch (apiName) {
            case "getConsumerProductDetails":
                OfflineState.refreshState();
                view.onDetailsFinished();
                break;

        }
    }

    @Override
    public void onError(String apiName, Throwable e, HashMap<String, Object> data) {
        // The base handling runs first, then the same reset, message and details completion as
        // onFailure.
        super.onError(apiName, e, data);
        updateLoadingState(true);

        switch (apiName) {
            case "getConsumerProductDetails":
                OfflineState.refreshState();
                view.onDetailsFinished();
                break;

        }
    }

    /**
     * Clears the view's progress through clearUserSession and, when error is true, shows the
     * generic failure message; with a null view it does nothing.
     */
    private void updateLoadingState(boolean error) {
        if (view != null) {
            view.clearUserSession();
            if (error)
                view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }
}
