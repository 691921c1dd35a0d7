/*
 * Package-private pairing of the view contract and presenter base for document deletion.
 * DocumentRefreshView adds a refresh hook to BaseView, and DocumentCallbackBase forwards five
 * dependencies, including the CleverTap tracker, to BasePresenter.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface ImageUtilityContracts {
    interface DocumentRefreshView extends BaseView {
        /**
         * DocumentDeleteCallback calls this after each successful delete.
         */
        void refresh();
    }

    abstract class DocumentCallbackBase extends BasePresenter {

        DocumentCallbackBase(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(repository, schedulers, view, context, cleverTapTracker);
        }
    }
}
