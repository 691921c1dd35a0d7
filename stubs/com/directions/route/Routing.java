/*
 * Stand-in for Google-Directions-Android (com.github.jd-alexander:library), which no registry serves.
 * The Google Directions service can't be reached here, so the route is the straight path through
 * the waypoints, in order.
 */
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Routing extends AbstractRouting {
    private final RoutingListener listener;
    private final List<LatLng> waypoints;

    private Routing(Builder builder) {
        this.listener = builder.listener;
        this.waypoints = builder.waypoints;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) listener.onRoutingStart();
    }

    @Override
    protected ArrayList<Route> doInBackground(Void... voids) {
        ArrayList<Route> routes = new ArrayList<>();
        if (waypoints.size() >= 2) {
            routes.add(new Route(waypoints));
        }
        return routes;
    }

    @Override
    protected void onPostExecute(ArrayList<Route> routes) {
        if (listener == null) return;
        if (routes.isEmpty()) {
            listener.onRoutingFailure(new RouteException("A route needs at least two waypoints"));
        } else {
            listener.onRoutingSuccess(routes, 0);
        }
    }

    public static class Builder {
        private RoutingListener listener;
        private List<LatLng> waypoints = new ArrayList<>();

        /**
         * The mode is ignored and not stored, unlike the library, which puts it in the Directions
         * request, so every mode gives the same straight path.
         */
        public Builder travelMode(TravelMode travelMode) {
            return this;
        }

        public Builder withListener(RoutingListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder waypoints(LatLng... points) {
            this.waypoints = new ArrayList<>(Arrays.asList(points));
            return this;
        }

        public Routing build() {
            return new Routing(this);
        }
    }
}
