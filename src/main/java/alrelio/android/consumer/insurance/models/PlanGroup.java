/*
 * Groups plan details under one group number and a numeric group status, and parcels them with the
 * PlanDetail list stored as a typed list. The status checks give meaning only to -2 and 0, and the
 * group's plan type and thumbnail are taken from the first plan in the list.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.util.PlanGroupUtilsKt;

public class PlanGroup implements Parcelable{
    private int Group;
    private int GroupStatus;
    private ArrayList<PlanDetail> PlanObject;
    private String planGroupThumbNailImage;

    /**
     * Reads fields in the order writeToParcel writes them; PlanObject is rebuilt through
     * PlanDetail.CREATOR and is null if a null list was written.
     */
    protected PlanGroup(Parcel in) {
        Group = in.readInt();
        GroupStatus = in.readInt();
        PlanObject = in.createTypedArrayList(PlanDetail.CREATOR);
        planGroupThumbNailImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Group);
        dest.writeInt(GroupStatus);
        dest.writeTypedList(PlanObject);
        dest.writeString(planGroupThumbNailImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlanGroup> CREATOR = new Creator<PlanGroup>() {
        @Override
        public PlanGroup createFromParcel(Parcel in) {
            return new PlanGroup(in);
        }

        @Override
        public PlanGroup[] newArray(int size) {
            return new PlanGroup[size];
        }
    };

    public int getGroup() {
        return Group;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public int getGroupStatus() {
        return GroupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        GroupStatus = groupStatus;
    }

    public ArrayList<PlanDetail> getPlanObject() {
        return PlanObject;
    }

    public void setPlanObject(ArrayList<PlanDetail> planObject) {
        PlanObject = planObject;
    }

    public String getPlanGroupThumbNailImage() {
        return planGroupThumbNailImage;
    }

    public void setPlanGroupThumbNailImage(String planGroupThumbNailImage) {
        this.planGroupThumbNailImage = planGroupThumbNailImage;
    }

    /**
     * Decided by PlanGroupUtilsKt.hasPurchasableDetail, separately from the GroupStatus checks
     * below.
     */
    public boolean isPurchaseAllowed(){
        return PlanGroupUtilsKt.hasPurchasableDetail(this);
    }

    /**
     * Status -2 allows purchase and 0 reports purchased, while canBeActivated accepts either; any
     * other status makes all three checks false.
     */
    public boolean canBePurchased() {
        return getGroupStatus() == -2;
    }

    public boolean canBeActivated() {
        return getGroupStatus() == -2 || getGroupStatus() == 0;
    }

    public boolean isPurchased() {
        return getGroupStatus() == 0;
    }

    /**
     * Reading the type also copies the first plan's thumbnail into planGroupThumbNailImage, so
     * getPlanGroupThumbNailImage reflects that plan only after this has run. A null or empty list
     * returns "" and leaves the thumbnail unchanged.
     */
    public String getGroupPlanType(){
        if (getPlanObject() != null && !getPlanObject().isEmpty()){
            final PlanDetail planDetail = getPlanObject().get(0); // choose the 1st item of the plan group as the planGroup info.
            planGroupThumbNailImage = planDetail.getGroupThumbNailImage();
            return planDetail.getPlanType();
        }
        return "";
    }

}
