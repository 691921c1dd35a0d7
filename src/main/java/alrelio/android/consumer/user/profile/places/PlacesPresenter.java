/*
 * Runs the add, update and delete requests for one consumer address and reacts to their results.
 * Each public method sends one named request through ApiRequests, with this presenter as the
 * callback. onSuccess and onError branch on that name, while onFailure treats all names alike. Add
 * and update disable the view's actions while pending. Failures and errors re-enable them and show
 * a message; success shows a confirmation and either notifies the view or leaves the screen.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlacesPresenter extends PlacesContract.BasePlacesPresenter{

    private final PlacesContract.PlacesView view;
    private final DataManager dataManager;
    /**
     * Holds the same object passed to super; every message in this class reads its string through
     * this field.
     */
    private final Context context;

    PlacesPresenter(ConsumerApi api, BaseView view, SchedulerProvider provider, Context context, CleverTapTracker cleverTapTracker, DataManager dataManager) {
        super(api, provider, view, context, cleverTapTracker);
        // The injected BaseView must implement PlacesView or this cast throws ClassCastException.
        this.view = (PlacesContract.PlacesView) view;
        this.dataManager = dataManager;
        this.context = context;
    }

    @Override
    public void clearSubscriptions() {
        disposables.clear();
    }

    public void addLocation(ConsumerAddress consumerAddress){
        view.hideLoading();
        // Actions stay disabled until showFailure or showError re-enables them; the add success
        // path here does not re-enable them.
        view.setActionsEnabled(false);
        // The name addLocation must match the case in onSuccess, or a successful add goes
        // unhandled.
        disposables.add(ApiRequests.subscribe("addLocation", repository.addLocation(consumerAddress), schedulers, this, disposables));
    }
    
    private void showError(){
        view.clearUserSession();
        view.setActionsEnabled(true);
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }
    
    private void onAddSuccess(AlrelioResponse<ConsumerAddress> response){
        view.showMessage(context.getString(R.string.address_added_successfully), false);
        view.onAddressAdded();
    }

    private void showFailure(AlrelioResponse response) {
        view.clearUserSession();
        view.setActionsEnabled(true);
        // The text shown comes from the server response via getMsg, not from a local string.
        view.showMessage(response.getMsg(), true);
    }

    public void updateLocation(ConsumerAddress consumerAddress){
        view.hideLoading();
        view.setActionsEnabled(false);
        disposables.add(ApiRequests.subscribe("updateLocation", repository.updateLocation(consumerAddress), schedulers, this, disposables));
    }


    private void onUpdateSuccess(AlrelioResponse<ConsumerAddress> response){
        view.showMessage(context.getString(R.string.address_added_successfully), false);
        // Update success reuses the address_added_successfully message, then leaves the screen.
        view.exitActivity();
    }

    public void deleteAddress(int userId, ConsumerAddress consumerAddress){
        view.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", userId);
        // Example: userId 42 and an address whose favourite-location id is 7 send {ConsumerID: 42,
        // ConsumerFavouriteLocationID: 7}.
        params.put("ConsumerFavouriteLocationID", consumerAddress.getConsumerFavouriteLocationID());
        // Unlike add and update, this call also passes the params map to ApiRequests, and delete
        // does not disable actions before sending.
        disposables.add(ApiRequests.subscribe("deleteAddress", repository.deleteAddress(params), schedulers, this, params, disposables));
    }

    private void onDeleteError(){
        showError();
        // showError has already called clearUserSession, so this path calls it a second time.
        view.clearUserSession();
    }

    private void onDeleteSuccess(){
        view.showMessage(context.getString(R.string.address_deleted), false);
        view.onAddressDeleted();
        view.clearUserSession();
        // exitActivity runs after the message and onAddressDeleted, so the view is notified before
        // the screen closes.
        view.exitActivity();
    }

    @Override
    public void onSuccess(String methodName, AlrelioResponse response, HashMap<String, Object> params) {
        // For add and update, clearUserSession runs here before the handler; for delete it runs
        // inside onDeleteSuccess. Unknown names fall to default and do nothing.
        switch (methodName) {
            case "addLocation":
                view.clearUserSession();
                onAddSuccess(response);
                break;
            case "updateLocation":
                view.clearUserSession();
                onUpdateSuccess(response);
                break;
            case "deleteAddress":
                onDeleteSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String methodName, AlrelioResponse response, HashMap<String, Object> params) {
        // Every request name shares this failure path, which re-enables actions even for delete,
        // where they were never disabled.
        showFailure(response);
    }

    @Override
    public void onError(String methodName, Throwable error, HashMap<String, Object> params) {
        // Only deleteAddress takes its own branch; add, update and any other name use showError.
        // Local handling runs before the base class's onError.
        if (methodName.equals("deleteAddress")){
            onDeleteError();
        }else {
            showError();
        }
        super.onError(methodName, error, params);
    }
}
