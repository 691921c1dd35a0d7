/*
 * Declares the two sides of the time slot screen. The view receives schedule dates, an updated
 * request, a confirmation message with a finish flag, and a call to persist in the background. The
 * presenter base is built from the shared presenter dependencies and adds one abstract reschedule
 * hook.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;

interface TimeSlotContract {

    interface TimeSlotView extends BaseView {

        void showScheduleDates(ArrayList<ScheduleDate> scheduleDates);

        void onRequestUpdated(ConsumerServiceRequest consumerServiceRequest);

        void showConfirmMessage(String message, boolean shouldFinish);

        /**
         * Called by the presenter side. The fragment then reads its current request on a
         * background thread.
         */
        void persistInBackground();
    }

    abstract class BaseTimeSlotPresenter extends BasePresenter {

        BaseTimeSlotPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider,
                              BaseView view, Context context,
                              CleverTapTracker analyticsTracker) {

            super(consumerApi, schedulerProvider, view, context, analyticsTracker);
        }

        /**
         * TimeSlotFragment calls this to send a service location change once its drop-off center
         * has been set on the request.
         */
        abstract void handleReschedule(RescheduleRequest request);
    }
}
