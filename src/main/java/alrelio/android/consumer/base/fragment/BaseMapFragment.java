/*
 * Base for fragments that host a Google Maps MapView. Each fragment lifecycle callback is
 * forwarded to the view from getMapView(). Once the map is ready, it is moved to the default
 * location, given a loaded callback and handed to the subclass. getMapView() is called again in
 * every callback, so it must keep returning the same view, and a null return skips the forwarding.
 * The static helper opens directions, trying a navigation URI first and a geo URI second.
 */
package alrelio.android.consumer.base.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Locale;

/**
 * A BaseFragment that shows a map: it drives the lifecycle of {@link #getMapView()} and tells
 * the subclass when the map is ready and loaded.
 */
public abstract class BaseMapFragment extends BaseFragment {

    /**
     * Opens turn-by-turn directions to the given point in a maps app.
     */
    public static void openDirections(Context context, double latitude, double longitude, String title) {
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale. For
        // example, 12.5 and 77.25 become google.navigation:q=12.500000,77.250000, since %f gives
        // six decimals.
        Uri uri = Uri.parse(String.format(Locale.ENGLISH, "google.navigation:q=%f,%f", latitude, longitude));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app takes the navigation URI, a geo URI with the title encoded as its label
            // is tried. If no app takes that either, the call quietly does nothing.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:0,0?q=" + latitude + "," + longitude + "(" + Uri.encode(title) + ")")));
            } catch (ActivityNotFoundException ignored) {
                // No maps app is available on this device.
            }
        }
    }

    /**
     * The map to drive, or null when the screen shows none.
     */
    protected abstract MapView getMapView();

    /**
     * Where the map starts, or null to leave it where it is.
     */
    protected abstract LatLng getDefaultLocation();

    protected abstract void onMapReady(GoogleMap googleMap);

    protected abstract void onMapLoaded(GoogleMap googleMap);

    protected abstract void onLocation(Location location);

    protected abstract void onBoundsChanged(LatLngBounds.Builder newBounds);

    protected abstract void onDataLoaded();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MapView mapView = getMapView();
        // Without a map view, no map setup runs and getMapAsync is never called.
        if (mapView == null) return;
        mapView.onCreate(savedInstanceState);
        // The map arrives later in this callback. The camera moves before the subclass sees the
        // map, so onMapReady can still move it elsewhere.
        mapView.getMapAsync(googleMap -> {
            if (getDefaultLocation() != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(getDefaultLocation()));
            }
            // The loaded callback is registered before onMapReady runs. Both run on the main
            // thread, so onMapLoaded cannot fire until onMapReady has returned.
            googleMap.setOnMapLoadedCallback(() -> onMapLoaded(googleMap));
            onMapReady(googleMap);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getMapView() != null) getMapView().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMapView() != null) getMapView().onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the map before super, the mirror of start and resume, which forward
        // after super.
        if (getMapView() != null) getMapView().onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (getMapView() != null) getMapView().onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getMapView() != null) getMapView().onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (getMapView() != null) getMapView().onLowMemory();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed together with the fragment's view, because a new view and a new
        // MapView come with the next onViewCreated.
        if (getMapView() != null) getMapView().onDestroy();
        super.onDestroyView();
    }
}
