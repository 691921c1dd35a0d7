/*
 * Presenter for the address screen that calls the consumer API and reports results back to the
 * view. fetchServiceModes builds a parameter map from a product and an address. saveLocation sends
 * an address as either an add or an update. Each request is subscribed through ApiRequests under a
 * string key, and its disposable is kept in the shared disposables set. Results come back through
 * onSuccess, onFailure and onError, which switch on that same key to pick the view callback, so
 * the keys used when subscribing must match the case labels.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AddressPresenterImpl extends AddressContract.AddressPresenter {

    /**
     * The same object passed as baseService, cast once to the address view; the cast throws
     * ClassCastException if the supplied view is not an AddressView.
     */
    private final AddressContract.AddressView view;

    AddressPresenterImpl(ConsumerApi data, SchedulerProvider base,
                         BaseView baseService, Context context, CleverTapTracker common) {
        super(data, base, baseService, context, common);
        view = (AddressContract.AddressView) baseService;
    }

    /**
     * Sends the product's ids, the chosen category, and the address's coordinates, zipcode and
     * postcode, plus a fixed Radius of 80 and Partnered set to 1, under the key
     * getServiceModesWithLocation.
     */
    public void fetchServiceModes(ConsumerProduct consumerProduct, ConsumerAddress consumerAddress, String type) {
        Logger.d("getServiceModesWithLocation called");
        view.hideLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ProductID", consumerProduct.getProductID());
        map.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        map.put("ProductSubCategoryID", consumerProduct.getProductSubCategoryID());
        map.put("BrandID", consumerProduct.getBrandID());
        map.put("Category", type);
        map.put("Lat", consumerAddress.getLat());
        map.put("Lng", consumerAddress.getLng());
        map.put("Zipcode", consumerAddress.getZipcode());
        map.put("PinCode", consumerAddress.getPostcode());
        map.put("Radius", 80);
        map.put("Partnered", 1);
        // The subscription is added to disposables, which is also passed in, and this presenter is
        // passed as the target for the result callbacks.
        disposables.add(ApiRequests.subscribe("getServiceModesWithLocation", repository.getServiceAvailabilityWithLocations(map), schedulers, this, disposables));
    }

    @Override
    void saveLocation(ConsumerAddress consumerAddress) {
        // A saved address without a favourite-location id is new
        if (consumerAddress.getConsumerFavouriteLocationID() == 0) {
            addLocation(consumerAddress);
        } else {
            updateLocation(consumerAddress);
        }
    }

    private void addLocation(ConsumerAddress consumerAddress) {
        view.hideLoading();
        // Uses the key addLocation, which onSuccess handles exactly like updateLocation.
        disposables.add(ApiRequests.subscribe("addLocation", repository.addLocation(consumerAddress), schedulers, this, disposables));
    }

    private void updateLocation(ConsumerAddress consumerAddress) {
        view.hideLoading();
        disposables.add(ApiRequests.subscribe("updateLocation", repository.updateLocation(consumerAddress), schedulers, this, disposables));
    }

    @Override
    public void onSuccess(String requestKey, AlrelioResponse response, HashMap<String, Object> requestMap) {
        // view is final, but it can still be null if a null BaseView was injected, since casting
        // null succeeds.
        if (view != null) {
            view.clearUserSession();
            // Any response without data is reported as a generic error before the key is examined,
            // whatever the request type.
            if (response.getData() == null) {
                view.showMessage(context.getString(R.string.something_went_wrong), true);
                return;
            }
            // Keys must match the strings used when subscribing; an unknown key matches no case
            // and the view is not notified.
            switch (requestKey) {
                case "getServiceModesWithLocation":
                    view.showServiceModes(((ServiceModesResponse) response.getData()));
                    break;
                case "addLocation":
                // Both save paths share one callback, so the view cannot tell an add from an
                // update here.
                case "updateLocation":
                    view.onAddressSaved((ConsumerAddress) response.getData());
                    break;
            }
        }
    }

    @Override
    public void onFailure(String requestKey, AlrelioResponse response, HashMap<String, Object> requestMap) {
        if (view != null) {
            view.clearUserSession();
            // On failure the server's own message is shown to the user as is.
            view.showMessage(response.getMsg(), true);
        }
    }

    @Override
    public void onError(String requestKey, Throwable e, HashMap<String, Object> requestMap) {
        // The base presenter's error handling runs first, then the view shows the generic
        // localized error.
        super.onError(requestKey, e, requestMap);
        if (view != null) {
            view.clearUserSession();
            view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }
}
