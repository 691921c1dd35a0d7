/*
 * Pairs the inbox view callbacks with the presenter operations the inbox screen calls. Both types
 * are package-private to the inbox package.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.home.models.Notification;

interface InboxContract {
    interface InboxView extends BaseView {
        void onNotificationsRead(int position, ArrayList<Notification> readNotifications);
        void resetState();
        void showNotifications(ArrayList<Notification> notifications, int totalCount, int unreadCount);
    }

    abstract class InboxPresenter extends BasePresenter {

        InboxPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView view, Context context) {
            super(consumerApi, schedulerProvider, view, context);
        }

        abstract void markNotificationsRead(int userId, List<Notification> notifications);
        /**
         * The ids and the notifications come from the same loop in the fragment, one id per
         * notification, so the two lists line up. position is the clamped index where the read
         * range ends.
         */
        abstract void markUnreadUpTo(int userId, List<Integer> notificationIds, int position, ArrayList<Notification> unreadNotifications);
        /**
         * Receives the whole list after its read flags have been updated, not just the changed
         * items.
         */
        abstract void persistNotifications(ArrayList<Notification> allNotifications);
    }
}
