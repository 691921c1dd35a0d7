/*
 * Loads a consumer's notifications and reports them to the inbox view with unread statistics, and
 * sends edit requests that either delete notifications or mark them read. Requests go through
 * ApiRequests.subscribe with this presenter and a string tag, and onSuccess and onError switch on
 * that same tag, so the tag strings used here and in the switches must match. Edit requests also
 * carry a context map that sendEdit fills and onSuccess reads back.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class InboxPresenter extends InboxContract.InboxPresenter {

    /**
     * Cast from the BaseView passed to the constructor, so that view must also implement
     * InboxContract.InboxView or construction throws ClassCastException.
     */
    private final InboxContract.InboxView inboxView;

    InboxPresenter(ConsumerApi api, SchedulerProvider schedulers, BaseView view, Context context) {

        super(api, schedulers, view, context);
        this.inboxView = (InboxContract.InboxView) view;
    }

    public void fetchNotifications(int consumerId) {

        if (inboxView != null) {
            inboxView.hideLoading();
        }
        // The request body identifies the consumer by the "ConsumerID" key.
        HashMap<String, Object> body = new HashMap<>();
        body.put("ConsumerID", consumerId);

        disposables.add(ApiRequests.subscribe("getNotifications", repository.getNotifications(body), schedulers, this));
    }

    private void handleFetchResponse(AlrelioResponse<ArrayList<Notification>> response) {

        // A response with no data shows the generic error and stops before any view update.
        if (response.getData() == null) {
            showError();
            return;
        }
        // Offline and unsuccessful responses differ from successful ones only in what is logged,
        // and both go on to display the returned data.
        if (response.isOffline() || !response.isSuccess()) {

            com.orhanobut.logger.Logger.i("Displaying local saved notifications");

        } else {
            com.orhanobut.logger.Logger.i("Saving notifications locally");
        }
        if (inboxView != null) {
            inboxView.clearUserSession();

            int lastUnreadPosition = -1;
            int unreadCount = 0;
            inboxView.clearUserSession();
            // Since i only grows, lastUnreadPosition ends as the index of the last unread item.
            // For example, read flags [0,1,0,1] give unreadCount 2 and lastUnreadPosition 2, and a
            // list with no unread items leaves -1 and 0.
            for (int i = 0; i < response.getData().size(); i++) {

                if (response.getData().get(i).getIsRead() == 0) {

                    unreadCount++;
                    if (lastUnreadPosition < i) {

                        lastUnreadPosition = i;
                    }

                }
            }
            inboxView.showNotifications(response.getData(), lastUnreadPosition, unreadCount);

        }


    }


    private void showError() {
        inboxView.clearUserSession();
        inboxView.showMessage(context.getString(R.string.something_went_wrong), true);

    }

    @Override
    void markNotificationsRead(int consumerID, List<Notification> idsToDelete) {

        // Deletion sends the IDs of the given notifications under "Deleted". The zero position and
        // null list are passed because the delete path never reads them.
        HashMap<String, Object> body = new HashMap<>();
        body.put("ConsumerID", consumerID);

        ArrayList<Integer> ids = new ArrayList<>();
        for (Notification notification : idsToDelete) {

            ids.add(notification.getNotificationID());
        }
        body.put("Deleted", ids);

        sendEdit(body, true, 0, null);
    }

    @Override
    void markUnreadUpTo(int consumerID, List<Integer> idsToMarkRead, int lastPos, ArrayList<Notification> notifications) {

        // An empty list sends no request, so onNotificationsRead is not called in that case.
        if (idsToMarkRead.size() > 0) {

            HashMap<String, Object> body = new HashMap<>();
            body.put("ConsumerID", consumerID);
            body.put("Read", idsToMarkRead);

            sendEdit(body, false, lastPos, notifications);
        }
    }

    @Override
    void persistNotifications(ArrayList<Notification> notifications) {

    }


    private void sendEdit(HashMap<String, Object> body, boolean isDelete, int lastPos, ArrayList<Notification> notifications) {

        // The context map goes to ApiRequests.subscribe and comes back in onSuccess.
        // "lastPosition" and "readNotifications" are stored only for read edits, which is the only
        // path where handleEditResponse reads them.
        HashMap<String, Object> list = new HashMap<>();
        list.put("isDelete", isDelete);

        if (!isDelete) {
            list.put("lastPosition", lastPos);
            list.put("readNotifications", notifications);

        }
        disposables.add(ApiRequests.subscribe("editNotifications", repository.editNotification(body), schedulers, this, list));

    }

    private void handleEditResponse(boolean isDelete, HashMap<String, Object> map) {


        if (inboxView != null) {
            if (isDelete) {

                inboxView.resetState();
            } else {
                // The int cast requires "lastPosition" to be present, and sendEdit guarantees this
                // whenever isDelete is false.
                inboxView.onNotificationsRead((int) map.get("lastPosition"), (ArrayList<Notification>) map.get("readNotifications"));
            }
        }

    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> map) {

        switch (tag) {

            case "getNotifications":
                handleFetchResponse(response);
                break;
            case "editNotifications":
                // A map without "isDelete" is handled as a read edit. Tags other than these two
                // are ignored.
                boolean isDelete = map.containsKey("isDelete") ? (boolean) map.get("isDelete") : false;
                handleEditResponse(isDelete, map);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> data) {

        // Every failed request shows the same generic error, whatever its tag.
        showError();

    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> map) {

        // Both known tags clear the session before the base handling runs, and other tags go
        // straight to the base class.
        switch (tag) {
            case "getNotifications":

                inboxView.clearUserSession();
                break;
            case "editNotifications":
                inboxView.clearUserSession();
                break;
            default:
                break;
        }
        super.onError(tag, e, map);
    }
}
