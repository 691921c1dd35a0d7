/*
 * Holds the courier charge cap as Gson reads it, with the country and currency it belongs to; the
 * values are read-only after parsing.
 */
package alrelio.android.consumer.service.models.track;

import com.google.gson.annotations.SerializedName;

/**
 * The highest courier charge a consumer may claim, with its country and currency.
 */
public class MaximumCourierAmountResponse {

    /**
     * Whole units only; stays 0 when the key is missing.
     */
    @SerializedName("Charge")
    private int charge;

    @SerializedName("CountryID")
    private int countryID;

    @SerializedName("CurrencyID")
    private int currencyID;

    @SerializedName("CurrencyCode")
    private String currencyCode;

    public MaximumCourierAmountResponse() {
    }

    public int getCharge() {
        return charge;
    }

    public int getCountryID() {
        return countryID;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
