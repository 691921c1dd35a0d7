/*
 * A read-only Gson model of one upgrade offer, whose field names match the JSON keys one to one.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade.models;

import com.google.gson.annotations.SerializedName;

/**
 * One device a consumer can upgrade to.
 */
public class UpgradeItem {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Both prices are doubles that stay 0.0 when absent, and each is read separately from the
     * reply; nothing here relates one to the other.
     */
    @SerializedName("discountedPrice")
    private double discountedPrice;

    @SerializedName("strikePrice")
    private double strikePrice;

    public UpgradeItem() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public double getStrikePrice() {
        return strikePrice;
    }
}
