/*
 * Wraps the PriceCard that Gson reads from the PriceCard key; the card is null when the reply has
 * no such key.
 */
package alrelio.android.consumer.service.serviceEstimator.models;

import com.google.gson.annotations.SerializedName;

/**
 * The service estimator's reply.
 */
public class PriceModel {

    @SerializedName("PriceCard")
    private PriceCard priceCard;

    public PriceModel() {
    }

    public PriceCard getPriceCard() {
        return priceCard;
    }
}
