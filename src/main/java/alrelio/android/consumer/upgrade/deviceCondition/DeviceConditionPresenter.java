/*
 * Saves the chosen device condition through ConsumerApi and reports the results to the view.
 * saveCondition builds a request map and a second map that holds the condition, and subscribes
 * through ApiRequests under the transaction name saveDeviceCondition. onSuccess dispatches on that
 * name and reads the condition back from its response map. Each success, failure and error first
 * passes through showResult.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.upgrade.deviceCondition.model.DeviceCondition;
import alrelio.android.consumer.upgrade.deviceCondition.model.DeviceConditionQuestion;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DeviceConditionPresenter extends DeviceConditionContract.DeviceConditionPresenterBase {

    private final DeviceConditionContract.DeviceConditionView view;

    public DeviceConditionPresenter(ConsumerApi repository, SchedulerProvider providers, BaseView view, Context context) {
        super(repository, providers, view, context);
        // The cast requires the injected BaseView to be a DeviceConditionView; any other view
        // makes construction fail with ClassCastException.
        this.view = (DeviceConditionContract.DeviceConditionView) view;
    }

    @Override
    void saveCondition(long consumerProductId, DeviceCondition condition) {
        if (condition == null){
            view.showMessage(context.getString(R.string.something_went_wrong), true);
            return;
        }
        view.hideLoading();
        HashMap<String, Object> data = new HashMap<>();
        data.put("ConsumerProductID", consumerProductId);
        // ConsumerProductID may be -1 when no default device exists. A condition with id 7 is sent
        // as the list [7].
        data.put("deviceConditionIDs", Collections.singletonList(condition.getId()));

        HashMap<String, Object> passThroughData = new HashMap<>();
        // onSuccess looks for the condition under this same key in its response map, so the key
        // must match there.
        passThroughData.put("DeviceCondition", condition);
        disposables.add(ApiRequests.subscribe("saveDeviceCondition",
                repository.saveConditionsForDevice(data),
                schedulers, this, passThroughData, disposables));
    }

    @Override
    public void onSuccess(String transaction, AlrelioResponse s, HashMap<String, Object> response) {
        showResult(false, "");
        // Names other than these two do nothing beyond showResult; this class itself only issues
        // saveDeviceCondition.
        switch (transaction) {
            case "saveDeviceCondition":
                // A null map or a missing key gives null, which the activity turns into a generic
                // error.
                notifyConditionSaved(response != null && response.containsKey("DeviceCondition") ? (DeviceCondition) response.get("DeviceCondition") : null);
                break;
            case "getDeviceCondition":
                // Assumes getData holds a DeviceConditionQuestion; a null response or payload
                // shows nothing at all.
                notifyConditionsLoaded(s != null ? (DeviceConditionQuestion) s.getData() : null);
                break;
        }
    }

    private void notifyConditionSaved(DeviceCondition condition) {
        if (view != null) {
            view.onConditionSaved(condition);
        }
    }

    private void notifyConditionsLoaded(DeviceConditionQuestion deviceConditionList) {
        if (deviceConditionList != null) {
            view.showConditions(deviceConditionList);
        }
    }

    @Override
    public void onFailure(String transaction, AlrelioResponse s, HashMap<String, Object> response) {
        showResult(true, s.getMsg());

        try {
            throw new Exception("handle CarrierIntegration/getModelDetails onFailure");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String transaction, Throwable throwable, HashMap<String, Object> response) {
        super.onError(transaction, throwable, response);
        showResult(true, null);
    }

    /**
     * clearUserSession runs for every outcome, but a message is only shown when error is true, so
     * a success stays silent. The message and the something_went_wrong string are passed to
     * FallbackValue with String::isEmpty as the test.
     */
    private void showResult(boolean error, String message) {
        if (view != null) {
            view.clearUserSession();
            if (error) {
                view.showMessage(FallbackValue.of(message, context.getString(R.string.something_went_wrong),
                        String::isEmpty).get(), true);
            }
        }
    }
}
