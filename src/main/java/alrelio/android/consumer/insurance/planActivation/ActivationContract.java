/*
 * Pairs a view interface with an abstract presenter base for the plan-activation screens.
 * PlanActivationPresenter extends the base and reports every result only through these view
 * callbacks, so a screen must implement ActivationView to be driven by it.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDocument;

interface ActivationContract {

    interface ActivationView extends BaseView {
        void showError(String error);
        void showProduct(ConsumerProduct consumerProduct);
        void showProductUpdated(ConsumerProduct consumerProduct);
        /**
         * PlanActivationPresenter passes null here when a plan-document request fails or errors,
         * so implementations must accept a null list.
         */
        void showPlanDocuments(ArrayList<PlanDocument> documents);
    }

    abstract class ActivationPresenterBase extends BasePresenter {

        ActivationPresenterBase(ConsumerApi repository, SchedulerProvider schedulers, BaseView baseView, Context context, CleverTapTracker cleverTapTracker) {
            super(repository, schedulers, baseView, context, cleverTapTracker);
        }

        abstract void loadProduct(int id);
    }
}
