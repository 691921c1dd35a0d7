/*
 * Loads diagnosis history for a consumer's device from the remote API or from the Hawk cache key
 * "diagnosisLocal", and reports it to the view through onDataLoaded with a success flag and a
 * message. fetchDiagnosisData sends a request tagged "getDiagnosisData", and onSuccess, onFailure
 * and onError act only on that tag. A success overwrites the cache, an error falls back to it, and
 * a failure reports an empty list. runDiagnostics reads the cache on the io scheduler and delivers
 * it on the ui scheduler.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * The constructor casts the base view to DiagnosisDataListener, so passing any other view throws
 * ClassCastException.
 */
public class DiagnosisPresenter extends DiagnosisContracts.DiagnosisRunnerBase {
    private final DiagnosisContracts.DiagnosisDataListener view;

    DiagnosisPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context) {
        super(repository, schedulers, view, context);
        this.view = (DiagnosisContracts.DiagnosisDataListener) view;
    }

    /**
     * ProductUniqueID is sent only when the IMEI is non-empty, while the serial is put in every
     * time. The request id must match the tag the callbacks check.
     */
    public void fetchDiagnosisData(int consumerId, DeviceIdentifiers deviceIdentifiers) {
        HashMap<String, Object> data = new HashMap();
        data.put("ConsumerID", Integer.valueOf(consumerId));
        if (!TextUtils.isEmpty(deviceIdentifiers.getImei())) {
            data.put("ProductUniqueID", deviceIdentifiers.getImei());
        }
        data.put("DownloadedDeviceUniqueKey", deviceIdentifiers.getSerial());
        // Passes this presenter as the callback, so the result arrives in onSuccess, onFailure or
        // onError.
        this.disposables.add(ApiRequests.subscribe("getDiagnosisData", this.repository.fetchDiagnosisData(data), this.schedulers, this, this.disposables));
    }

    @Override
    void runDiagnostics() {
        this.view.hideLoading();
        // Read the cached history off the main thread, then deliver it on the UI scheduler
        this.disposables.add(Observable.fromCallable((Callable<ArrayList<DiagnosisData>>) () -> DiagnosisPresenter.readLocalDiagnosis()).subscribeOn(this.schedulers.io()).observeOn(this.schedulers.ui()).subscribe(diagnosisDatas -> DiagnosisPresenter.this.showLocalData(diagnosisDatas), throwable -> DiagnosisPresenter.this.showLocalData(null)));
    }

    /**
     * Never returns null, because a missing cache entry becomes an empty list. A null passed to
     * showLocalData can therefore only come from the error handler.
     */
    private static ArrayList<DiagnosisData> readLocalDiagnosis() {
        ArrayList<DiagnosisData> localDiagnosis = (ArrayList) com.orhanobut.hawk.Hawk.get("diagnosisLocal");
        return localDiagnosis == null ? new ArrayList() : localDiagnosis;
    }

    /**
     * Null reports a failure, a non-empty list reports success, and an empty list reports "no past
     * records" with success set to false.
     */
    private void showLocalData(ArrayList<DiagnosisData> diagnosisList) {
        com.orhanobut.logger.Logger.i("Loading local", new Object[0]);
        this.view.clearUserSession();
        if (diagnosisList == null) {
            showDiagnosisList(null, false, "Failed to get diagnosis history.");
        } else if (diagnosisList.size() != 0) {
            showDiagnosisList(diagnosisList, true, "");
        } else {
            showDiagnosisList(diagnosisList, false, "Don't have past records for diagnosis.");
        }
    }

    /**
     * The response data is cached before the view is notified, even when it is null or empty. Null
     * and empty data both report success as false.
     */
    private void handleDiagnosisResponse(AlrelioResponse<ArrayList<DiagnosisData>> response) {
        com.orhanobut.hawk.Hawk.put("diagnosisLocal", response.getData());
        boolean hasRecords = response.getData() != null && response.getData().size() > 0;
        showDiagnosisList(response.getData(), hasRecords, hasRecords ? "" : "Don't have past records for diagnosis.");
    }

    private void showDiagnosisList(ArrayList<DiagnosisData> diagnosisList, boolean success, String message) {
        this.view.onDataLoaded(diagnosisList, success, message);
    }

    @Override
    public void onSuccess(String requestId, AlrelioResponse alrelioResponse, HashMap<String, Object> requestData) {
        // Runs for every request id, before the id is routed.
        finishLoading(false);
        int c = -1;
        // Matches the hash first and then confirms with equals, so only "getDiagnosisData" reaches
        // case 0. Other ids end after finishLoading.
        switch (requestId.hashCode()) {
            case 28830341:
                if (requestId.equals("getDiagnosisData")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                handleDiagnosisResponse(alrelioResponse);
                return;
            default:
                return;
        }
    }

    @Override
    public void onFailure(String requestId, AlrelioResponse alrelioResponse, HashMap<String, Object> requestData) {
        finishLoading(false);
        int c = -1;
        switch (requestId.hashCode()) {
            case 28830341:
                if (requestId.equals("getDiagnosisData")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                // Unlike the error path, a failure reports an empty list rather than null and does
                // not consult the cache.
                showDiagnosisList(new ArrayList(), false, "Failed to get diagnosis history.");
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(String requestId, Throwable throwable, HashMap<String, Object> requestData) {
        // The superclass handler runs before any local handling.
        super.onError(requestId, throwable, requestData);
        finishLoading(false);
        int c = -1;
        switch (requestId.hashCode()) {
            case 28830341:
                if (requestId.equals("getDiagnosisData")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                // Fall back to the cached history when the request fails
                ArrayList<DiagnosisData> diagnosisList = (ArrayList) com.orhanobut.hawk.Hawk.get("diagnosisLocal");
                // The cache gives the same three outcomes as showLocalData. When no entry exists,
                // null is reported with a failure message.
                if (diagnosisList != null) {
                    if (diagnosisList.size() != 0) {
                        this.view.onDataLoaded(diagnosisList, true, "");
                        return;
                    } else {
                        this.view.onDataLoaded(diagnosisList, false, "Don't have past records for diagnosis.");
                        return;
                    }
                }
                this.view.onDataLoaded(null, false, "Failed to get diagnosis history.");
                return;
            default:
                return;
        }
    }

    /**
     * Every call in this class passes false, so the "something went wrong" message is never shown
     * from here.
     */
    private void finishLoading(boolean showToast) {
        this.view.clearUserSession();
        if (showToast) {
            this.view.showMessage(this.context.getString(R.string.something_went_wrong), true);
        }
    }
}
