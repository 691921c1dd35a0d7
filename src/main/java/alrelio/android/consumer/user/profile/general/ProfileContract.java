/*
 * Pairs the profile screen's view callbacks with a base presenter that only forwards its
 * dependencies to BasePresenter.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerProduct;

interface ProfileContract {
    interface ProfileView extends BaseView {
        /**
         * ProfilePresenter calls this after an update succeeds with data, right after showing the
         * success message.
         */
        void onUpdateComplete();

        void showProducts(ArrayList<ConsumerProduct> products);
    }

    abstract class PresenterBase extends BasePresenter {
        /**
         * Arguments reach BasePresenter in this order; ProfilePresenter takes the view before the
         * schedulers and reorders them when it calls this constructor.
         */
        PresenterBase(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context c, CleverTapTracker cleverTapTracker) {
            super(repository, schedulers, view, c, cleverTapTracker);
        }
    }
}
