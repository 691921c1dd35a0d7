/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android): the card part of a source. Sources
 * made here never ask for 3D Secure.
 */
package com.stripe.android.model;

public class SourceCardData extends SourceTypeModel {
    public String getThreeDSecureStatus() {
        return "not_supported";
    }
}
