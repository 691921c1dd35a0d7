/*
 * Gson model of one trade-in condition with its id, name, title and description; being
 * Serializable, a picked condition can be put into an Intent or a Bundle.
 */
package alrelio.android.consumer.upgrade.deviceCondition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One condition a consumer can pick for the device they trade in.
 */
public class DeviceCondition implements Serializable {

    /**
     * Defaults to 0 when the JSON lacks an id key.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    public DeviceCondition() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
