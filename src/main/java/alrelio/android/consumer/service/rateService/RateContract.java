/*
 * Defines the rating screen's contract: the view that the presenter drives once a rating request
 * returns, and a presenter base whose constructor only forwards its dependencies to BasePresenter
 * and leaves submit abstract.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerProduct;

interface RateContract {

    interface RateView extends BaseView {
        void submitRating();
        void onProductsLoaded(ArrayList<ConsumerProduct> consumerProducts);
        void close();
    }

    abstract class RatePresenterBase extends BasePresenter {
        RatePresenterBase(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView view, Context context, CleverTapTracker cleverTapTracker)
        {
            super(consumerApi, schedulerProvider, view, context, cleverTapTracker);
        }
        /**
         * Implementations send the rating; selectedOptions is a single comma-joined string of the
         * chosen option texts, and feedbackText may be empty.
         */
        abstract void submit(float rating, int consumerServiceRequestId, String feedbackText, String
                selectedOptions);
    }
}
