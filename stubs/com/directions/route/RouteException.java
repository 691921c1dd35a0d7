/*
 * Stand-in for Google-Directions-Android (com.github.jd-alexander:library), which no registry serves:
 * a failed route request.
 */
package com.directions.route;

public class RouteException extends Exception {
    public RouteException(String message) {
        super(message);
    }
}
