package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Sends the saved first-boot warranty data ("FirstBoot") to the server for FirstBootWorker, and
 * records in "WarrantyRegisteredOnServer" whether the server took it.
 */
public class BootStore {

    private final DataManager prefs;
    private final ConsumerApi api;
    private final SchedulerProvider schedulers;
    private final BaseView view;
    private final Context context;

    BootStore(DataManager prefs, ConsumerApi api, SchedulerProvider schedulers, BaseView view, Context context) {
        this.prefs = prefs;
        this.api = api;
        this.schedulers = schedulers;
        this.view = view;
        this.context = context;
    }

    /**
     * Sends the registration data and waits for the answer; runs on the worker's thread.
     */
    public boolean submitActivationData(HashMap<String, Object> params) {
        params.put("TimeSinceBoot", Hawk.get("TotalBootTime", 0));
        try {
            AlrelioResponse response = api.captureBootData(params).blockingFirst();
            prefs.putBoolean("WarrantyRegisteredOnServer", response.isSuccess());
            return response.isSuccess();
        } catch (RuntimeException e) {
            Logger.e(e, "captureBootData failed");
            return false;
        }
    }
}
