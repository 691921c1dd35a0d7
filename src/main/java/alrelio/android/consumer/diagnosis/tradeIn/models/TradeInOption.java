/*
 * Wraps the TradeInValue that Gson reads from the TradeInValue key; the amount sits two calls
 * deep, and either level is null when its key is missing.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInValue;

/**
 * The trade-in amount calculated for a device.
 */
public class TradeInOption {

    @SerializedName("TradeInValue")
    private TradeInValue tradeInValue;

    public TradeInOption() {
    }

    public TradeInValue getTradeInValue() {
        return tradeInValue;
    }
}
