/*
 * Ties the bills screen's view to its presenter: the view receives the bill documents through
 * showBills, and the abstract presenter base only forwards its dependencies to BasePresenter.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;

interface DeviceBillsContract {

    interface DeviceBillsView extends BaseView {

        void showBills(ArrayList<ConsumerProductDoc> documents);

    }

    abstract class DeviceBillsBasePresenter extends BasePresenter {

        /**
         * The constructor is package-private, so the concrete bills presenter has to live in this
         * package.
         */
        DeviceBillsBasePresenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView baseListener, Context context, CleverTapTracker cleverTapTracker) {
            super(repository, schedulerProvider, baseListener,context,cleverTapTracker);
        }
    }

}
