/*
 * Turns a scanned QR string into either a started diagnosis or an updated trade-in request,
 * through chained server calls. fetchQrCodeData sends the first request under one of two string
 * tags, and the results come back through onSuccess, onFailure or onError, which dispatch on the
 * tag. A good fetch then leads either to initiateDiagnosis, which ends in view.onQrScanned(null,
 * data), or to processQrResult, which sends an update and ends in view.onQrScanned(request, data).
 * Extra maps passed to ApiRequests.subscribe carry keys such as TradeInRequest, QrCode and QRData
 * that the handlers read back. Every handler that ends a chain calls view.clearUserSession first.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.TradeInUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class QrCodePresenter extends DiagnosisContracts.QrResultBase {

    /**
     * The constructor casts the supplied BaseView, so a view that is not a QrScanView throws
     * ClassCastException when the presenter is built.
     */
    private final DiagnosisContracts.QrScanView view;

    QrCodePresenter(ConsumerApi api, SchedulerProvider providers, BaseView view, Context context) {
        super(api, providers, view, context);
        this.view = (DiagnosisContracts.QrScanView) view;
    }

    /**
     * Api Interaction methods
     */
    public void fetchQrCodeData(String qrCode, String productUniqueId, DeviceIdentifiers deviceIdentifiers, TradeInRequest request, int consumerId) {
        // A null or empty code is reported as data_not_available, and no request is made.
        if (TextUtils.isEmpty(qrCode)) {
            view.onQrError(context.getString(R.string.data_not_available));
        } else {

            // Removes every double quote, so a scanned value "\"AB12\"" becomes AB12 before it is
            // sent.
            qrCode = qrCode.replace("\"", "");


            view.hideLoading();


            HashMap<String, Object> fetchDataParams = new HashMap<>();
            fetchDataParams.put("QrCode", qrCode);
            // ProductUniqueID falls back in order: the argument, then the default device product's
            // id, then an empty string.
            fetchDataParams.put("ProductUniqueID", !TextUtils.isEmpty(productUniqueId)
                    ? productUniqueId
                    : (AlrelioApp.getDefaultDeviceProduct() != null ?
                    AlrelioApp.getDefaultDeviceProduct().getProductUniqueID() : ""));
            // Overwrites the entry just written: if it is still empty, the IMEI is used instead.
            // For example, a null productUniqueId with no default product gives "" and then the
            // IMEI.
            fetchDataParams.put("ProductUniqueID", TextUtils.isEmpty((CharSequence) fetchDataParams.get("ProductUniqueID")) ?
                    deviceIdentifiers.getImei() : fetchDataParams.get("ProductUniqueID")
            );

            // The trade-in path is taken only for a non-null request whose id is not -1; an id of
            // -1 takes the plain path. On the trade-in path the serial travels in the extra map as
            // DownloadedDeviceUniqueKey rather than in the request body.
            if (request != null && request.getId() != -1) {
                HashMap<String, Object> tokenParams = new HashMap<>();
                tokenParams.put("TradeInRequest", request);
                tokenParams.put("ConsumerID", consumerId);
                tokenParams.put("DownloadedDeviceUniqueKey", deviceIdentifiers.getSerial());

                // The TradeInRequest and ConsumerID keys put in tokenParams are what
                // isTradeInRequest and processQrResult read later.
                disposables.add(
                        ApiRequests.subscribe("fetchQrCodeDataForTradeIn", repository.validateTradeInQrCode(fetchDataParams), schedulers, this, tokenParams));
            } else {
                // Only the plain path sends the serial number as SerialNo in the request body.
                fetchDataParams.put("SerialNo", deviceIdentifiers.getSerial());
                disposables.add(
                        ApiRequests.subscribe("fetchQrCodeData", repository.fetchQrCodeData(fetchDataParams), schedulers, this));
            }
        }


    }

    /**
     * Sends only the three ids from the QR data. The whole QrData object is stored under QrCode so
     * that handleInitiateSuccess can hand it to the view.
     */
    private void initiateDiagnosis(QrData qrData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("QrCodeID", qrData.getQrCodeID());
        params.put("Entity", qrData.getEntity());
        params.put("EntityID", qrData.getEntityID());

        HashMap<String, Object> tokenParams = new HashMap<>();
        tokenParams.put("QrCode", qrData);

        disposables.add(
                ApiRequests.subscribe("initiateDiagnosis", repository.initiateDiagnosisProcess(params), schedulers, this, tokenParams)
        );
    }

    /**
     * A null data does nothing: no request is sent and no view method is called. TradeInRequestID
     * is added only when a request is given.
     */
    @Override
    void processQrResult(QrData data, TradeInRequest tradeInRequest, HashMap<String, Object> params) {
        if (data != null) {
            HashMap<String, Object> requestParams1 = new HashMap<>();

            if (tradeInRequest != null) {
                requestParams1.put("TradeInRequestID", tradeInRequest.getId());
            }

            requestParams1.put("Status", "DIAGNOSIS_INITIATED");
            // ConsumerID and DownloadedDeviceUniqueKey are copied from the params of the fetch
            // call, which fetchQrCodeData put in its extra map.
            requestParams1.put("ConsumerID", params.get("ConsumerID"));
            requestParams1.put("DownloadedDeviceUniqueKey", params.get("DownloadedDeviceUniqueKey"));

            HashMap<String, Object> tokenParams1 = new HashMap<>();
            // QRData is read back by handleTradeInUpdate when the update succeeds.
            tokenParams1.put("QRData", data);
            tokenParams1.put("TradeInRequest", tradeInRequest);

            disposables.add(
                    ApiRequests.subscribe("updateTradeInRequest", repository.updateTradeInDetails(requestParams1), schedulers, this, tokenParams1)
            );
        }
    }

    /**
     * fetchQrCodeData falls through into the trade-in case, so both fetch tags share
     * handleFetchResponse. That handler tells them apart by the params, not by the tag. Tags not
     * listed here are ignored.
     */
    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        switch (tag) {
            case "fetchQrCodeData":

            case "fetchQrCodeDataForTradeIn":
                handleFetchResponse(params, response);
                break;
            case "updateTradeInRequest":
                handleTradeInUpdate(response, params);
                break;
            case "initiateDiagnosis":
                handleInitiateSuccess(params);
                break;
        }
    }

    /**
     * Same tag grouping as onSuccess; unknown tags produce no view callback.
     */
    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        switch (tag) {
            case "fetchQrCodeData":
            case "fetchQrCodeDataForTradeIn":
                handleFetchFailure(params, response);
                break;
            case "updateTradeInRequest":
                handleUpdateFailure(response);
                break;
            case "initiateDiagnosis":
                handleInitiateFailure(params, response);
                break;
        }
    }

    /**
     * Handles the tag-specific error first, then always passes the error on to the base class.
     */
    @Override
    public void onError(String tag, Throwable t, HashMap<String, Object> params) {
        switch (tag) {
            case "fetchQrCodeData":

            case "fetchQrCodeDataForTradeIn":
                handleFetchError(params);
                break;
            case "updateTradeInRequest":
                handleUpdateError();
                break;
            case "initiateDiagnosis":
                handleInitiateError(params);
                break;
        }
        super.onError(tag, t, params);
    }


    /**
     * Response Handlers
     */
    private void handleFetchResponse(HashMap<String, Object> params, AlrelioResponse response) {

        // Only a success response with non-null data and a QrCodeID other than 0 counts as a
        // usable code. A success response with id 0 is handled as a failure.
        if (response.isSuccess() && response.getData() != null && ((QrData) response.getData()).getQrCodeID() != 0) {


            if (isTradeInRequest(params)) {
                processQrResult((QrData) response.getData(), (TradeInRequest) params.get("TradeInRequest"), params);
            } else {
                initiateDiagnosis((QrData) response.getData());
            }
        } else {
            handleFetchFailure(params, response);
        }
    }

    /**
     * Trade-in failures go to onQrResult with the server message and a retry flag taken from the
     * status code. Plain failures show the server message, or something_went_wrong when that
     * message is empty.
     */
    private void handleFetchFailure(HashMap<String, Object> params, AlrelioResponse response) {

        view.clearUserSession();
        if (isTradeInRequest(params)) {
            view.onQrResult(response.getMsg(), TradeInUtils.isRetryableStatus(response.getStatusCode()));
        } else {
            view.onQrError(TextUtils.isEmpty(response.getMsg()) ?
                    context.getString(R.string.something_went_wrong) :
                    response.getMsg()
            );
        }
    }

    /**
     * Network or parse errors carry no server message, so both paths show the generic
     * something_went_wrong text.
     */
    private void handleFetchError(HashMap<String, Object> params) {

        view.clearUserSession();
        if (isTradeInRequest(params)) {
            view.showMessage(context.getString(R.string.something_went_wrong), true);
        } else {
            view.onQrError(context.getString(R.string.something_went_wrong));
        }
    }

    /**
     * Ignores the response body and uses the QrData stored when the call was made. The null first
     * argument tells the view that no trade-in request is involved.
     */
    private void handleInitiateSuccess(HashMap<String, Object> params) {
        QrData data = (QrData) params.get("QrCode");
        view.clearUserSession();
        view.onQrScanned(null, data);
    }

    private void handleInitiateFailure(HashMap<String, Object> params, AlrelioResponse response) {

        view.clearUserSession();
        view.onQrError(TextUtils.isEmpty(response.getMsg()) ?
                context.getString(R.string.something_went_wrong) :
                response.getMsg()
        );
    }

    private void handleInitiateError(HashMap<String, Object> params) {

        view.clearUserSession();
        view.onQrError(context.getString(R.string.something_went_wrong));
    }

    /**
     * A null response only clears the session, with no further view call. The data must be a
     * TradeInDetailResponse with a non-null request; otherwise the response is handled as an
     * update failure.
     */
    private void handleTradeInUpdate(AlrelioResponse response, HashMap<String, Object> params) {

        view.clearUserSession();
        if (response == null) {
            return;
        }

        if (response.getData() != null && ((TradeInDetailResponse) response.getData()).getTradeInRequest() != null) {
            view.onQrScanned(
                    ((TradeInDetailResponse) response.getData()).getTradeInRequest(),
                    (QrData) params.get("QRData")
            );
        } else {

            handleUpdateFailure(response);
        }
    }

    /**
     * Errors on the update call always show the generic message through showMessage.
     */
    private void handleUpdateError() {
        view.clearUserSession();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    /**
     * Reuses the trade-in result path, so a retry flag is taken from the status code here as well.
     */
    private void handleUpdateFailure(AlrelioResponse response) {

        view.clearUserSession();
        view.onQrResult(response.getMsg(), TradeInUtils.isRetryableStatus(response.getStatusCode()));
    }

    /**
     * Helpers
     */
    private boolean isTradeInRequest(HashMap<String, Object> params) {
        // True only when params exist and hold a TradeInRequest under that key. A missing map, a
        // missing key or another type sends the flow down the plain diagnosis path.
        return params != null
                && params.get("TradeInRequest") != null
                && params.get("TradeInRequest") instanceof TradeInRequest;
    }
}
