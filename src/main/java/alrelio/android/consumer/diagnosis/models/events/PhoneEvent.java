/*
 * Gathers the phone's build and identity details for a diagnosis: brand, device, model, hardware,
 * product, manufacturer, software and Android versions, two IMEI values, a serial, the SDK level,
 * and a rooted flag with a matching text. Code that collects them creates the object with the
 * no-argument constructor and fills it through the setters. It then sends the object on as a
 * Parcelable or as JSON under the SerializedName keys. Only status has a getter, so the other
 * values are read back only from a parcel or JSON.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Build and identity details of the phone. Field names are the keys the diagnosis config names
 * rows by.
 */
public class PhoneEvent implements Parcelable {

    @SerializedName("Status")
    private int status;

    @SerializedName("Brand")
    private String brand;

    @SerializedName("Device")
    private String device;

    @SerializedName("Model")
    private String model;

    @SerializedName("Hardware")
    private String hardware;

    @SerializedName("Product")
    private String product;

    @SerializedName("Manufacturer")
    private String manufacturer;

    @SerializedName("SoftwareVersion")
    private String softwareVersion;

    @SerializedName("IMEI1")
    private String imei1;

    @SerializedName("IMEI2")
    private String imei2;

    @SerializedName("Serial")
    private String serial;

    @SerializedName("AndroidVersion")
    private String androidVersion;

    /**
     * The SDK level is an int while androidVersion holds the release as text; this class does not
     * derive one from the other, so each is set on its own.
     */
    @SerializedName("SDKVersion")
    private int sDKVersion;

    @SerializedName("IsRooted")
    private boolean rooted;

    /**
     * Has its own setter; this class does not derive it from rooted, so both must be set to keep
     * them in agreement.
     */
    @SerializedName("IsRootedString")
    private String isRootedString;

    public static final Creator<PhoneEvent> CREATOR = new Creator<PhoneEvent>() {
        @Override
        public PhoneEvent createFromParcel(Parcel in) {
            return new PhoneEvent(in);
        }

        @Override
        public PhoneEvent[] newArray(int size) {
            return new PhoneEvent[size];
        }
    };

    public PhoneEvent() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PhoneEvent(Parcel in) {
        // Eleven strings are read between the two leading and trailing ints, in the exact order
        // written. A new field must go at the same place in both methods, or every value after it
        // is read from the wrong offset.
        status = in.readInt();
        brand = in.readString();
        device = in.readString();
        model = in.readString();
        hardware = in.readString();
        product = in.readString();
        manufacturer = in.readString();
        softwareVersion = in.readString();
        imei1 = in.readString();
        imei2 = in.readString();
        serial = in.readString();
        androidVersion = in.readString();
        sDKVersion = in.readInt();
        rooted = in.readByte() != 0;
        isRootedString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(brand);
        dest.writeString(device);
        dest.writeString(model);
        dest.writeString(hardware);
        dest.writeString(product);
        dest.writeString(manufacturer);
        dest.writeString(softwareVersion);
        dest.writeString(imei1);
        dest.writeString(imei2);
        dest.writeString(serial);
        dest.writeString(androidVersion);
        dest.writeInt(sDKVersion);
        // The rooted flag goes out as one byte, 1 for true and 0 for false, and the read side
        // treats any non-zero byte as true.
        dest.writeByte((byte) (rooted ? 1 : 0));
        dest.writeString(isRootedString);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setSDKVersion(int sDKVersion) {
        this.sDKVersion = sDKVersion;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    public void setIsRootedString(String isRootedString) {
        this.isRootedString = isRootedString;
    }
}
