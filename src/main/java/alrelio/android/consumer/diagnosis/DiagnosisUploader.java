/*
 * Sends finished diagnosis results and device event logs to the server and reports the outcome to
 * a DiagnosisView. Upload methods build a parameter map from the feature list, stamp it with a
 * creation date and pick one of four API calls. Each request is subscribed through ApiRequests
 * with this object as the callback and an info map carrying the date and the parameters.
 * onSuccess, onFailure and onError dispatch on the caller name given at subscribe time: failures
 * store the parameters as pending data, while non-QR successes and event-log failures try to start
 * a background sync. Every callback first wakes threads waiting on DiagnosisWorker.lock, and
 * analytics events about runs are pushed separately.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.DiagnosisResultData;
import alrelio.android.consumer.diagnosis.models.DiagnosisResultResponse;
import alrelio.android.consumer.diagnosis.services.DiagnosisWorker;
import alrelio.android.consumer.diagnosis.services.SyncLocalDataWorker;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DiagnosisUploader extends DiagnosisContracts.TrackedPresenter
{
    /**
     * This is the same view object handed to the base presenter, cast once; a view that is not a
     * DiagnosisView makes the constructor throw ClassCastException.
     */
    private final DiagnosisContracts.DiagnosisView diagnosisView;
    public DiagnosisUploader(alrelio.android.consumer.data.remote.ConsumerApi repository, alrelio.android.consumer.base.config.SchedulerProvider schedulers,
                             alrelio.android.consumer.base.presenter.BaseView view, Context context)
    {
        super(repository, schedulers, view, context);
        diagnosisView = (DiagnosisContracts.DiagnosisView) view;
    }
    @Override
    void trackStarted(alrelio.android.consumer.common.analytics.CleverTapTracker analytics, String type, String source)
    {
        // No event is pushed when the manufacturer flag is set, when no default device product is
        // known, or when source is null or empty; the product supplies the Category, Brand and
        // Product properties.
        if(alrelio.android.consumer.common.config.ManufacturerChecks.skipAnalytics)
            return;
        ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if(product == null || TextUtils.isEmpty(source))
            return;
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Category", product.getProductSubcategoryName());
        properties.put("Brand", product.getBrandName());
        properties.put("Product", product.getConsumerProductName());
        properties.put("Type", type);
        properties.put("Origin", source);

        analytics.pushEvent("Diagnostics Initiated", properties);
    }

    @Override
    void trackStatus(alrelio.android.consumer.common.analytics.CleverTapTracker analytics, String stage, String message)
    {
        // Uses the same product properties as trackStarted, but here the event is sent even when
        // the message is empty.
        if(alrelio.android.consumer.common.config.ManufacturerChecks.skipAnalytics)
            return;
        ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if(product == null)
            return;

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Category", product.getProductSubcategoryName());
        properties.put("Brand", product.getBrandName());
        properties.put("Product", product.getConsumerProductName());
        properties.put("Status", message);
        properties.put("Stage", stage);

        analytics.pushEvent("Diagnostics", properties);
    }

    public void uploadDiagnosis(int productId, ArrayList<alrelio.android.consumer.diagnosis.models.DiagnosisFeature> features,
                                int type, int source, boolean promptFlag, int qrCodeId, int requestId,
                                String remarks, String sessionId, boolean fromDevice)
    {
        // A fresh empty map means no extra date parameters go into buildResultParams.
        postDiagnosis(productId, features, type, source, promptFlag, new HashMap<>(), qrCodeId, requestId, remarks,
                sessionId, fromDevice);
    }

    public void uploadFullDiagnosis(int productId, ArrayList<alrelio.android.consumer.diagnosis.models.DiagnosisFeature> features,
                                    int type, int source, boolean promptFlag, String requestCode,
                                    String batchName)
    {
        HashMap<String, Object> parameters = new HashMap<>();
        // Each date argument is added only when non-null, so a missing value is left out of the
        // request rather than sent as null.
        if(requestCode != null)
        {
            parameters.put("FirstBootDate", requestCode);
        }
        if(batchName != null)
        {
            parameters.put("SimActivationDate", batchName);
        }
        // The -1 ids and fromDevice false always route this to addDiagnosisData. Because
        // TradeInRequestID is -1, onSuccess never calls onDiagnosisUploaded for it.
        postDiagnosis(productId, features, type, source, promptFlag, parameters, -1, -1, null, null, false);
    }

    private void postDiagnosis(int productId, ArrayList<alrelio.android.consumer.diagnosis.models.DiagnosisFeature> features,
                               int type, int source, boolean promptFlag, HashMap<String, Object> parameters,
                               int qrCodeId, int requestId, String remarks, String sessionId, boolean fromDevice)
    {
        com.orhanobut.logger.Logger.i("diagnosis", "results called");
        // One timestamp is taken and stored both in the request and in the info map, so results
        // saved after a failure keep the time the diagnosis was posted, not the time of the
        // failure.
        String createdDate = alrelio.android.consumer.util.DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);

        HashMap<String, Object> validatedData = alrelio.android.consumer.util.DiagnosisUtils.buildResultParams(features, parameters);

        validatedData.put("CreatedDate", createdDate);

        // Labels combine type and source. Type 1 with source 3 gives type "Boot Initiated Full
        // Diagnosis" and source "Boot Initiated"; type 4 with source 1 gives "Custom Diagnosis"
        // and "User Initiated". A source outside 1 to 3 leaves diagnosisSource as an empty string.
        String typeLabel = "";
        switch (type)
        {
            case 1:
                typeLabel = "Full Diagnosis";
                break;
            default:
                typeLabel = "Custom Diagnosis";
                break;
        }

        String sourceLabel = "";
        switch (source)
        {
            case 1:
                sourceLabel = "User Initiated";
                break;
            case 2:
                sourceLabel = "Remotely Initiated";
                typeLabel = "Remotely Initiated " + typeLabel;
                break;
            case 3:
                sourceLabel = "Boot Initiated";
                typeLabel = "Boot Initiated " + typeLabel;
                break;
        }

        validatedData.put("type", typeLabel);
        validatedData.put("diagnosisSource", sourceLabel);
        validatedData.put("userPrompted", promptFlag);
        if(!TextUtils.isEmpty(sessionId))
            validatedData.put("MirrorTestReferenceID", sessionId);

        if(!TextUtils.isEmpty(remarks))
        {
            validatedData.put("JobsheetNumber", remarks);
        }
        HashMap<String, Object> requestMap = alrelio.android.consumer.util.DiagnosisUtils.buildRequestParams(validatedData, context,
                productId);
        // info is what the callbacks receive as parameters. The failure paths read its Params and
        // CreatedDate keys and onSuccess reads TradeInRequestID, so those keys must stay as they
        // are.
        HashMap<String, Object> info = new HashMap<>();
        info.put("CreatedDate", createdDate);
        info.put("Params", validatedData);
        info.put("TradeInRequestID", requestId);
        // A QR code id with no trade-in request (-1) goes to the QR endpoint; otherwise fromDevice
        // chooses addDeviceDiagnosis over addDiagnosisData. For example, qrCodeId 7 with requestId
        // -1 posts to the QR endpoint even when fromDevice is true, while qrCodeId 7 with
        // requestId 12 does not.
        if(qrCodeId != -1 && requestId == -1)
        {
            postQrResults(requestMap, qrCodeId);
        }
        else if(fromDevice)
        {
            ApiRequests.subscribe("postDiagnosisData", repository.addDeviceDiagnosis(requestMap), schedulers, this, info);
        }
        else
        {
            // send diagnosis request
            ApiRequests.subscribe("postDiagnosisResults", repository.addDiagnosisData(requestMap), schedulers, this,
                    info);
        }

    }

    public void sendUserEvents(int productId, ArrayList<alrelio.android.consumer.diagnosis.models.DiagnosisFeature> features, String requestCode,
                               String batchName)
    {
        // Unlike uploadFullDiagnosis, the two date values are put into the already built result
        // parameters after buildResultParams, not into the map passed to it.
        HashMap<String, Object> parameters = new HashMap<>();
        String createdDate = alrelio.android.consumer.util.DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
        HashMap<String, Object> validatedData = alrelio.android.consumer.util.DiagnosisUtils.buildResultParams(features, parameters);
        validatedData.put("CreatedDate", createdDate);
        if(requestCode != null)
        {
            validatedData.put("FirstBootDate", requestCode);
        }
        if(batchName != null)
        {
            validatedData.put("SimActivationDate", batchName);
        }
        HashMap<String, Object> requestMap = alrelio.android.consumer.util.DiagnosisUtils.buildRequestParams(validatedData, context,
                productId);

        HashMap<String, Object> info = new HashMap<>();
        info.put("CreatedDate", createdDate);
        info.put("Params", validatedData);
        // Failures and errors of this call store the data as pending events, not as pending
        // results.
        ApiRequests.subscribe("sendUserEvents", repository.addDeviceEventLog(requestMap), schedulers, this,
                info);
    }

    public void postQrResults(HashMap<String, Object> parameters, int qrCodeId)
    {
        // The QR code id is written into the caller's map, which is the request map built in
        // postDiagnosis. No info map is passed, and the QR branches of the callbacks do not read
        // parameters.
        parameters.put("QrCodeID", qrCodeId);
        ApiRequests.subscribe("postQrDiagnosisResults", repository.addDiagnosisFromQr(parameters), schedulers, this);
    }

    private void syncDiagnosisData()
    {
        // With the network on, the worker that re-sends the stored results is started. Both
        // branches emit the same completion event.
        boolean available = AppUtils.isNetworkAvailable(context);
        if(available){
            com.orhanobut.logger.Logger.i("startSync worker");
            // With KEEP, a new request is dropped while a SyncLocalData work is still queued or
            // running, so repeated successes do not pile up sync jobs.
            androidx.work.WorkManager.getInstance().enqueueUniqueWork("SyncLocalData", androidx.work.ExistingWorkPolicy.KEEP,
                    new androidx.work.OneTimeWorkRequest.Builder(SyncLocalDataWorker.class).build());
            RxEventBus.emit("doiagnosisServiceCompleted", true);
        }
        else
        {
            com.orhanobut.logger.Logger.i("stop monitoring: NETWORK OFF");
            RxEventBus.emit("doiagnosisServiceCompleted", true);
        }
    }

    @Override
    public void clearSubscriptions()
    {
        DiagnosisMonitor.stop();
    }

    private void onResultsNotPosted(HashMap<String, Object> parameters)
    {
        com.orhanobut.logger.Logger.d("diagnosis", "results not posted");
        // Stores the sent parameters with their original creation date so they can be sent later.
        alrelio.android.consumer.util.DiagnosisUtils.storePendingResults((HashMap<String, Object>) parameters.get("Params"), (String) parameters.get("CreatedDate"));
    }

    private void retrySync()
    {
        syncDiagnosisData();
    }

    /**
     * Event-log failures store the events and then try a sync at once, unlike result failures,
     * which only store.
     */
    private void onSyncFailed(HashMap<String, Object> parameters)
    {
        com.orhanobut.logger.Logger.i("sync failed");
        alrelio.android.consumer.util.DiagnosisUtils.storePendingEvents((HashMap<String, Object>) parameters.get("Params"),
                (String) parameters.get("CreatedDate"));
        syncDiagnosisData();
    }

    private void onResultsError(HashMap<String, Object> parameters)
    {
        alrelio.android.consumer.util.DiagnosisUtils.storePendingResults((HashMap<String, Object>) parameters.get("Params"), (String) parameters.get("CreatedDate"));
    }

    private void onSyncError(HashMap<String, Object> parameters)
    {
        com.orhanobut.logger.Logger.i("sync error");

        alrelio.android.consumer.util.DiagnosisUtils.storePendingEvents((HashMap<String, Object>) parameters.get("Params"), (String) parameters.get("CreatedDate"));
        syncDiagnosisData();
    }

    @Override
    public void onSuccess(String caller, AlrelioResponse response, HashMap<String, Object> parameters)
    {
        // Waking waiters first lets a thread blocked on DiagnosisWorker.lock resume whatever the
        // outcome; the null check covers the case where the lock was never set.
        if(DiagnosisWorker.lock != null){
            synchronized(DiagnosisWorker.lock){
                DiagnosisWorker.lock.notifyAll();
            }
        }
        switch(caller){
            case "postDiagnosisResults":
                if(response != null && response.getData() != null
                        && response.getData() instanceof DiagnosisResultResponse)
                {
                    // The id was boxed when it was put into info, so the cast unboxes it; the
                    // containsKey fallback of -1 suppresses the view callback.
                    int requestId = parameters.containsKey("TradeInRequestID") ? (int)parameters.get("TradeInRequestID") : -1;
                    if(requestId != -1)
                    {
                        diagnosisView.onDiagnosisUploaded(((DiagnosisResultResponse) response.getData()).getDiagnosisId());
                    }
                }
                // The server answers again: results stored when it did not are re-sent.
                retrySync();
                break;
            case "postDiagnosisData":
                // A null data value passes the cast, and handleDiagnosisResult then makes no view
                // call.
                DiagnosisResultData data = (DiagnosisResultData)response.getData();
                handleDiagnosisResult(data);
                retrySync();
                break;
            case "sendUserEvents":
                retrySync();
                break;
            case "postQrDiagnosisResults":
                com.orhanobut.logger.Logger.d("diagnosis", "qr results posted");
                com.orhanobut.logger.Logger.d(new com.google.gson.Gson().toJson(response.getData()));
                break;
        }
    }

    private void handleDiagnosisResult(DiagnosisResultData resultData)
    {
        if(resultData != null)
        {
            diagnosisView.onDiagnosisUploadedForResult(resultData.getDiagnosisUUID());
        }
    }

    @Override
    public void onFailure(String caller, AlrelioResponse response, HashMap<String, Object> parameters)
    {
        if(DiagnosisWorker.lock != null){
            synchronized(DiagnosisWorker.lock){
                DiagnosisWorker.lock.notifyAll();
            }
        }
        switch(caller){
            case "postDiagnosisResults":
            // Both result endpoints share one store-for-later path, since their info maps have the
            // same keys.
            case "postDiagnosisData":
                onResultsNotPosted(parameters);
                break;
            case "sendUserEvents":
                onSyncFailed(parameters);
                break;
            case "postQrDiagnosisResults":
                com.orhanobut.logger.Logger.d("qr results not posted");
                break;
        }
    }

    @Override
    public void onError(String caller, Throwable error, HashMap<String, Object> parameters)
    {
        if(DiagnosisWorker.lock != null){
            synchronized(DiagnosisWorker.lock){
                DiagnosisWorker.lock.notifyAll();
            }
        }
        switch(caller){
            case "postDiagnosisResults":
            case "postDiagnosisData":
                onResultsError(parameters);
                break;
            case "sendUserEvents":
                onSyncError(parameters);
                break;
            case "postQrDiagnosisResults":
                // Only a QR error is shown to the user by this switch; for the other callers the
                // data is kept.
                diagnosisView.showMessage(context.getString(R.string.something_went_wrong), true);
                com.orhanobut.logger.Logger.d("qr results error");
                break;
        }
        // The base handler still runs after the caller-specific handling.
        super.onError(caller, error, parameters);
    }
}
