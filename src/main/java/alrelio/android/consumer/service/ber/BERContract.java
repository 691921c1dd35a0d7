/*
 * Groups the BER screen's presenter base class and view callbacks in one package-private
 * interface. BERBasePresenter only forwards its constructor to BasePresenter. BERView adds
 * showBEROptions for the fetched options and onActionCompleted for a successfully submitted
 * action.
 */
package alrelio.android.consumer.service.ber;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.ber.BEROption;

interface BERContract
{
    abstract class BERBasePresenter extends BasePresenter
    {

        BERBasePresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView view, Context context,
            CleverTapTracker analytics) {
            super(consumerApi, schedulerProvider, view, context, analytics);
        }

    }

    interface BERView extends BaseView
    {

        void showBEROptions(ArrayList<BEROption> options);

        void onActionCompleted();

    }

}
