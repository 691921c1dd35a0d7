/*
 * Stand-in for Google-Directions-Android (com.github.jd-alexander:library), which no registry serves:
 * the callbacks of a route request.
 */
package com.directions.route;

import java.util.ArrayList;

public interface RoutingListener {
    void onRoutingFailure(RouteException e);

    void onRoutingStart();

    void onRoutingSuccess(ArrayList<Route> routes, int shortestRouteIndex);
}
