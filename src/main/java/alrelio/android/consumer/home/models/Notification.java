/*
 * Holds one inbox message that Gson fills from the SerializedName keys: an id, a title, the text,
 * a creation date as a string, the read state and a free-form data map. setIsRead is the only
 * setter, so the read state is the only value screens can change on the object they hold.
 */
package alrelio.android.consumer.home.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * One inbox message. IsRead is 0 while unread and 1 once read.
 */
public class Notification {

    @SerializedName("NotificationID")
    private int notificationID;
    @SerializedName("Title")
    private String title;
    @SerializedName("Message")
    private String message;
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("IsRead")
    private int isRead;
    /**
     * Values in this map are plain Objects, so Gson parses JSON numbers into Double: an id of 42
     * comes back as 42.0.
     */
    @SerializedName("NotificationData")
    private HashMap<String, Object> notificationData;

    public Notification() {
    }

    public int getNotificationID() {
        return notificationID;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public HashMap<String, Object> getNotificationData() {
        return notificationData;
    }
}
