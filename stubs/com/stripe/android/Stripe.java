/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), whose service can't be reached
 * here. A card source is made on the device from a complete card, so no money moves; whether a
 * payment is made stays with the app's backend. 3D Secure needs Stripe's servers and always fails.
 */
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;

import java.util.UUID;

public class Stripe {
    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public Source createSourceSynchronous(SourceParams params)
            throws AuthenticationException, InvalidRequestException, APIConnectionException, APIException {
        if (publishableKey == null || publishableKey.isEmpty()) {
            throw new AuthenticationException("No publishable key");
        }
        if (params.getCard() == null) {
            throw new APIConnectionException("Only card sources can be made here");
        }
        return new Source("src_" + UUID.randomUUID().toString().replace("-", ""), params.getCard());
    }

    public void createSource(SourceParams params, SourceCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(new APIConnectionException("3D Secure needs Stripe's servers")));
    }
}
