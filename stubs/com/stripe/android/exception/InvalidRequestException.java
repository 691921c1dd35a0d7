/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), whose service can't be reached
 * here: a failed Stripe request.
 */
package com.stripe.android.exception;

public class InvalidRequestException extends Exception {
    public InvalidRequestException(String message) {
        super(message);
    }
}
