/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places:places), which no registry
 * serves. Initialises once and hands out clients that answer from a small list of known places,
 * without network.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new KnownPlacesClient(context);
    }
}
