/*
 * Wraps a trade-in amount that Gson reads from the Value key; as a boxed Double, it is null when
 * the key is missing.
 */
package alrelio.android.consumer.diagnosis.tradeIn.model;

import com.google.gson.annotations.SerializedName;

/**
 * A trade-in amount.
 */
public class TradeInValue {

    @SerializedName("Value")
    private Double value;

    public TradeInValue() {
    }

    public Double getValue() {
        return value;
    }
}
