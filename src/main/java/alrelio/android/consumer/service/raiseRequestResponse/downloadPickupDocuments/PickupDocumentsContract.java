/*
 * Pairs the view callbacks with the presenter operations of the pickup documents screen. The
 * presenter reports results through the view, and the screen starts loads through the presenter.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;

interface PickupDocumentsContract {

    interface PickupDocumentsView extends BaseView{
        void showLogisticsDetails(PickupDropLogisticsDetails details);
        void onDocumentsSent();
    }

    abstract class PickupDocumentsPresenterBase extends BasePresenter {

        PickupDocumentsPresenterBase(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context){
            super(repository, schedulers, view, context);
        }

        /**
         * Both operations take the service request reference id; sendDocsByEmail also takes the
         * address the documents are sent to.
         */
        abstract void loadLogisticsDetails(int refId);
        abstract void sendDocsByEmail( int refId, String email);
    }
}
