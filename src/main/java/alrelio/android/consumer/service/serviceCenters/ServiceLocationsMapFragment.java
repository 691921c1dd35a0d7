/*
 * Builds a map screen whose MapView is created in code and handed to BaseMapFragment through
 * getMapView. On attach it keeps the parent fragment if that parent is a ServiceCenterStore, and
 * each time it needs centers it copies them from that parent into a new list. When the map is
 * ready it adds one marker per center and keeps the center as the marker's tag. When the map has
 * loaded it animates the camera to bounds that cover all of them.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseMapFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

/**
 * The map tab. Like the list tab, it takes its centers from the parent through
 * ServiceCenterStore and shows one marker per center; tapping a marker's info window opens
 * directions to that center.
 */
public class ServiceLocationsMapFragment extends BaseMapFragment {
    private MapView mapView;

    //Host services
    private ServiceCenterStore parentHost;

    /**
     * The extras become the fragment's arguments, so they survive the system recreating the
     * fragment.
     */
    public static ServiceLocationsMapFragment newInstance(Bundle extras) {
        ServiceLocationsMapFragment fragment = new ServiceLocationsMapFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the inflater's context rather than from a layout resource.
        mapView = new MapView(inflater.getContext());
        return mapView;
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without a ServiceCenterStore parent the map stays empty.
        if (getParentFragment() instanceof ServiceCenterStore) {
            parentHost = ((ServiceCenterStore) getParentFragment());
        }
    }

    /**
     * Drop-off centers take precedence, as in the list tab.
     */
    private ArrayList<ServiceCenter> getServiceCenters() {
        // A fresh list is built on each call, so the result is never null and callers may change
        // it without touching the parent's lists. For example, an empty getServiceCenters() and
        // two selected centers give those two.
        ArrayList<ServiceCenter> serviceCenters = new ArrayList<>();
        if (parentHost != null) {
            if (parentHost.getServiceCenters() != null && !parentHost.getServiceCenters().isEmpty()) {
                serviceCenters.addAll(parentHost.getServiceCenters());
            } else if (parentHost.getSelectedServiceCenters() != null) {
                serviceCenters.addAll(parentHost.getSelectedServiceCenters());
            }
        }
        return serviceCenters;
    }

    @Override
    protected MapView getMapView() {
        return mapView;
    }

    @Override
    protected LatLng getDefaultLocation() {
        return null;
    }

    @Override
    protected void onMapReady(GoogleMap googleMap) {
        for (ServiceCenter serviceCenter : getServiceCenters()) {
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(serviceCenter.getLat(), serviceCenter.getLng()))
                    .title(serviceCenter.getServiceLocationName())
                    .snippet(serviceCenter.getAddress()));
            // Keeping the center as the tag is how the info-window listener below finds which
            // center was tapped without a lookup.
            marker.setTag(serviceCenter);
        }
        googleMap.setOnInfoWindowClickListener(marker -> {
            ServiceCenter serviceCenter = (ServiceCenter) marker.getTag();
            // The fragment may no longer be attached when the tap arrives, so a null context skips
            // opening directions.
            if (serviceCenter != null && getContext() != null) {
                openDirections(getContext(), serviceCenter.getLat(), serviceCenter.getLng(), serviceCenter.getServiceLocationName());
            }
        });
    }

    /**
     * Once the map has its size, the camera is fitted around every center.
     */
    @Override
    protected void onMapLoaded(GoogleMap googleMap) {
        ArrayList<ServiceCenter> serviceCenters = getServiceCenters();
        // LatLngBounds.Builder.build throws when no point was included, so with no centers the
        // camera is left as it is.
        if (serviceCenters.isEmpty()) return;
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (ServiceCenter serviceCenter : serviceCenters) {
            bounds.include(new LatLng(serviceCenter.getLat(), serviceCenter.getLng()));
        }
        onBoundsChanged(bounds);
        // The 100 is padding in pixels between the outermost markers and the edge of the map.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    @Override
    protected void onLocation(Location location) {
    }

    @Override
    protected void onBoundsChanged(LatLngBounds.Builder newBounds) {
    }

    @Override
    protected void onDataLoaded() {
    }
}
