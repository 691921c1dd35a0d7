/*
 * Requests service centers near an address and hands them to the view sorted nearest first.
 * loadServiceCenters builds a query map and subscribes one of two repository calls, each under its
 * own tag string. onSuccess, onFailure and onError receive the outcome, and the first two switch
 * on that same tag. On success the list is taken either straight from the response or out of a
 * ServiceRetailLocationResponse, then passed through handleServiceCenters. On failure or a missing
 * address the view gets null.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ServiceRetailLocationResponse;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServiceCenterPresenterImpl extends ServiceCenterContracts.ServiceCenterPresenter {

    private final DataManager serviceCenterStore;
    private final ServiceCenterContracts.ServiceCenterView view;

    public ServiceCenterPresenterImpl(ConsumerApi repository,
                                      SchedulerProvider schedulers,
                                      BaseView view,
                                      Context context,
                                      DataManager serviceCenterStore) {
        super(repository, schedulers, view, context);
        // The cast throws ClassCastException at construction if the BaseView does not also
        // implement ServiceCenterView; a null view passes the cast and stays null.
        this.view = (ServiceCenterContracts.ServiceCenterView) view;
        this.serviceCenterStore = serviceCenterStore;
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> options) {
        // Tags other than the two below are ignored, so the view hears nothing for them.
        if (view != null) {
            view.clearUserSession();
            switch (tag) {
                case "getServiceLocationsForCarryInWithoutProduct":
                    handleRetailLocationResponse((ServiceRetailLocationResponse) response.getData());
                    break;
                case "getServiceLocationsForCarryIn":
                    // The response data for this tag must itself be the list; the generic cast
                    // checks only that it is an ArrayList.
                    ArrayList<ServiceCenter> serviceCenters = (ArrayList<ServiceCenter>) response.getData();
                    handleServiceCenters(serviceCenters);
                    break;
            }
        }
    }

    /**
     * Sorts in place, ascending by distance, and always forwards the list, so null and empty lists
     * reach showServiceCenters unchanged. For distances 5.2, 1.0 and 3.4 the view gets 1.0, 3.4,
     * 5.2; Collections.sort is stable, so equal distances keep their response order.
     */
    private void handleServiceCenters(ArrayList<ServiceCenter> serviceCenters) {
        // nearest service centers first
        if (serviceCenters != null && !serviceCenters.isEmpty()) {
            Collections.sort(serviceCenters, (serviceCenter, serviceCenter2) -> compareByDistance(serviceCenter, serviceCenter2));
        }
        view.showServiceCenters(serviceCenters);
    }

    private static int compareByDistance(ServiceCenter serviceCenter, ServiceCenter serviceCenter2) {
        // Double.compare is a total order, ranking NaN above every number, so the sort sees a
        // consistent comparator.
        return Double.compare(serviceCenter.getDistance(), serviceCenter2.getDistance());
    }

    private void handleRetailLocationResponse(ServiceRetailLocationResponse response) {
        ArrayList<ServiceCenter> serviceCenters = null;
        if (response != null && response.getServiceCenter() != null) {
            ArrayList<ServiceCenter> sor = response.getServiceCenter();
            serviceCenters = sor;
        }
        handleServiceCenters(serviceCenters);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> options) {
        if (view != null) {
            view.clearUserSession();
            switch (tag) {
                case "getServiceLocationsForCarryInWithoutProduct":

                    view.showServiceCenters(null);
                    break;
                case "getServiceLocationsForCarryIn":
                    view.showServiceCenters(null);
                    break;


            }
        }
    }


    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> options) {
        // The base class handles the error first, then the view shows the generic error message
        // with the flag set to true.
        super.onError(tag, throwable, options);
        if (view != null) {
            view.clearUserSession();

            view.showMessage(context.getString(R.string.something_went_wrong),true);
        }
    }

    @Override
    void loadServiceCenters(ConsumerProduct product, ConsumerAddress address) {
        // Unlike the callbacks, this uses the view without a null check, so a view must be
        // attached.
        view.hideLoading();
        if (address != null) {
            HashMap<String, Object> params = new HashMap<>();

            params.put("Lat", address.getLat());
            params.put("Lng", address.getLng());
            params.put("Zipcode", address.getZipcode());
            params.put("PinCode", address.getPostcode());
            params.put("Authorised", 1);
            params.put("IsExclusive", 0);
            params.put("Partnered", 1);
            params.put("Radius", 80);
            params.put("Page", 1);
            params.put("OrderBy", 0);

            // With a product, the four product identifiers are added and the product endpoint is
            // called. Without one, the app-name string is sent as OnboardedFrom and
            // getServiceLocationsForApr is called.
            if (product != null) {
                params.put("ProductID", product.getProductID());
                params.put("ConsumerProductID", product.getConsumerProductID());
                params.put("ProductSubCategoryID", product.getProductSubCategoryID());
                params.put("BrandID", product.getBrandID());

                // The tag passed here is what onSuccess and onFailure switch on, so it must match
                // their case labels exactly.
                disposables.add(ApiRequests.subscribe("getServiceLocationsForCarryIn", repository.getServiceLocationsForCarryIn(params), schedulers, this, disposables));
            } else {
                params.put("OnboardedFrom", context.getString(R.string.rest_client_app_name));
                disposables.add(ApiRequests.subscribe("getServiceLocationsForCarryInWithoutProduct", repository.getServiceLocationsForApr(params), schedulers, this, disposables));
            }
        } else {
            // Without an address no request is made; the view gets the generic error and a null
            // list, as for a failed lookup.
            view.clearUserSession();
            view.showMessage(context.getString(R.string.something_went_wrong),true);
            view.showServiceCenters(null);
        }
    }


}
