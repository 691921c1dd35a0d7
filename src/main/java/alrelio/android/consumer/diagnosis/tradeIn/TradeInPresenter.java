/*
 * Finishes a trade-in diagnosis with two chained API calls. updateTradeInRequest marks the request
 * DIAGNOSIS_COMPLETED, and when the reply says the request is eligible, onSuccess starts
 * calculateTradeInAmount. Both requests go through ApiRequests.subscribe, passing this presenter
 * and a purpose string that onSuccess switches on. The detail response travels through the second
 * call in a custom map, so the view receives it together with the computed TradeInValue.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.content.Context;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInOption;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.TradeInUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class TradeInPresenter extends TradeInContract.Presenter {

    /**
     * This is the base class's view cast to TradeInView; the constructor throws ClassCastException
     * if it is given a BaseView of another kind.
     */
    TradeInContract.TradeInView view;

    TradeInPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView
            view, Context context) {
        super(repository, schedulers, view, context);
        this.view = (TradeInContract.TradeInView) view;
    }

    public void updateTradeInRequest(TradeInRequest request, DeviceIdentifiers deviceIdentifiers, int consumerID) {
        view.hideLoading();

        HashMap<String, Object> fields = new HashMap<>();
        fields.put("TradeInRequestID", request.getTradeInRequestID());
        fields.put("Status", "DIAGNOSIS_COMPLETED");
        fields.put("CrackDetectionResultID", request.getCrackDetectionResultID());
        fields.put("DiagnosisID", request.getDiagnosisID());
        fields.put("ConsumerID", consumerID);
        // The device serial from DeviceIdentifiers is sent as the unique key.
        fields.put("DownloadedDeviceUniqueKey", deviceIdentifiers.getSerial());

        disposables.add(
                ApiRequests.subscribe(
                        "updateTradeInRequest",
                        repository.updateTradeInDetails(fields),
                        schedulers,
                        this
                )
        );
    }

    public void calculateTradeInAmount(TradeInDetailResponse response) {
        view.hideLoading();

        HashMap<String, Object> fields = new HashMap<>();
        // The only caller shown is onSuccess, which has already checked that getTradeInRequest()
        // is non-null, so this dereference holds on that path.
        fields.put("TradeInRequestID", response.getTradeInRequest().getTradeInRequestID());
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("TradeInDetailResponse", response);
        disposables.add(ApiRequests.subscribe(
                "tradeInCalculateAmount",
                repository.calculateTradeInAmount(fields),
                schedulers,
                this,
                custom
        ));

    }

    @Override
    public void onSuccess(String purpose, AlrelioResponse response, HashMap<String, Object> customBody) {
        // clearUserSession runs first on every success callback, even when the response is null or
        // the purpose matches no case.
        view.clearUserSession();
        if (response == null) return;

        switch (purpose) {
            case "tradeInCalculateAmount":
                // Any data that is not a TradeInOption, null included, is shown as a message whose
                // error flag comes from the status code.
                if (response.getData() != null && response.getData() instanceof TradeInOption) {
                    TradeInOption option = (TradeInOption) response.getData();
                    view.showTradeInAmount(option.getTradeInValue(), (TradeInDetailResponse) customBody.get("TradeInDetailResponse"));
                } else {
                    view.showMessage2(response.getMsg(), TradeInUtils.isError(response.getStatusCode()));
                }
                break;
            case "updateTradeInRequest":
                TradeInDetailResponse detailResponse = (TradeInDetailResponse) response.getData();
                // A missing detail, a missing request or an ineligible request stops the chain
                // with a message; only an eligible request triggers the amount request.
                if (detailResponse != null && detailResponse.getTradeInRequest() != null && detailResponse.getTradeInRequest().isEligible()) {
                    calculateTradeInAmount((TradeInDetailResponse) response.getData());
                } else {
                    view.showMessage2(response.getMsg(), TradeInUtils.isError(response.getStatusCode()));
                }
                break;
        }
    }

    @Override
    public void onFailure(String purpose, AlrelioResponse response, HashMap<String, Object> customBody) {
        view.clearUserSession();
        view.showMessage2(response.getMsg(), TradeInUtils.isError(response.getStatusCode()));
    }

    @Override
    public void onError(String purpose, Throwable throwable, HashMap<String, Object> customBody) {
        super.onError(purpose, throwable, customBody);
        view.clearUserSession();
        // Unlike onFailure, a thrown error always shows the generic string with the error flag
        // set, after the base class has handled it.
        view.showMessage2(context.getString(R.string.something_went_wrong), true);
    }


}
