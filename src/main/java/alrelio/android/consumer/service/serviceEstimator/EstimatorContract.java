/*
 * Defines the two sides of the estimator screen. One side is a presenter base that adds analytics
 * tracking to BasePresenter. The other is a view that receives the issue rows, the price data and
 * the request to show the price card. ServiceEstimatorPresenter extends the base, and
 * ServiceEstimatorActivity implements the view.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;

interface EstimatorContract {
    abstract class EstimatorPresenterBase extends BasePresenter {

        EstimatorPresenterBase(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker common) {
            super(repository, schedulers, view, context, common);
        }

        /**
         * Called by the activity when it is left, with the final warranty answer, the selected
         * issues and the price text last shown.
         */
        abstract void trackEstimateRequested(ConsumerProduct product, boolean underWarranty, List<Issue> selectedIssues, String priceText);
    }

    interface EstimatorView extends BaseView {
        void showIssues(ArrayList<AdapterItem> issues);

        void showPriceCard();

        void setPriceModel(PriceModel priceModel);
    }
}
