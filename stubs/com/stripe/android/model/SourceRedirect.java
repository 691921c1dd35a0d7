/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android): where a source sends the user to
 * authorise it.
 */
package com.stripe.android.model;

public class SourceRedirect {
    private final String url;

    SourceRedirect(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
