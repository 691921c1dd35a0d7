/*
 * Pairs the plan-document presenter base with its view: the abstract presenter only forwards its
 * four constructor arguments to BasePresenter, and the view adds a single callback,
 * showPlanDocuments, which the presenter calls with the fetched list or with null.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.PlanDocument;

interface PlanDocumentContract {
    abstract class PlanDocumentPresenterBase extends BasePresenter {
        PlanDocumentPresenterBase(ConsumerApi dataStore, SchedulerProvider schedulerProvider, BaseView view, Context context) {
            super(dataStore, schedulerProvider, view, context);
        }
    }

    interface PlanDocumentView extends BaseView {
        void showPlanDocuments(ArrayList<PlanDocument> planDocuments);
    }
}
