/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places:places), which no registry
 * serves. Asks for predictions of a typed query within a country.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {
    private final String country;
    private final String query;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.country = builder.country;
        this.query = builder.query;
    }

    public String getCountry() {
        return country;
    }

    public String getQuery() {
        return query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String country;
        private String query;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        /**
         * The token is dropped here, whereas the SDK keeps it to group the queries of one search.
         */
        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
