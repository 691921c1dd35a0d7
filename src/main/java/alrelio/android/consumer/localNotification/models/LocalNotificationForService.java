/*
 * Holds one saved local notification for a service request, mapped to and from JSON by Gson
 * through the serialized name on each field. The object is read-only once built: its values come
 * from the five-argument constructor or from deserialization.
 */
package alrelio.android.consumer.localNotification.models;

import com.google.gson.annotations.SerializedName;

/**
 * A local notification saved for a service request, keyed by its notification ID.
 */
public class LocalNotificationForService {

    @SerializedName("NotificationID")
    private int notificationID;

    @SerializedName("ConsumerProductID")
    private int consumerProductID;

    @SerializedName("Title")
    private String title;

    @SerializedName("DisplayText")
    private String displayText;

    @SerializedName("ClickIntent")
    private String clickIntent;

    @SerializedName("DeleteIntent")
    private String deleteIntent;

    /**
     * Needed by Gson and by callers that fill nothing; every field then holds its default, 0 or
     * null.
     */
    public LocalNotificationForService() {
    }

    /**
     * deleteIntent is not a parameter, so objects built here always have a null delete intent;
     * only deserialized objects can carry one.
     */
    public LocalNotificationForService(int notificationID, int consumerProductID, String title, String displayText,
                                       String clickIntent) {
        this.notificationID = notificationID;
        this.consumerProductID = consumerProductID;
        this.title = title;
        this.displayText = displayText;
        this.clickIntent = clickIntent;
    }

    public int getNotificationID() {
        return notificationID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getClickIntent() {
        return clickIntent;
    }

    public String getDeleteIntent() {
        return deleteIntent;
    }
}
