/*
 * Groups the upgrade options, the consumer product, the upgrade instructions and an app string
 * that Gson reads from JSON, and lets Android pass the group in a Parcel. Each field is written
 * with writeList or writeValue, which tag values by type so that nulls survive, and the parcel
 * constructor reads them back in the same order. The @Expose marks matter only if the Gson
 * instance is built to exclude fields that lack them.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UpgradeDetails implements Parcelable
{

    @SerializedName("AvailableOptions")
    @Expose
    private List<AvailableOption> availableOptions = null;

    @SerializedName("ConsumerProduct")
    @Expose

    private ConsumerProduct consumerProduct;

    @SerializedName("UpgradeInstructions")
    @Expose

    private UpgradeInstructions upgradeInstructions;

    @SerializedName("app")
    @Expose

    private String app;

    public List<AvailableOption> getAvailableOptions() {
        return availableOptions;
    }

    public void setAvailableOptions(List<AvailableOption> availableOptions) {
        this.availableOptions = availableOptions;
    }

    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public UpgradeInstructions getUpgradeInstructions() {
        return upgradeInstructions;
    }

    public void setUpgradeInstructions(UpgradeInstructions upgradeInstructions) {
        this.upgradeInstructions = upgradeInstructions;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }


    protected UpgradeDetails(Parcel in) {
        // readList fills the given list, so it must exist first
        availableOptions = new ArrayList<>();
        in.readList(availableOptions, AvailableOption.class.getClassLoader());
        // readValue returns the tagged value, which is then cast back to its type. A null written
        // by writeValue is read back as null.
        consumerProduct = (ConsumerProduct) in.readValue((ConsumerProduct.class.getClassLoader()));
        upgradeInstructions = (UpgradeInstructions) in.readValue((UpgradeInstructions.class.getClassLoader()));
        app = (String) in.readValue((String.class.getClassLoader()));

    }

    /**
     * Allows creating an empty instance and filling it through the setters.
     */
    public UpgradeDetails() {
    }

    public static final Creator<UpgradeDetails> CREATOR = new Creator<UpgradeDetails>() {
        @Override
        public UpgradeDetails createFromParcel(Parcel in) {
            return new UpgradeDetails(in);
        }

        @Override
        public UpgradeDetails[] newArray(int size) {
            return new UpgradeDetails[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(availableOptions);
        dest.writeValue(consumerProduct);
        dest.writeValue(upgradeInstructions);
        dest.writeValue(app);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
