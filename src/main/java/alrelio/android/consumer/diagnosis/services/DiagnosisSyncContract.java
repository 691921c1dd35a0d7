/*
 * Pairs a view callback, onSyncFinished, with an abstract presenter-based task whose syncNext
 * drives the upload loop; ResultSyncTask extends the task and SyncLocalDataWorker implements the
 * listener.
 */
package alrelio.android.consumer.diagnosis.services;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface DiagnosisSyncContract {

    interface SyncCompletionListener extends BaseView {
        void onSyncFinished();
    }

    abstract class DiagnosisSyncTask extends BasePresenter {

        DiagnosisSyncTask(ConsumerApi apiService, SchedulerProvider executor, BaseView callbacks, Context context) {
            super(apiService, executor, callbacks, context);
        }

        /**
         * Uploads one pending record; implementations call it again themselves until nothing is
         * left or the sync stops.
         */
        abstract void syncNext();
    }
}
