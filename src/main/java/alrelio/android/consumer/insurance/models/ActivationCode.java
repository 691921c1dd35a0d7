/*
 * Gson model for an activation code sent with either one group number or a list of groups, plus an
 * optional plan list. The field names themselves serve as JSON keys, except groups, which maps to
 * "Groups".
 */
package alrelio.android.consumer.insurance.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ActivationCode {

    private String ActivationCode;
    /**
     * Stored boxed, so it can stay null when the list constructor is used.
     */
    private Integer Group;
    @SerializedName("Groups")
    private List<Integer> groups = null;
    private ArrayList<Integer> PlanArray;


    /**
     * Sets a single group and leaves groups null.
     */
    public ActivationCode(String activationCode, int group) {
        ActivationCode = activationCode;
        Group = group;
    }

    /**
     * Sets the group list and leaves Group null.
     */
    public ActivationCode(String activationCode, List<Integer> groups) {
        ActivationCode = activationCode;
        this.groups = groups;
    }

    public String getActivationCode() {
        return ActivationCode;
    }

    public void setActivationCode(String activationCode) {
        ActivationCode = activationCode;
    }

    /**
     * Unboxing a null Group throws here, as it would after the list constructor.
     */
    public int getGroup() {
        return Group;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public List<Integer> getGroups() {
        return groups;
    }

    public void setGroups(List<Integer> groups) {
        this.groups = groups;
    }

    public ArrayList<Integer> getPlanArray() {
        return PlanArray;
    }

    public void setPlanArray(ArrayList<Integer> planArray) {
        PlanArray = planArray;
    }

}
