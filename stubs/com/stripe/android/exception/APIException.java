/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), whose service can't be reached
 * here: a failed Stripe request.
 */
package com.stripe.android.exception;

public class APIException extends Exception {
    public APIException(String message) {
        super(message);
    }
}
