/*
 * Holds one vendor's id, names, priority, remark, a document-required flag and drop-off
 * instructions, and lets Android pass it between components in a Parcel. The only constructor
 * reads from a Parcel, and it must read fields in the order writeToParcel writes them.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;

public class Vendor implements Parcelable {
    public static final Creator<Vendor> CREATOR = new Creator<Vendor>() {
        @Override
        public Vendor createFromParcel(Parcel in) {
            return new Vendor(in);
        }

        @Override
        public Vendor[] newArray(int size) {
            return new Vendor[size];
        }
    };
    private int VendorID;
    private String VendorName;
    private String DisplayName;
    private int Priority;
    private String VendorRemark;
    /**
     * Stored as an int rather than a boolean. The getter returns the raw number, and callers
     * decide how to interpret it.
     */
    private int isDocRequired;
    private DropOffInstructions VendorInstructions;

    /**
     * The six plain fields are read first, then the nested instructions. Reordering here without
     * reordering writeToParcel shifts every value.
     */
    protected Vendor(Parcel in) {
        VendorID = in.readInt();
        VendorName = in.readString();
        DisplayName = in.readString();
        Priority = in.readInt();
        VendorRemark = in.readString();
        isDocRequired = in.readInt();
        // readParcelable needs the class loader of DropOffInstructions to rebuild the object. A
        // null written by writeParcelable comes back as null.
        VendorInstructions = in.readParcelable(DropOffInstructions.class.getClassLoader());
    }

    public DropOffInstructions getVendorInstructions() {
        return VendorInstructions;
    }

    public void setVendorInstructions(final DropOffInstructions vendorInstructions) {
        VendorInstructions = vendorInstructions;
    }

    public int getVendorID() {
        return VendorID;
    }

    public void setVendorID(final int vendorID) {
        VendorID = vendorID;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(final String vendorName) {
        VendorName = vendorName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(final String displayName) {
        DisplayName = displayName;
    }

    public int getPriority() {
        return Priority;
    }

    public void setPriority(final int priority) {
        Priority = priority;
    }

    public String getVendorRemark() {
        return VendorRemark;
    }

    public void setVendorRemark(final String vendorRemark) {
        VendorRemark = vendorRemark;
    }

    public int getIsDocRequired() {
        return isDocRequired;
    }

    public void setIsDocRequired(final int docReq) {
        isDocRequired = docReq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(VendorID);
        dest.writeString(VendorName);
        dest.writeString(DisplayName);
        dest.writeInt(Priority);
        dest.writeString(VendorRemark);
        dest.writeInt(isDocRequired);
        // writeParcelable records the concrete class name before the object's own data, which is
        // how readParcelable knows what to create. The flags are passed through unchanged.
        dest.writeParcelable(VendorInstructions, flags);
    }
}
