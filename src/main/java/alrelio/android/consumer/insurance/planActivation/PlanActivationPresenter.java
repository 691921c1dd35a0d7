/*
 * Runs the network requests for plan activation and turns their results into ActivationView calls.
 * Each request goes through ApiRequests.subscribe with a string tag. onSuccess, onFailure and
 * onError dispatch on that tag, so a new request needs matching cases there. Updating a purchase
 * date chains two requests: the update, then a reload of the same product whose details reach the
 * view through showProductUpdated. Each of the three result callbacks calls clearUserSession on
 * the view.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseUtils;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanActivationPresenter extends ActivationContract.ActivationPresenterBase {

    private final ActivationContract.ActivationView view;

    PlanActivationPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView baseView, Context context, CleverTapTracker cleverTapTracker, DataManager dataManager) {
        super(repository, schedulers, baseView, context, cleverTapTracker);

        // The view given to the base must also implement ActivationView, or this cast throws
        // ClassCastException.
        view = (ActivationContract.ActivationView) baseView;
    }

    public void fetchDefaultDevice(int consumerId, BaseActivity baseActivity) {
        // A cached default product is shown without any request. Only when none is cached is it
        // fetched, by consumer ID and the device IMEI.
        ConsumerProduct defaultDevice = AlrelioApp.getDefaultDeviceProduct();
        if (defaultDevice == null) {
            view.hideLoading();
            HashMap<String, Object> request = new HashMap<>();
            request.put("ConsumerID", consumerId);
            request.put("ProductUniqueID", DeviceIdentifiers.getInstance(baseActivity).getImei());

            disposables.add(ApiRequests.subscribe("getDefaultDeviceDetails",
                    repository.getDefaultDeviceDetail(request), schedulers, this, disposables));
        } else {
            view.showProduct(defaultDevice);
        }
    }

    @Override
    void loadProduct(int consumerProductId) {
        view.hideLoading();
        HashMap<String, Object> request = new HashMap<>();
        request.put("ConsumerProductID", consumerProductId);
        // Tagged "getConsumerProductDetails"; a successful response with data reaches the view as
        // showProductUpdated.
        disposables.add(ApiRequests.subscribe("getConsumerProductDetails",
                repository.getConsumerProductDetails(request), schedulers, this));
    }

    @Override
    public void onSuccess(String requestTag, AlrelioResponse response, HashMap<String, Object> request) {
        view.clearUserSession();
        // Tags not listed here get no handling on success beyond the session clear.
        switch (requestTag) {
            case "getDefaultDeviceDetails":
                handleDefaultDevice(response);
                break;
            case "updateConsumerProduct":
                handleUpdateResponse(response);
                break;
            case "getConsumerProductDetails":
                handleProductDetails(response);
                break;
            case "getPlanDocument":
                handlePlanDocuments(response);
                break;
        }
    }

    /**
     * The update response carries the updated product, and its ID is used to reload full details.
     * When it is the current product, the stored purchase date is also refreshed from it.
     */
    private void handleUpdateResponse(AlrelioResponse<ConsumerProduct> response) {
        if (response != null && response.getData() != null) {
            loadProduct(response.getData().getConsumerProductID());
            if (AppUtils.isCurrentProduct(response.getData().getConsumerProductID()))
                PlanPurchaseUtils.setPurchaseDate(response.getData().getDateOfPurchase());
        }
    }

    private void handleProductDetails(AlrelioResponse<ConsumerProduct> response) {
        // A response without data sends nothing to the view.
        if (response.getData() != null && view != null) {
            response.isSuccess();
            view.showProductUpdated(response.getData());
        }
    }

    private void handleDefaultDevice(AlrelioResponse<ConsumerProduct> response) {
        if (response.getData() != null) {
            ConsumerProduct product = response.getData();
            view.showProduct(product);
        } else {
            // A success without data still shows the generic error message.
            view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String requestTag, AlrelioResponse response, HashMap<String, Object> request) {
        view.clearUserSession();
        switch (requestTag) {
            // This tag's server message goes to showError rather than showMessage, unlike the
            // other failures.
            case "verifyAndActivatePlans":
                view.showError(response.getMsg());

                break;

            case "updateConsumerProduct":
                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    view.showMessage(response.getMsg(), true);
                } else {
                    view.showMessage(context.getString(R.string.something_went_wrong), true);
                }
                break;
            case "getDefaultDeviceDetails":
                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    view.showMessage(response.getMsg(), true);
                } else {
                    view.showMessage(context.getString(R.string.something_went_wrong), true);
                }
                break;
            case "getPlanDocument":
                // null goes through the same documents callback as a success, so the view learns
                // of the failure there.
                view.showPlanDocuments(null);
                break;
        }
    }

    @Override
    public void onError(String requestTag, Throwable throwable, HashMap<String, Object> request) {
        // Base handling runs first, then the generic message, the session clear and a log line.
        super.onError(requestTag, throwable, request);
        view.showMessage(context.getString(R.string.something_went_wrong), true);
        view.clearUserSession();
        com.orhanobut.logger.Logger.d((Object) throwable.getLocalizedMessage());

        // Only the plan-document request needs extra handling on error, so the view gets its
        // documents callback with null.
        switch (requestTag) {
            case "getPlanDocument":
                view.showPlanDocuments(null);
                break;
        }
    }

    /**
     * Example: for product 42 and a date string d, the request becomes ConsumerProductID 42 with
     * updateObj holding DateOfPurchase d.
     */
    public void updatePurchaseDate(int consumerProductId, String purchaseDate) {
        HashMap<String, Object> updateObj = new HashMap<>();
        updateObj.put("DateOfPurchase", purchaseDate);
        updateProduct(consumerProductId, updateObj);
    }

    /**
     * updateObj holds only the fields to change, nested under "updateObj" next to the product ID.
     */
    public void updateProduct(int consumerProductId, HashMap<String, Object> updateObj) {
        view.hideLoading();
        HashMap<String, Object> request = new HashMap<>();
        request.put("ConsumerProductID", consumerProductId);
        request.put("updateObj", updateObj);
        disposables.add(
                ApiRequests.subscribe("updateConsumerProduct", repository.updateConsumerProduct(request), schedulers, this, disposables));
    }

    public void loadPlanDocument(int planId) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("EntityValue", planId);
        request.put("EntityType", "PlanID");
        // Documents are limited to the app's country ID and the "IPID" document type, each sent as
        // a one-element array.
        request.put("CountryIDArray", new int[]{AppUtils2.getCountryId()});
        request.put("PlanDocumentTypeArray", new String[]{"IPID"});
        disposables.add(ApiRequests.subscribe("getPlanDocument",
                repository.getPlanDocuments(request), schedulers, this, disposables));
    }

    /**
     * A null response shows nothing; a response whose data is null passes null to
     * showPlanDocuments.
     */
    private void handlePlanDocuments(AlrelioResponse<ArrayList<PlanDocument>> response) {
        view.clearUserSession();
        if (response != null) {
            view.showPlanDocuments(response.getData());
        }
    }
}
