/*
 * Drives the address screen by sending ConsumerApi requests through RxUtils.subscribe and routing
 * their results back to an AddressContract.AddressView. Each request carries a string tag, and
 * onSuccess switches on that same tag to choose a handler, so a tag used in a request method must
 * match a case there or its success is silently dropped. Each matched success case, every failure
 * and every error call view.clearUserSession before updating the view. saveAddress picks add or
 * update from the address's favourite-location ID.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.util.RxUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AddressPresenter extends AddressContract.BaseAddressPresenter {

    private final AddressContract.AddressView view;

    AddressPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
        super(repository, schedulers, view, context, cleverTapTracker);
        // The cast requires the passed view to implement AddressContract.AddressView. Any other
        // BaseView fails here with ClassCastException, at construction rather than on the first
        // callback.
        this.view = (AddressContract.AddressView) view;
    }

    @Override
    public void onSuccess(String type, AlrelioResponse response, HashMap<String, Object> params) {
        // A tag with no case falls through without touching the view. A null type would throw
        // NullPointerException, as switching on a null String does.
        switch (type) {
            case "getStateCodes":
                view.clearUserSession();
                handleStates(response);
                break;
            case "getUserLocations":
                view.clearUserSession();
                handleAddresses(response);
                break;
            case "validateZipcode":
                view.clearUserSession();
                // Validity comes from response.isSuccess(), not from anything in the response
                // data.
                view.showZipcodeResult(response.isSuccess());
                break;
            case "addLocation":
                view.clearUserSession();
                // The data is cast to ConsumerAddress, so an update or add response carrying any
                // other type fails with ClassCastException.
                handleAddedAddress((ConsumerAddress) response.getData());
                break;
            case "updateLocation":
                view.clearUserSession();
                handleUpdatedAddress((ConsumerAddress) response.getData());
                break;
        }
    }

    public void validateZipcode(String zipcode, int countryId) {
        view.hideLoading();
        // setup data
        HashMap<String, Object> data = new HashMap<>();
        // The country ID is stored boxed as an Integer alongside the zipcode string in the request
        // map.
        data.put("CountryID", countryId);
        data.put("Zipcode", zipcode);

        // Unlike the other requests, this subscription is added to disposables, and disposables is
        // also passed into RxUtils.subscribe.
        disposables.add(
                RxUtils.subscribe("validateZipcode", repository.validateZipcode(data), schedulers, this, disposables)
        );
    }

    public void fetchStates() {
        view.hideLoading();
        RxUtils.subscribe("getStateCodes", repository.getStateCodes(), schedulers, this);
    }

    public void fetchLocations(int consumerId) {
        com.orhanobut.logger.Logger.d("getConsumerLocations called");
        view.hideLoading();
        HashMap<String, Object> data = new HashMap<>();
        data.put("ConsumerID", consumerId);
        RxUtils.subscribe("getUserLocations", repository.getUserLocations(data), schedulers, this);
    }

    @Override
    void saveAddress(ConsumerAddress consumerAddress) {
        // An ID of 0 routes to addLocation, and any other value, negative included, routes to
        // updateLocation. For example, a new address with ID 0 is sent tagged "addLocation", while
        // ID 42 is sent tagged "updateLocation". A null address throws NullPointerException here.
        if (consumerAddress.getConsumerFavouriteLocationID() == 0) {
            addLocation(consumerAddress);
        } else {
            updateLocation(consumerAddress);
        }
    }

    private void addLocation(ConsumerAddress consumerAddress) {
        view.hideLoading();
        RxUtils.subscribe("addLocation", repository.addLocation(consumerAddress), schedulers, this);
    }

    private void updateLocation(ConsumerAddress consumerAddress) {
        view.hideLoading();
        RxUtils.subscribe("updateLocation", repository.updateLocation(consumerAddress), schedulers, this);
    }

    private void handleStates(AlrelioResponse response) {
        // A null payload shows the generic error message instead of an empty state list.
        if (response.getData() != null) {
            // This is an unchecked cast: a non-list payload fails here, and a list with other
            // element types fails later where elements are read as State.
            ArrayList<State> states = (ArrayList<State>) response.getData();
            // The placeholder is inserted into the response's own list with ID -1, which shifts
            // every real state up by one. The server's first state ends up at index 1, so
            // positions chosen in the view are offset by one from the server list.
            states.add(0, new State(context.getString(R.string.select_location), -1));
            view.showStates(states);
        } else {
            view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    private void handleAddresses(AlrelioResponse response) {
        // The payload goes to the view unchecked, so a null payload reaches showAddresses as null.
        view.showAddresses((ArrayList<ConsumerAddress>) response.getData());
    }

    private void handleAddedAddress(ConsumerAddress added) {
        view.showSavedAddress(added);
    }

    private void handleUpdatedAddress(ConsumerAddress consumerAddress) {
        view.showSavedAddress(consumerAddress);

    }

    @Override
    public void onFailure(String type, AlrelioResponse response, HashMap<String, Object> params) {
        view.clearUserSession();
        // Failures show the server's message from the response, unlike onError, which uses the
        // fixed string resource.
        view.showMessage(response.getMsg(), true);
    }

    @Override
    public void onError(String type, Throwable e, HashMap<String, Object> params) {
        // The base class handles the error first; only then is the session cleared and the generic
        // message shown.
        super.onError(type, e, params);
        view.clearUserSession();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }
}
