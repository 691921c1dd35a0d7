/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places:places), which no registry
 * serves. Answers from the places listed here: predictions by name or address, details by id,
 * and the current place by nearness to the device's last known location.
 */
package com.google.android.libraries.places.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class KnownPlacesClient implements PlacesClient {
    /** id, country, name, address, latitude, longitude */
    private static final Object[][] PLACES = {
            {"in-del-cp", "IN", "Connaught Place", "Connaught Place, New Delhi, Delhi 110001, India", 28.6315, 77.2167},
            {"in-mum-bandra", "IN", "Bandra West", "Bandra West, Mumbai, Maharashtra 400050, India", 19.0596, 72.8295},
            {"in-blr-mgroad", "IN", "MG Road", "MG Road, Bengaluru, Karnataka 560001, India", 12.9756, 77.6050},
            {"in-chn-tnagar", "IN", "T. Nagar", "T. Nagar, Chennai, Tamil Nadu 600017, India", 13.0418, 80.2341},
            {"in-hyd-banjara", "IN", "Banjara Hills", "Banjara Hills, Hyderabad, Telangana 500034, India", 17.4156, 78.4347},
            {"in-kol-park", "IN", "Park Street", "Park Street, Kolkata, West Bengal 700016, India", 22.5530, 88.3520},
            {"in-pune-koregaon", "IN", "Koregaon Park", "Koregaon Park, Pune, Maharashtra 411001, India", 18.5362, 73.8940},
            {"gb-lon-westminster", "GB", "Westminster", "Westminster, London SW1A 1AA, UK", 51.4995, -0.1248},
            {"gb-man-piccadilly", "GB", "Piccadilly Gardens", "Piccadilly Gardens, Manchester M1 1RG, UK", 53.4809, -2.2374},
            {"gb-edi-royalmile", "GB", "Royal Mile", "Royal Mile, Edinburgh EH1 1RE, UK", 55.9497, -3.1904},
    };

    private final Context context;

    KnownPlacesClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static Place place(Object[] row) {
        return new Place((String) row[0], (String) row[2], (String) row[3], new LatLng((Double) row[4], (Double) row[5]));
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        // Unlike the SDK's service, predictions come only from the fixed list, by case-insensitive
        // substring of name or address: "park" within IN yields Park Street and Koregaon Park, and
        // a blank or null query yields none.
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        for (Object[] row : PLACES) {
            boolean inCountry = request.getCountry() == null || request.getCountry().equalsIgnoreCase((String) row[1]);
            boolean matches = !query.isEmpty() && (((String) row[2]).toLowerCase(Locale.ROOT).contains(query)
                    || ((String) row[3]).toLowerCase(Locale.ROOT).contains(query));
            if (inCountry && matches) {
                predictions.add(new AutocompletePrediction((String) row[0], (String) row[3]));
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Object[] row : PLACES) {
            if (row[0].equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(place(row)));
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Place not found: " + request.getPlaceId())));
    }

    /** Each known place is weighted by nearness to the last known location; none known fails. */
    @SuppressLint("MissingPermission")
    @Override
    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        Location here = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (here == null || location.getTime() > here.getTime())) {
                    here = location;
                }
            }
        }
        if (here == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Current location unknown")));
        }
        List<PlaceLikelihood> likelihoods = new ArrayList<>();
        double total = 0;
        double[] weights = new double[PLACES.length];
        for (int i = 0; i < PLACES.length; i++) {
            float[] metres = new float[1];
            Location.distanceBetween(here.getLatitude(), here.getLongitude(), (Double) PLACES[i][4], (Double) PLACES[i][5], metres);
            // Every listed place is returned, however far, weighted 1/(1+km) and then scaled so
            // the weights sum to 1, in place of the service's own estimate; a place 0 km away
            // weighs 1 and one 9 km away weighs 0.1 before scaling.
            weights[i] = 1.0 / (1.0 + metres[0] / 1000.0);
            total += weights[i];
        }
        for (int i = 0; i < PLACES.length; i++) {
            likelihoods.add(new PlaceLikelihood(place(PLACES[i]), weights[i] / total));
        }
        return Tasks.forResult(new FindCurrentPlaceResponse(likelihoods));
    }
}
