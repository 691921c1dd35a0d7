/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), whose service can't be reached
 * here: a failed Stripe request.
 */
package com.stripe.android.exception;

public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
