package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.AppComponentImpl;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;

/**
 * First-boot warranty job, scheduled at boot and every two hours after "ask me later". A device
 * registered in the app but not yet on the server sends its saved data again; in the warranty
 * flavours, as on the splash, an unregistered one is shown the registration screen, unless the user
 * has just put it off in this process.
 */
public class FirstBootWorker extends Worker implements BaseView {

    /**
     * Set by "ask me later" so the job does not reopen the screen the user has just left.
     */
    public static boolean skipFirstBoot;

    Context context;
    DataManager dataManager;
    BootStore bootStore;

    public FirstBootWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        AppComponentImpl.builder()
                .appComponent(((AlrelioApp) getApplicationContext()).getComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

        if (dataManager.getBoolean("WarrantyRegistration")) {
            if (dataManager.getBoolean("WarrantyRegisteredOnServer")) {
                return Result.success();
            }
            HashMap<String, Object> params = Hawk.get("FirstBoot", null);
            if (params == null) {
                return Result.success();
            }
            // A failed send is tried again with the request's backoff.
            return bootStore.submitActivationData(params) ? Result.success() : Result.retry();
        }

        if (!skipFirstBoot && ManufacturerChecks.asksWarrantyRegistration()) {
            Logger.d("FirstBootWorker: opening warranty registration");
            Intent intent = new Intent(context, WarrantyRegistrationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return Result.success();
    }

    /**
     * The BaseView callbacks do nothing in this worker.
     */
    @Override
    public void showMessage(String message, boolean isError) {
    }

    @Override
    public void showSessionExpired() {
    }

    @Override
    public void clearUserSession() {
    }

    @Override
    public void hideLoading() {
    }
}
