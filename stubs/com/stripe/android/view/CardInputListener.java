/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android): progress of card entry.
 */
package com.stripe.android.view;

public interface CardInputListener {
    void onFocusChange(String focusField);

    void onCardComplete();

    void onExpirationComplete();

    void onCvcComplete();

    void onPostalCodeComplete();
}
