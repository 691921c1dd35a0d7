/*
 * Gson fills the price levels, country, currency ID and currency code of a card, and the class
 * offers only getters.
 */
package alrelio.android.consumer.service.serviceEstimator.models;

import com.google.gson.annotations.SerializedName;

/**
 * Repair prices of a product by issue level, in one currency.
 */
public class PriceCard {

    /**
     * A level missing from the reply stays 0.0, since Gson leaves primitive fields at their
     * defaults.
     */
    @SerializedName("Level1")
    private double level1;

    @SerializedName("Level2")
    private double level2;

    @SerializedName("Level3")
    private double level3;

    @SerializedName("CountryID")
    private int countryID;

    @SerializedName("CurrencyID")
    private int currencyID;

    /**
     * The levels carry no currency of their own; this code and the currency ID apply to all three.
     */
    @SerializedName("CurrencyCode")
    private String currencyCode;

    public PriceCard() {
    }

    public double getLevel1() {
        return level1;
    }

    public double getLevel2() {
        return level2;
    }

    public double getLevel3() {
        return level3;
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
