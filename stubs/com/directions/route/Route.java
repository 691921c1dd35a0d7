/*
 * Stand-in for Google-Directions-Android (com.github.jd-alexander:library), which no registry serves:
 * one route, as the points of its polyline.
 */
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Route {
    private final List<LatLng> points;

    Route(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
