/*
 * Stand-in for Google-Directions-Android (com.github.jd-alexander:library), which no registry serves:
 * the route request task and its travel modes.
 */
package com.directions.route;

import android.os.AsyncTask;

import java.util.ArrayList;

public abstract class AbstractRouting extends AsyncTask<Void, Void, ArrayList<Route>> {
    public enum TravelMode {
        DRIVING
    }
}
