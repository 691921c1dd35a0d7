/*
 * Loads a consumer's saved addresses from the API and hands them to the list view. loadAddresses
 * sends a getUserLocations request through ApiRequests, with this presenter as the callback.
 * onSuccess routes that name to onAddressesLoaded, which appends a trailing "New" entry and shows
 * the list. onFailure and onError show a message instead. Every handled outcome calls
 * clearUserSession on the view.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AddressListPresenter extends AddressListContract.BaseAddressListPresenter {

    private final AddressListContract.AddressListView view;

    AddressListPresenter(ConsumerApi api, BaseView view, SchedulerProvider provider, Context context) {
        super(api, provider, view, context);
        // The cast means the injected BaseView must implement AddressListView, otherwise
        // construction throws ClassCastException.
        this.view = (AddressListContract.AddressListView) view;
    }

    /**
     * With showLoader false the request runs without showing loading. Every reply still calls
     * clearUserSession either way.
     */
    public void loadAddresses(int userId, boolean showLoader) {
        if (showLoader)
            view.hideLoading();

        HashMap<String, Object> params = new HashMap<>();
        // The id is sent under the key ConsumerID and is autoboxed to an Integer in the map.
        params.put("ConsumerID", userId);
        // onSuccess only acts when the request name equals getUserLocations, so renaming it here
        // without renaming it there leaves replies unhandled.
        disposables.add(ApiRequests.subscribe("getUserLocations", repository.getUserLocations(params), schedulers, this, disposables));
    }

    private void showLoadError() {
        view.clearUserSession();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    private void onAddressesLoaded(AlrelioResponse<ArrayList<ConsumerAddress>> response) {
        // The list returned by getData is changed in place, so it must be non-null and mutable for
        // the add below to work.
        ArrayList<ConsumerAddress> addresses = response.getData();
        // Offline or unsuccessful responses still display whatever data came back; loading is
        // hidden either way.
        if (response.isOffline() || !response.isSuccess()) {
            com.orhanobut.logger.Logger.i("Displaying locally saved consumer addresses", new Object[0]);
        }
        view.clearUserSession();

        // placeholder entry shown as the "add an address" row
        addresses.add(new ConsumerAddress("New"));
        view.showAddresses(addresses);

    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> requestParams) {
        // Any other request name is ignored here, so no clearUserSession runs for it.
        if (requestName.equals("getUserLocations")) {
            onAddressesLoaded(response);
        }
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> requestParams) {
        // Failures show the unable_to_fetch_address text, while thrown errors use the generic
        // something_went_wrong text through showLoadError.
        view.clearUserSession();
        view.showMessage(context.getString(R.string.unable_to_fetch_address), true);
    }

    @Override
    public void onError(String requestName, Throwable error, HashMap<String, Object> requestParams) {
        // The local message and clearUserSession run before the base class's own error handling.
        showLoadError();
        super.onError(requestName, error, requestParams);
    }
}
