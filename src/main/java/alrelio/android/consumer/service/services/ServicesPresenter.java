/*
 * Fetches service history, sold plans and guide topics for one consumer and passes the results to
 * the services view. Each load method builds a request map, subscribes through ApiRequests with a
 * string request id, and keeps the subscription in disposables. ApiRequests later calls onSuccess,
 * onFailure or onError with that id and an optional callback map, and a switch on the id picks the
 * view method. History and plan errors send null to the view, while guide-topic errors show
 * nothing.
 */
package alrelio.android.consumer.service.services;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServicesPresenter extends ServicesContract.BaseServicesPresenter {
    /**
     * Cast once at construction, so the view passed in must implement ServicesView or construction
     * throws ClassCastException.
     */
    private final ServicesContract.ServicesView servicesView;

    ServicesPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view,
                      Context context) {
        super(repository, schedulers, view, context);
        this.servicesView = (ServicesContract.ServicesView) view;
    }

    public void loadGuideTopics(int consumerId, ConsumerProduct currentProduct) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        // With no product, the request goes out with ConsumerID alone. A registered product id
        // wins over an unregistered one, so a product with ids 12 and 7 sends only
        // ConsumerProductID 12.
        if (currentProduct != null) {
            if (currentProduct.getConsumerProductID() != 0) {
                params.put("ConsumerProductID", currentProduct.getConsumerProductID());
            } else if (currentProduct.getConsumerUnregisteredProductID() != 0) {
                params.put("ConsumerUnregisteredProductID", currentProduct.getConsumerUnregisteredProductID());
            } else {
                // a product without any id gets no guide topics
                return;
            }
        }
        params.put("GuideItemType", 1);
        disposables.add(ApiRequests.subscribe("getGuideTopic", repository.getPostTopics(params),
                schedulers, this));
    }

    public void loadSoldPlanDetails(int consumerId, final int productId) {
        Logger.d((Object) "getTransactionsHistory called");
        // The loading indicator is hidden before the request is sent, not when it completes.
        servicesView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("ConsumerProductID", productId);
        // The callback map, not the request map, is what the handlers receive back, so anything
        // they need must be copied into it.
        HashMap<String, Object> callbackParams = new HashMap<>();
        callbackParams.put("ConsumerProductID", productId);
        disposables.add(ApiRequests.subscribe("getSoldPlanDetails", repository.getPurchaseHistory(params),
                schedulers, this, callbackParams));
    }

    public void loadServiceHistory(int consumerId, final int productId, boolean fromRxBus) {
        Logger.d((Object) "getServicesHistory called");
        servicesView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("ConsumerProductID", productId);
        HashMap<String, Object> callbackParams = new HashMap<>();
        // onSuccess unboxes this flag, so every getServiceHistory request must set it or the
        // handler throws NullPointerException.
        callbackParams.put("ISFromRxBus", fromRxBus);
        callbackParams.put("ConsumerProductID", productId);
        disposables.add(ApiRequests.subscribe("getServiceHistory", repository.getServiceRequestProducts(params),
                schedulers, this, callbackParams));
    }

    @Override
    public void onSuccess(String requestId, AlrelioResponse response, HashMap<String, Object> params) {
        if (servicesView != null) {
            // Request ids here must match the strings given to ApiRequests.subscribe exactly; an
            // unknown id falls through the switch with no effect.
            switch (requestId) {
                case "getSoldPlanDetails": {
                    int productId = (Integer) params.get("ConsumerProductID");
                    // An offline response only adds a log line; the saved plans are still shown.
                    if (response.isOffline()) {
                        Logger.i("Displaying local saved purchased plans", new Object[0]);
                    }
                    servicesView.showPlanDetails((ArrayList<PlanDetail>) response.getData());
                }
                break;
                case "getServiceHistory": {
                    if (!response.isOffline() && response.isSuccess()) {
                        int productId = (Integer) params.get("ConsumerProductID");
                    } else {
                        Logger.i("Displaying local results", new Object[0]);
                    }
                    // History is shown whether the response came from the network or from local
                    // results.
                    servicesView.showProducts((ArrayList<ConsumerProduct>) response.getData());

                    boolean stored = (boolean) params.get("ISFromRxBus");
                    // Only an online answer to a request that the event bus did not start
                    // announces the update, so a reload triggered by that event never emits it
                    // again.
                    if (!stored && !response.isOffline())
                        RxEventBus.emit("serviceRequestUpdatedFromDeviceService", "serviceRequestUpdatedFromDeviceService");
                }
                break;
                case "getGuideTopic": {
                    // Guide topics with null data leave the view untouched instead of clearing it.
                    if (response.getData() != null) {
                        servicesView.showGuideTopics((ArrayList<GuideTopic>) response.getData());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(String requestId, AlrelioResponse response, HashMap<String, Object> params) {
        if (servicesView != null) {
            switch (requestId) {
                case "getServiceHistory":
                    // Null here tells the view the request failed; getGuideTopic failures are
                    // ignored.
                    servicesView.showProducts(null);
                    break;
                case "getSoldPlanDetails":
                    servicesView.showPlanDetails(null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onError(String requestId, Throwable throwable, HashMap<String, Object> params) {
        // The base handler runs first, then the view gets the same null lists as in onFailure.
        super.onError(requestId, throwable, params);
        if (servicesView != null) {
            switch (requestId) {
                case "getServiceHistory":
                    servicesView.showProducts(null);
                    break;
                case "getSoldPlanDetails":
                    servicesView.showPlanDetails(null);
                    break;
                default:
                    break;
            }
        }
    }
}
