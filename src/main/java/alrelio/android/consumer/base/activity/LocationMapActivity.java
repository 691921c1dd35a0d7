/*
 * Base activity that combines a map view, device location updates and route drawing. Subclasses
 * supply the layout, the MapView, the route origin, the route bounds, loading and permission
 * handling. The final onCreate sets the layout and runs applyMode, which builds the LocationFinder
 * and, in mode 1, the fused location client, request and callback. It then forwards creation to
 * the MapView and finally calls onCreateExtra. The map and a route result arrive asynchronously
 * and in either order. onRoutingSuccess draws at once if the map is ready, or parks the polyline
 * for onMapReady. Location updates start in onLocationServicesOk and, when updatesRequested is
 * set, restart in onResume and stop in onPause.
 */
package alrelio.android.consumer.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.directions.route.RouteException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.address.LocationFinder;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionHelper;

public abstract class LocationMapActivity extends BaseActivity implements com.directions.route.RoutingListener,
        LocationFinder.LocationCallback {

    private static final String TAG = "k";

    protected FusedLocationProviderClient locationClient;
    protected LocationFinder controller;
    protected LocationRequest locationRequest;
    protected LocationCallback locationCallback;

    /**
     * Protected and never assigned in this class. When true, onResume restarts and onPause stops
     * location updates.
     */
    protected boolean updatesRequested;
    /**
     * Holds the bounds of the latest route, so onMapReady can still fit the camera if the route
     * came first.
     */
    protected LatLngBounds bounds;
    private GoogleMap googleMap;
    /**
     * Once true, later routes are drawn without moving the camera. This class never resets it.
     */
    protected boolean cameraFitted;
    /**
     * Only the latest route is kept: a second route arriving before the map is ready replaces the
     * first.
     */
    private com.google.android.gms.maps.model.PolylineOptions pendingRoute;

    /**
     * The activity for the map
     *
     * @return The activity
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    abstract protected int getLayoutId();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        applyMode(getMode());
        if (getMode() == 1) {
            if (getMapView() != null)
                getMapView().onCreate(savedInstanceState);
        }
        onCreateExtra(savedInstanceState);
    }

    /**
     * Hook called last in onCreate, after the map view has received onCreate; the default does
     * nothing.
     */
    public void onCreateExtra(final Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (updatesRequested)
            onLocationServicesOk();
        if (getMode() == 1) {
            if (getMapView() != null)
                getMapView().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (updatesRequested)
            stopLocationUpdates();
        if (getMode() == 1) {
            if (getMapView() != null) getMapView().onPause();
        }
    }

    /**
     * The LocationFinder is built from getMode, while visibility and client setup follow the mode
     * argument. onCreate passes getMode, so the two agree there.
     */
    protected synchronized void applyMode(int mode) {
        controller = LocationFinder.create(getMode(), this);
        if (getMapView() != null)
            getMapView().setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        if (mode == 1) {
            locationClient = new FusedLocationProviderClient(this);
            // These fields exist only after this mode 1 branch, and onLocationServicesOk and
            // stopLocationUpdates use them only under the same mode check.
            createLocationRequest();
            setupLocationCallback();
        }
        // Needs controller, which was assigned at the top of this method.
        refreshState();
    }

    //region Location permissions

    protected void requestLocationPermission() {
        PermissionHelper.setCheckEnabled(false);
        // The granted callback hides loading, restarts the controller and, in mode 1, starts
        // locating.
        PermissionHelper.request(this, Manifest.permission.ACCESS_FINE_LOCATION, this::onLocationPermissionGranted);
    }

    private void onLocationPermissionGranted() {
        hideLoading();
        refreshState();

        if (getMode() == 1) {
            bindLocationClient();
        }
    }

    private void bindLocationClient() {
        controller.checkPermissionAndLocate(locationClient, this);
    }

    //endregion

    protected void openNavigation(double latitude, double longitude, String title) {
        String navigationUrl;
        Intent navigationIntent;
        if (AppUtils.isMapsInstalled(context)) {
            String map = "http://maps.google.com/maps?daddr=%f,%f (%s)";
            navigationUrl = String.format(Locale.ENGLISH, map, latitude, longitude, title);
            navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(navigationUrl));
            navigationIntent.setClassName("com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
        } else {
            navigationUrl = "geo:0,0?q=" + latitude + "," + longitude;
            navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(navigationUrl));
        }
        try {
            startActivity(navigationIntent);
        } catch (ActivityNotFoundException ignored) {
            // No maps app is available on this device.
        }
    }

    protected void initMap() {
        if (getMode() == 1) {
            resetTimeline();
        }
    }

    private void resetTimeline() {
        if (getMapView() == null) {
            displayMessage("Map is not available", Snackbar.LENGTH_LONG, true);
            return;
        }
        // The map is delivered asynchronously to onMapReady.
        getMapView().getMapAsync(this::onMapReady);
    }

    /**
     * If a route arrived before the map was ready, it is drawn and its bounds are applied here
     * with no padding.
     */
    private void onMapReady(GoogleMap googleMap) {
        // Stored so later onRoutingSuccess calls draw directly. configureMap and configureMapUi
        // run before any parked route is drawn.
        this.googleMap = googleMap;
        configureMap(googleMap);
        configureMapUi(googleMap);

        if (pendingRoute != null) {
            googleMap.addPolyline(pendingRoute);
            pendingRoute = null;
        }

        if (bounds != null) {
            animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
        }
    }

    protected void animateCamera(CameraUpdate update) {
        // Any exception, such as a NullPointerException if this is called before onMapReady has
        // stored the map, is only logged at debug level, and the camera stays put.
        try {
            googleMap.animateCamera(update);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) "Animate Camera Catch Exception");
        }
    }

    protected void refreshState() {
        controller.start();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // Only request code 1234 is handled. RESULT_OK starts updates, RESULT_CANCELED shows the
        // error, and any other result or request code is ignored.
        switch (requestCode) {
            case 1234:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        onLocationServicesOk();
                        break;
                    case Activity.RESULT_CANCELED:
                        showLocationServicesError();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void setupLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location in each batch is passed on; any others in the result are
                // dropped.
                LocationMapActivity
                        .this.onLocationChanged(locationResult.getLocations().get(0));
            }
        };
    }

    protected void createLocationRequest() {
        // With both intervals at 10000 ms, updates are asked for about every 10 seconds and
        // accepted no faster, at high accuracy.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public DataManager getSettings() {
        return dataManager;
    }

    abstract protected void onLocationChanged(Location location);

    @Override
    public void onLocationServicesOk() {
        // Both fine and coarse permissions are required. If either is missing, the subclass's
        // requestPermissions runs and no updates are registered.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
            return;
        }


        if (getMode() == 1) {
            // locationClient exists only in mode 1, hence the guard.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    protected abstract void requestPermissions();

    protected void stopLocationUpdates() {
        if (getMode() == 1) {
            // Removal needs the same callback instance that was registered, which
            // setupLocationCallback creates once per applyMode.
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    protected abstract MapView getMapView();

    public Activity getActivity() {
        return this;
    }

    /**
     * Read again at every lifecycle step. locationClient, locationRequest and locationCallback
     * exist only if applyMode ran with mode 1.
     */
    protected int getMode() {
        return AppUtils.getDefaultFlag();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own teardown in super.onDestroy.
        if (getMode() == 1) {
            if (getMapView() != null)
                getMapView().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (getMode() == 1) {
            if (getMapView() != null)
                getMapView().onLowMemory();
        }
    }

    /**
     * Also reached from the platform's PersistableBundle overload, which calls this one.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getMode() == 1) {
            if (getMapView() != null) getMapView().onSaveInstanceState(outState);
        }
    }

    protected abstract void configureMap(GoogleMap googleMap);

    protected abstract void configureMapUi(GoogleMap googleMap);

    @Override
    public void onRoutingStart() {

    }

    @Override
    public void onRoutingFailure(RouteException e) {

    }

    /**
     * Draws route i once an origin exists. The camera is fitted only once, with 50 px padding. If
     * the map is not ready, the route and bounds are kept for onMapReady.
     */
    @Override
    public void onRoutingSuccess(ArrayList<com.directions.route.Route> routes, int i) {
        // An empty route list or a null origin means nothing is drawn, and bounds and pendingRoute
        // stay unchanged; i selects which route is drawn.
        if (routes.size() > 0 && getOrigin() != null) {
            com.directions.route.Route route = routes.get(i);
            com.google.android.gms.maps.model.PolylineOptions polylineOptions = new com.google.android.gms.maps.model.PolylineOptions();
            polylineOptions.color(ContextCompat.getColor(this, R.color.colorPrimary));
            polylineOptions.width(16.0F);
            polylineOptions.addAll(route.getPoints());

            // The bounds come from the subclass's addRouteToBounds, not from the polyline points.
            // LatLngBounds.Builder.build throws IllegalStateException if no point was included.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            addRouteToBounds(builder);
            bounds = builder.build();
            if (googleMap != null) {
                googleMap.addPolyline(polylineOptions);
                if (!cameraFitted) {
                    animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                    cameraFitted = true;
                }
            } else {
                pendingRoute = polylineOptions;
            }
        }
    }

    protected void requestRoute(LatLng origin, LatLng destination) {
        // Asks for a driving route between the two points; the result arrives in onRoutingSuccess
        // or onRoutingFailure on this activity.
        new com.directions.route.Routing.Builder()
                .travelMode(com.directions.route.AbstractRouting.TravelMode.DRIVING)
                .withListener(this)
                .waypoints(origin, destination)
                .build()
                .execute();
    }

    protected abstract LatLng getOrigin();

    abstract protected void addRouteToBounds(LatLngBounds.Builder builder);

    @Override
    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    abstract protected void hideLoading();

}
