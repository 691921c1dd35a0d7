/*
 * Sends zipcode checks to the remote API and turns the results, along with state-list results,
 * into calls on the location view. Each request is subscribed through ApiRequests under an api
 * name string, and the outcome comes back to onSuccess, onFailure or onError under that same
 * string. The case labels below must match those strings exactly; a name that matches no case gets
 * no handling here.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class LocationPresenter extends LocationContract.Presenter {
    /**
     * Same object handed to the base class, held under the narrower contract type; the constructor
     * cast throws ClassCastException if the view does not implement LocationContract.View.
     */
    private final LocationContract.View locationView;

    LocationPresenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView view, Context context) {
        super(repository, schedulerProvider, view, context);
        locationView = (LocationContract.View) view;
    }

    /**
     * Builds a two-key request and subscribes it, so the result arrives later through the
     * callbacks, never as a return value. Example: zipcode "12345" with countryId 1 sends
     * {CountryID=1, Zipcode="12345"}.
     */
    public void validateZipcode(String zipcode, int countryId) {
        locationView.hideLoading();

        HashMap<String, Object> param = new HashMap<>();
        param.put("CountryID", countryId);
        param.put("Zipcode", zipcode);

        disposables.add(ApiRequests.subscribe("validateZipcode",
                repository.validateZipcode(param),
                schedulers,
                this,
                disposables));
    }

    /**
     * Puts a placeholder with id -1 in front of the returned states before showing them, so the
     * shown list has the prompt at index 0 and the real states from index 1. The response's own
     * list is changed in place. Null data shows the generic error message instead.
     */
    private void handleStates(AlrelioResponse<ArrayList<State>> response) {
        locationView.clearUserSession();
        if (response.getData() != null) {
            ArrayList<State> stateCodes = response.getData();
            stateCodes.add(0, new State(context.getString(R.string.select_location), -1));

            locationView.showStates(stateCodes);
        } else {
            locationView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Only the state and zipcode api names are handled; for a zipcode check the response's own
     * success flag decides what the view shows.
     */
    @Override
    public void onSuccess(String apiName, AlrelioResponse serifyResp, HashMap<String, Object> param) {
        switch (apiName) {
            case "getStateCodes":
                handleStates(serifyResp);
                break;
            case "validateZipcode":
                locationView.clearUserSession();
                locationView.showZipcodeResult(serifyResp.isSuccess());
                break;
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse serifiResp, HashMap<String, Object> param) {
        switch (apiName) {
            case "getStateCodes":
                locationView.clearUserSession();
                locationView.showMessage(context.getString(R.string.something_went_wrong), true);
                break;
            case "validateZipcode":
                locationView.clearUserSession();
                locationView.showZipcodeResult(serifiResp.isSuccess());
                break;
        }
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        super.onError(apiName, throwable, params);
        switch (apiName) {
            case "validateZipcode":
                locationView.clearUserSession();
                locationView.showZipcodeResult(false);
                break;
        }

    }
}
