/*
 * Runs a local data sync as a WorkManager job. doWork builds the injection graph, which fills
 * syncTask with a ResultSyncTask, and then starts the task's loop with syncNext. The worker
 * implements SyncCompletionListener, so a finish callback arrives in onSyncFinished, which
 * broadcasts a completion event. The other view callbacks do nothing.
 */
package alrelio.android.consumer.diagnosis.services;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import alrelio.android.consumer.AppComponentImpl;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.util.RxEventBus;

public class SyncLocalDataWorker extends Worker implements DiagnosisSyncContract.SyncCompletionListener {

    @Inject
    ResultSyncTask syncTask;

    public SyncLocalDataWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Injection has to happen before syncTask is used, because syncTask stays null until then. The
     * application context must be an AlrelioApp for the cast to succeed.
     */
    private void injectDependencies() {
        AppComponentImpl.builder().appComponent(((AlrelioApp) getApplicationContext()).getComponent())
                        .activityModule(new ActivityModule(this))
                        .build().inject(this);
    }

    @Override
    public Result doWork() {
        Logger.d("SyncLocalDataWorker doWork");
        injectDependencies();
        syncTask.syncNext();
        // Success is reported as soon as syncNext returns, whatever the upload results.
        return Result.success();
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public void onSyncFinished(){
        // This is the same event name and value that ResultSyncTask's finishSync emits when it has
        // no listener, so observers see one signal either way.
        RxEventBus.emit("doiagnosisServiceCompleted", true);
    }

    @Override
    public void showMessage(String message, boolean isCritical){

    }
    @Override
    public void hideLoading(){

    }
    @Override
    public void clearUserSession(){

    }
    @Override
    public void showSessionExpired(){}


}
