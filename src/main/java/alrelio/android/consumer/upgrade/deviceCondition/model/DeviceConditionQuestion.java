package alrelio.android.consumer.upgrade.deviceCondition.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A question about the device's condition and the conditions to answer it with.
 */
public class DeviceConditionQuestion {

    @SerializedName("question")
    private String question;

    @SerializedName("conditions")
    private List<DeviceCondition> conditions;

    public DeviceConditionQuestion() {
    }

    public String getQuestion() {
        return question;
    }

    public List<DeviceCondition> getConditions() {
        return conditions;
    }
}
