/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android): a payment source.
 */
package com.stripe.android.model;

public class Source {
    private final String id;
    private final SourceCardData card;

    public Source(String id, Card card) {
        this.id = id;
        this.card = new SourceCardData();
    }

    public String getId() {
        return id;
    }

    public SourceTypeModel getSourceTypeModel() {
        return card;
    }

    /** Sources made here need no authorisation, so there is nowhere to go. */
    public SourceRedirect getRedirect() {
        return new SourceRedirect(null);
    }
}
