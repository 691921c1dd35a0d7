package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan groups of one plan type, such as "Protect", shown together as one entry of the plan
 * selection. The thumbnail is the one of the group the wrapper was built from first.
 */
public class PlanTypeWrapper implements Parcelable {

    public static final Creator<PlanTypeWrapper> CREATOR = new Creator<PlanTypeWrapper>() {
        @Override
        public PlanTypeWrapper createFromParcel(Parcel in) {
            return new PlanTypeWrapper(in);
        }

        @Override
        public PlanTypeWrapper[] newArray(int size) {
            return new PlanTypeWrapper[size];
        }
    };

    private String planType;
    private String groupThumbNailImage;
    private ArrayList<PlanGroup> planGroups;

    public PlanTypeWrapper(String planType, String groupThumbNailImage, List<PlanGroup> planGroups) {
        this.planType = planType;
        this.groupThumbNailImage = groupThumbNailImage;
        this.planGroups = planGroups == null ? new ArrayList<>() : new ArrayList<>(planGroups);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PlanTypeWrapper(Parcel in) {
        planType = in.readString();
        groupThumbNailImage = in.readString();
        planGroups = in.createTypedArrayList(PlanGroup.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planType);
        dest.writeString(groupThumbNailImage);
        dest.writeTypedList(planGroups);
    }

    public String getPlanType() {
        return planType;
    }

    public String getGroupThumbNailImage() {
        return groupThumbNailImage;
    }

    public List<PlanGroup> getPlanGroups() {
        return planGroups;
    }

    /**
     * @return the group with the given group id, or null when none of the groups has it
     */
    public PlanGroup getPlanGroup(int group) {
        for (PlanGroup planGroup : planGroups) {
            if (planGroup.getGroup() == group) {
                return planGroup;
            }
        }
        return null;
    }

    /**
     * The plans of all groups, group by group in the order of the groups.
     */
    public List<PlanDetail> getAllPlanDetails() {
        List<PlanDetail> details = new ArrayList<>();
        for (PlanGroup planGroup : planGroups) {
            if (planGroup.getPlanObject() != null) {
                details.addAll(planGroup.getPlanObject());
            }
        }
        return details;
    }

    /**
     * @return the first plan of the given group, or null when it has none
     */
    public PlanDetail getPlanDetailFromPlanGroup(PlanGroup group) {
        if (group == null || group.getPlanObject() == null || group.getPlanObject().isEmpty()) {
            return null;
        }
        return group.getPlanObject().get(0);
    }

    public boolean hasPlans() {
        return !getAllPlanDetails().isEmpty();
    }
}
