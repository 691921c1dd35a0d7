/*
 * Drives the device info screen: it builds a map of edited product fields, sends it to one of two
 * update endpoints, loads model names for a product, and routes each response back to the view by
 * a string tag. updateProductDetails adds identity keys and passes the same map to
 * updateWarrantyAndTag. That method adds warranty and tag keys and hands the map to
 * updateConsumerProduct, which picks the endpoint. Requests go through ApiRequests.subscribe with
 * this presenter as the callback and are added to the inherited disposables. The tag strings given
 * there must therefore match the cases in onSuccess.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DeviceInfoPresenter extends DeviceInfoContract.BaseDeviceInfoPresenter {
    /**
     * This is the constructor's BaseView cast to the screen contract. The cast throws
     * ClassCastException if a different kind of view is supplied.
     */
    private final DeviceInfoContract.DeviceInfoView view;

    DeviceInfoPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView baseView, Context context) {
        super(consumerApi, schedulerProvider, baseView, context);
        view = (DeviceInfoContract.DeviceInfoView) baseView;
    }

    @Override
    void updateWarrantyAndTag(ConsumerProduct consumerProduct, String tagName, boolean isFieldVisible, boolean warranty, String warrantyDate, HashMap<String, Object> updateObj) {
        view.hideLoading();

        // A null map from the caller is replaced by a new one, so a direct call sends only the tag
        // and, if visible, the warranty keys.
        if (updateObj == null) updateObj = new HashMap<>();
        // Warranty values are written only when the warranty field is visible. Otherwise the
        // warranty and warrantyDate arguments have no effect on the request.
        if (isFieldVisible) {
            updateObj.put("IsUnderWarranty", warranty);
            updateObj.put("WarrantyTill", warrantyDate);
        }
        // TagName is always put, even when tagName is null, so the key is present with a null
        // value.
        updateObj.put("TagName", tagName);

        updateConsumerProduct(consumerProduct, updateObj);
    }


    @Override
    void updateProductDetails(ConsumerProduct consumerProduct, String etUniqueId, String alternateKey, String etModelNo, String downloadedDeviceUniqueKey, String tagName, boolean isFieldVisible, boolean warranty, String warrantyDate) {
        view.hideLoading();

        // Identity keys go in first and updateWarrantyAndTag adds to the same map. For example,
        // with isFieldVisible false the request carries ProductUniqueID, AlternateUniqueKey,
        // DownloadedDeviceUniqueKey, ModelNo and TagName.
        HashMap<String, Object> updateObj = new HashMap<>();
        updateObj.put("ProductUniqueID", etUniqueId);
        updateObj.put("AlternateUniqueKey", alternateKey);
        updateObj.put("DownloadedDeviceUniqueKey", downloadedDeviceUniqueKey);
        updateObj.put("ModelNo", etModelNo);

        updateWarrantyAndTag(consumerProduct, tagName, isFieldVisible, warranty, warrantyDate, updateObj);
    }

    @Override
    void updateConsumerProduct(ConsumerProduct consumerProduct, HashMap<String, Object> updateObj) {
        view.hideLoading();

        // The edited fields are nested under the updateObj key, and the chosen id key is added
        // beside them.
        HashMap<String, Object> map = new HashMap<>();
        map.put("updateObj", updateObj);
        // A nonzero ProductID with a nonzero ConsumerProductID picks the registered-product call;
        // otherwise a nonzero unregistered id picks the other one. Else nothing is sent.
        if (consumerProduct.getProductID() != 0 && consumerProduct.getConsumerProductID() != 0) {
            map.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            // The tag string selects the handler in onSuccess. For example, ProductID 5 with
            // ConsumerProductID 0 skips this branch and is sent only if
            // ConsumerUnregisteredProductID is nonzero.
            disposables.add(ApiRequests.subscribe("updateConsumerProduct", repository.updateConsumerProduct(map), schedulers, this));
        } else if (consumerProduct.getConsumerUnregisteredProductID() != 0) {
            map.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
            disposables.add(ApiRequests.subscribe("updateUnregisteredConsumerProduct", repository.setProductDetailsForUnregisteredProducts(map), schedulers, this));
        }
    }

    /**
     * The response comes back through onSuccess under the getModelName tag and reaches the view
     * via onModelNamesLoaded.
     */
    public void loadModelName(long productID) {
        com.orhanobut.logger.Logger.d((Object) "get acme data call");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductID", productID);

        disposables.add(ApiRequests.subscribe("getModelName", repository.getModelName(params), schedulers, this));
    }

    @Override
    boolean isValidField(ConsumerProduct consumerProduct, String fieldType) {
        return AppUtils.matchesConsumerProduct(repository, consumerProduct, fieldType);
    }

    private void onModelNamesLoaded(AlrelioResponse<ArrayList<HashMap<String, Object>>> data) {
        // A null data list leaves the view untouched, while an empty list is shown as an empty
        // list.
        if (data.getData() != null) {
            ArrayList<String> modelNames = new ArrayList<>();
            for (HashMap<String, Object> hashMap : data.getData()) {
                // Concatenating with an empty string turns a missing ModelName into the text
                // "null" rather than a null entry.
                modelNames.add(hashMap.get("ModelName") + "");
            }


            if (view != null) {
                view.showModelNames(modelNames);
            }
        }
    }


    private void onProductUpdated(AlrelioResponse<ConsumerProduct> data) {
        if (view != null) {
            // Both update endpoints end here, and whatever product the response carries, null
            // included, is passed to the view.
            view.showProduct(data.getData());
        }
    }


    @Override
    public void onSuccess(String tag, AlrelioResponse data, HashMap<String, Object> extras) {
        // finishRequest runs before dispatch on every success. An unknown tag is finished but
        // otherwise ignored.
        finishRequest(false);

        switch (tag) {
            case "getModelName":
                onModelNamesLoaded(data);
                break;
            case "updateConsumerProduct":
                onProductUpdated(data);
                break;
            case "updateUnregisteredConsumerProduct":
                onProductUpdated(data);
                break;
        }

    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        // Any failure shows the generic error message; the tag and response are not inspected.
        finishRequest(true);
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> extras) {
        // The base class handles the error first. Then the request is finished without adding this
        // class's error message.
        super.onError(tag, e, extras);
        finishRequest(false);
    }

    /**
     * Runs after every outcome: it clears the view's user session each time and shows the generic
     * message only when error is true. It does nothing if there is no view.
     */
    private void finishRequest(boolean error) {
        if (view != null) {
            view.clearUserSession();
            if (error) {
                view.showMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }
}
