package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Distance unit of one country, from the "distances" list of the app config. Factor converts
 * kilometres to Unit.
 */
public class Distance {

    @SerializedName("CountryCode")
    private String countryCode;
    @SerializedName("Unit")
    private String unit;
    @SerializedName("Factor")
    private double factor;

    public Distance() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getUnit() {
        return unit;
    }

    public double getFactor() {
        return factor;
    }
}
