/*
 * Builds a plan lookup request from the signed-in consumer and the chosen product, sends it
 * through ApiRequests with this presenter as the callback, and routes the outcome back to the
 * screen. Success passes the response data to onPlansReceived. A failed response shows the
 * server's error message, and an exception shows a generic message.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Fetches the customer's plans for the claim plan selection screen.
 */
public class PlanSelectionPresenter extends BasePresenter implements MessageCallbacks {

    private final PlanSelectionContract.PlanSelectionView view;
    /**
     * Supplies the consumer id sent with each plan request.
     */
    private final DataManager dataManager;

    PlanSelectionPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView baseView,
                           DataManager dataManager, Context context) {
        super(repository, schedulers, baseView, context);
        // The screen must implement PlanSelectionView, or this cast throws at construction.
        this.view = (PlanSelectionContract.PlanSelectionView) baseView;
        this.dataManager = dataManager;
    }

    @Override
    public void fetchPlans(ConsumerProduct consumerProduct) {
        view.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", dataManager.getConsumerId());
        // A null product is sent with ConsumerProductID 0 instead of throwing.
        params.put("ConsumerProductID", consumerProduct != null ? consumerProduct.getConsumerProductID() : 0);
        // The subscription is stored in disposables with the presenter's other subscriptions; the
        // string passed first names this call in the callbacks below.
        disposables.add(ApiRequests.subscribe("fetchCustomerPlans", repository.fetchCustomerPlans(params), schedulers, this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String api, AlrelioResponse response, HashMap<String, Object> params) {
        view.clearUserSession();
        // The cast is unchecked. If the data is not a list of PlanGroup, the error shows only when
        // the screen reads the elements, and null data reaches the screen as null.
        view.onPlansReceived((ArrayList<PlanGroup>) response.getData());
    }

    @Override
    public void onFailure(String api, AlrelioResponse response, HashMap<String, Object> params) {
        view.clearUserSession();
        view.showMessage(getErrorMessage(response), true);
    }

    @Override
    public void onError(String api, Throwable error, HashMap<String, Object> params) {
        // The base class handling runs first, then the screen shows the generic
        // something_went_wrong text.
        super.onError(api, error, params);
        view.clearUserSession();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }
}
