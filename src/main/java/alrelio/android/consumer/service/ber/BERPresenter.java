/*
 * Builds the BER requests and turns their replies into calls on the view. Each request method
 * shows progress through hideLoading, sends a parameter map through ApiRequests.subscribe under a
 * request name, and adds the subscription to disposables. The reply handlers switch on those
 * names, so each name used in a request must match its case in onSuccess.
 */
package alrelio.android.consumer.service.ber;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.ber.BEROption;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class BERPresenter extends BERContract.BERBasePresenter
{

    private final BERContract.BERView berView;

    BERPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView view, Context context,
        CleverTapTracker analytics) {
        super(consumerApi, schedulerProvider, view, context, analytics);
        // The cast fails at construction if the supplied view does not implement BERView.
        berView = (BERContract.BERView) view;
    }

    public void loadBEROptions(int requestId, int serviceType, String currentStatus) {
        Logger.d("gerBEROptions called");
        berView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);
        // A null status is sent as an empty string.
        params.put("Status", currentStatus == null ? "" : currentStatus);
        // Service type 14 is BER, 15 is accessories
        if (serviceType == 14) {
            params.put("Action", "ShowBER");
        } else if (serviceType == 15) {
            params.put("Action", "ShowAccessoriesOption");
        }
        // For any other service type the map has no Action entry, and the request still goes out
        // with the remaining two keys.
        disposables.add(ApiRequests.subscribe("getBEROptions", repository.getCurrentStatusDisplayConfig(params), schedulers, this,
            disposables));
    }

    public void takeBERAction(int requestId, String action) {
        Logger.d("takeBERAction called");
        berView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);
        // The BER action goes under the Status key, whereas the accessories action below uses
        // AccessoriesStatus.
        params.put("Status", action);
        disposables.add(ApiRequests.subscribe("takeBERAction", repository.submitBerClaim(params), schedulers, this, disposables));
    }

    public void takeAccessoriesAction(int requestId, String action) {
        Logger.d("takeAccessoriesAction called");
        berView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);
        params.put("AccessoriesStatus", action);
        disposables.add(ApiRequests.subscribe("takeAccessoriesAction", repository.updateAccessoriesStatus(params), schedulers, this, disposables));
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> map) {
        if (berView != null) {
            switch (requestName) {
                case "getBEROptions":
                    berView.showBEROptions((ArrayList<BEROption>) response.getData());
                    break;
                case "takeBERAction":
                case "takeAccessoriesAction":
                    berView.onActionCompleted();
                    break;
            }
            berView.clearUserSession();
        }
    }

    @Override
    public void onError(String requestName, Throwable error, HashMap<String, Object> map) {
        // Base error handling runs first. Then progress is hidden and the generic message asks the
        // view to finish.
        super.onError(requestName, error, map);
        if (berView != null) {
            berView.clearUserSession();
            berView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> map) {
        if (berView != null) {
            berView.clearUserSession();
            berView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }
}
