/*
 * Requests service mode availability for a product at an address and routes the API results to the
 * screen's view. getServiceModesWithLocation builds a request map and subscribes through
 * ApiRequests, adding the subscription to the inherited disposables. The outcome is handled in
 * onSuccess, onFailure or onError, which pick a view callback by the API name string.
 * selectCarryInMode is a standalone helper that scans a list and touches no presenter state.
 */
package alrelio.android.consumer.service.servicemodes;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServiceModesPresenter extends ServiceModesContract.ServiceModesBasePresenter {
  private final ServiceModesContract.ServiceModesView serviceModesView;

  ServiceModesPresenter(ConsumerApi repository,
      SchedulerProvider schedulers,
      BaseView view,
      Context context,
      CleverTapTracker cleverTapTracker) {
    super(repository, schedulers, view, context, cleverTapTracker);
    // The view is cast once to the screen's interface: a view not implementing ServiceModesView
    // fails here with a ClassCastException, while a null view is stored as null and then skipped
    // by every callback.
    serviceModesView = (ServiceModesContract.ServiceModesView) view;
  }

  public void getServiceModesWithLocation(ConsumerProduct consumerProduct,
      ConsumerAddress consumerAddress,
      String category, int soldPlanId, int damageId,
      boolean applyForGoodwillRepair,
      HashMap<String, Object> params) {
    Logger.d((Object) "getServiceModesWithLocation called");
    serviceModesView.hideLoading();
    HashMap<String, Object> request = new HashMap<>();
    // The product and address arguments are dereferenced without checks, so neither may be null.
    request.put("ProductID", consumerProduct.getProductID());
    request.put("ConsumerProductID", consumerProduct.getConsumerProductID());
    request.put("ProductSubCategoryID", consumerProduct.getProductSubCategoryID());
    request.put("BrandID", consumerProduct.getBrandID());
    request.put("Category", category);
    request.put("Lat", consumerAddress.getLat());
    request.put("Lng", consumerAddress.getLng());
    request.put("Zipcode", consumerAddress.getZipcode());
    request.put("PinCode", consumerAddress.getPostcode());
    request.put("Radius", 80);
    request.put("Partnered", 1);
    // Optional IDs are added only when positive, so 0 or a negative value leaves the key out
    // entirely; for example soldPlanId 0 omits SoldPlanID from the request.
    if (soldPlanId > 0) {
      request.put("SoldPlanID", soldPlanId);
    }

    if (damageId > 0) {
      request.put("damageId", damageId);
    }
    if (!applyForGoodwillRepair)
      request.put("ConsumerServiceRequestID", consumerProduct.getConsumerServiceRequestID());

    // Only the presence of params matters: any non-null map, even an empty one, adds the Benefit
    // entry, and its contents are not read in this method.
    if (params != null) {

      request.put("Benefit", "UPGRADE");
    }

    // The first argument is the same string as the first case label in onSuccess.
    disposables.add(ApiRequests.subscribe(
        "getServiceModesWithLocation",
        repository.getServiceAvailabilityWithLocations(request),
        schedulers,
        this,
        disposables));
  }

  // Returns the last mode with service type 2, or null if there is none.
  public ServiceMode selectCarryInMode(ArrayList<ServiceMode> serviceModes) {
    ServiceMode toReturn = null;
    if (serviceModes != null && serviceModes.size() > 0) {

      // There is no break, so a later match overwrites an earlier one: for service type IDs 1, 2,
      // 3, 2 the fourth mode is returned.
      for (ServiceMode mode : serviceModes) {
        if (mode.getServiceTypeID() == 2) {
          toReturn = mode;
        }
      }
    }
    return toReturn;
  }


  @Override public void onSuccess(String apiName, AlrelioResponse alrelioResponse,
      HashMap<String, Object> params) {
    if (serviceModesView != null) {
      // Switching on a String throws NullPointerException when apiName is null; an unmatched name
      // skips every case and only clears the session.
      switch (apiName) {

        case "getServiceModesWithLocation":
          // The response data is cast to the type each callback expects, so a mismatched payload
          // throws ClassCastException.
          serviceModesView.showServiceModes((ServiceModesResponse) alrelioResponse.getData());
          break;

        case "getServiceLocationsForCarryIn":
          serviceModesView.showServiceCenters((ArrayList<ServiceCenter>) alrelioResponse.getData());
          break;

        case "getLogisticsPartners":
          serviceModesView.showLogisticsPartners((LogisticsPartnerResponse) alrelioResponse.getData());
          break;
      }
      serviceModesView.clearUserSession();
    }
  }

  @Override public void onFailure(String apiName, AlrelioResponse alrelioResponse,
      HashMap<String, Object> params) {
    if (serviceModesView != null) {
      // Failures and errors both clear the session and show the same generic message.
      serviceModesView.clearUserSession();
      serviceModesView.showMessage(context.getString(R.string.something_went_wrong), true);
    }
  }

  @Override
  public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
    // The base class handles the error first, before this screen's view is updated.
    super.onError(apiName, throwable, params);
    if (serviceModesView != null) {
      serviceModesView.clearUserSession();
      serviceModesView.showMessage(context.getString(R.string.something_went_wrong), true);
    }
  }
}
