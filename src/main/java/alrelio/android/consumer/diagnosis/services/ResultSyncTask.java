/*
 * Uploads locally saved diagnosis results first, then monitoring results, one record per request.
 * syncNext picks the next record, and a success or failure response deletes that record and calls
 * syncNext again, so the queue drains through repeated callbacks. The loop ends through finishSync
 * when both queues report synced or the network is down. When a request errors, it ends by calling
 * the listener directly.
 */
package alrelio.android.consumer.diagnosis.services;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ResultSyncTask extends DiagnosisSyncContract.DiagnosisSyncTask {

    private final DiagnosisSyncContract.SyncCompletionListener listener;

    ResultSyncTask(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context) {
        super(repository, schedulers, view, context);
        // The view is cast once here. A view that is not a SyncCompletionListener throws
        // ClassCastException, while a null view leaves listener null, so finishSync falls back to
        // the event bus.
        listener = (DiagnosisSyncContract.SyncCompletionListener) view;
    }

    @Override
    void syncNext() {
        Logger.d("Syncing next result");
        Logger.d("THREAD ID : " + Thread.currentThread().getId());

        // Checking the pending data to be sent
        if (!DiagnosisUtils.isDiagnosisDataSynced()) {
            final HashMap<String,Object> data = DiagnosisUtils.getLastSavedDiagnosisResult();
            if(data != null) {
                if(AppUtils.isNetworkAvailable(context)){
                    sendDiagnosisResults(data);
                } else {
                    // Without a network, the remaining records stay stored for a later run.
                    finishSync();
                }
            } else {
                // A null record still counts as pending, so it is deleted and the check repeats,
                // instead of the loop stopping on it.
                DiagnosisUtils.deleteLastDiagnosisResult();
                syncNext();
            }
        } else if(DiagnosisUtils.isMonitoringDataSynced()) {
            finishSync();
        } else {
            final HashMap<String,Object> data = DiagnosisUtils.getLastSavedMonitoringResult();
            if(data != null) {
                if(AppUtils.isNetworkAvailable(context))
                    uploadUserEvents(data);
                else{
                    finishSync();
                }
            } else {
                DiagnosisUtils.deleteLastMonitoringResult();
                syncNext();
            }
        }
        Logger.i("syncing data done");
    }

    /**
     * Notifies whoever started the sync: the listener if there is one, otherwise a
     * doiagnosisServiceCompleted event with value true on RxEventBus.
     */
    private void finishSync(){
        if(listener != null) {
            listener.onSyncFinished();
        } else {
            RxEventBus.emit("doiagnosisServiceCompleted", true);
        }
    }

    private void sendDiagnosisResults(HashMap<String,Object> data){
        // This tag string is the key that onSuccess, onFailure and onError switch on, so the
        // strings must match exactly.
        ApiRequests.subscribe("postDiagnosisResults", repository.addDiagnosisData(data), schedulers, this);
    }

    private void uploadUserEvents(HashMap<String, Object> data) {
        ApiRequests.subscribe("sendUserEvents", repository.addDeviceEventLog(data), schedulers, this);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> data) {
        // A successful upload drops the sent record and moves on to the next one.
        switch (tag) {
            case "postDiagnosisResults":
                DiagnosisUtils.deleteLastDiagnosisResult();
                syncNext();
                break;
            case "sendUserEvents":
                DiagnosisUtils.deleteLastMonitoringResult();
                syncNext();
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> data) {
        // A failed response also deletes the record, so a rejected record is not sent again, and
        // the loop continues with the next one.
        switch (tag) {
            case "postDiagnosisResults":
                DiagnosisUtils.deleteLastDiagnosisResult();
                syncNext();
                break;
            case "sendUserEvents":
                DiagnosisUtils.deleteLastMonitoringResult();
                syncNext();
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable error, HashMap<String, Object> data) {
        // Unlike onFailure, an error keeps the record and ends the sync, so the record stays
        // stored for a later run.
        super.onError(tag, error, data);
        switch (tag) {
            case "postDiagnosisResults":
                Logger.i("post diagnosis data error");
                listener.onSyncFinished();
                break;
            case "sendUserEvents":
                Logger.i("sync error");
                listener.onSyncFinished();
                break;
        }
    }

}
