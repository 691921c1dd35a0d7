/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android): what a new source is made from.
 */
package com.stripe.android.model;

public class SourceParams {
    private final Card card;

    private SourceParams(Card card) {
        this.card = card;
    }

    public static SourceParams createCardParams(Card card) {
        return new SourceParams(card);
    }

    public static SourceParams createThreeDSecureParams(long amount, String currency, String returnUrl, String cardId) {
        return new SourceParams(null);
    }

    public Card getCard() {
        return card;
    }
}
