/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android): the result of createSource.
 */
package com.stripe.android;

import com.stripe.android.model.Source;

public interface SourceCallback {
    void onError(Exception error);

    void onSuccess(Source source);
}
