/*
 * Runs the GPS diagnosis and collects satellite and address details into a GPSEvent stored on the
 * feature. start only records status 3 with a fixed message; the real test is fetchLocation. When
 * the view reports GPS on and fine permission is held, it registers a satellite listener and gps
 * provider updates, then asks the LocationFinder to locate. When the finder answers through
 * onLocationFound or onLocationUnavailable, awaitGpsResult waits up to 5 seconds if no satellite
 * status has arrived yet. reportGpsResult then unregisters every listener and reports the address
 * text as finished. pendingStatus carries the visible flag across the asynchronous lookup.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import java.util.Iterator;
import java.util.List;

import alrelio.android.consumer.common.address.LocationFinder;
import alrelio.android.consumer.common.address.PlaceSuggestion;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.GPSEvent;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FallbackValue;

/**
 * Class responsible for checking whether the gps is enabled and collecting location and satellite details.
 */
public class GpsCheck implements GpsStatus.Listener, LocationListener, LocationFinder.LocationCallback, DiagnosisContracts.VisibilityListener {
    private final Context context;
    private final DiagnosisContracts.DiagnosisView callback;
    private final DiagnosisFeature feature;
    private LocationManager locationManager;
    /**
     * Always this; used when removing the listeners in reportGpsResult.
     */
    private final GpsCheck self;
    /**
     * Set by either satellite callback. Once true, awaitGpsResult reports at once instead of
     * waiting.
     */
    private boolean gotSatelliteStatus;
    /**
     * Reuses the feature's existing event so earlier fields survive. The cast in the constructor
     * needs that event to be a GPSEvent.
     */
    private final GPSEvent gpsEvent;
    private DataManager dataRepository;
    private LocationFinder locator;
    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    /**
     * Holds the visible flag from fetchLocation until the locator reports. It is unboxed in
     * awaitGpsResult, so a locator result must follow a fetchLocation call.
     */
    private Boolean pendingStatus;
    private Handler handler;
    private Runnable timeoutRunnable;
    /**
     * False from start until reportGpsResult, and passed to onGpsChecked each time.
     */
    private boolean finished;
    private com.google.android.gms.location.LocationCallback fusedCallback;
    /**
     * Satellite status from API 24 on, as onGpsStatusChanged reads it on older ones: the platform
     * refuses GpsStatus listeners above API 30.
     */
    private final Object gnssCallback = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? null : new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            // One line per satellite: index, svid, usedInFix, C/N0, azimuth, elevation, for
            // example "0: 12,true,35.0,120.0,45.0\n ". Each update replaces the previous text.
            StringBuilder strGpsStats = new StringBuilder();
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                strGpsStats.append(i).append(": ").append(status.getSvid(i)).append(",").append(status.usedInFix(i)).append(",")
                        .append(status.getCn0DbHz(i)).append(",").append(status.getAzimuthDegrees(i)).append(",")
                        .append(status.getElevationDegrees(i)).append("\n ");
            }
            gpsEvent.setSatelliteInfo(String.valueOf(strGpsStats));
            feature.setEvent(gpsEvent);
            gotSatelliteStatus = true;
        }
    };

    public GpsCheck(DiagnosisContracts.DiagnosisView view, DiagnosisFeature feature, Context context, DataManager dataRepository) {
        this.context = context;
        this.callback = view;
        this.feature = feature;
        this.dataRepository = dataRepository;
        self = this;
        gotSatelliteStatus = false;
        if (feature.getEvent() != null) {
            gpsEvent = (GPSEvent) feature.getEvent();
        } else {
            gpsEvent = new GPSEvent();
        }
    }

    @Override
    public void start() {
        finished = false;
        // Status 3 with the no-internet message is what start reports, with finished false.
        // Location is tested only through fetchLocation.
        feature.setStatus(3);
        gpsEvent.setStatus(feature.getStatus());
        gpsEvent.setMessage("No internet, could not be tested");
        feature.setEvent(gpsEvent);
        callback.onGpsChecked(buildAddressText(), finished);
    }

    @Override
    public void fetchLocation(boolean visible) {
        // When not visible the call comes on a thread that may lack a Looper, which Handler and
        // requestLocationUpdates need. Looper.prepare throws if the thread already has one; that
        // exception is caught and logged.
        if (!visible) {
            try {
                Looper.prepare();
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e, e.getMessage());
            }
        }

        com.orhanobut.logger.Logger.d((Object) "checkGpsStatus");
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // callback.isGpsProviderEnabled decides whether GPS is treated as on. When it is false, the event gets
        // status 0 and onGpsDisabled is reported instead of testing.
        if (!callback.isGpsProviderEnabled()) {
            com.orhanobut.logger.Logger.d((Object) "GPS OFF");
            gpsEvent.setStatus(0);
            feature.setEvent(gpsEvent);
            callback.onGpsDisabled();
        } else {
            com.orhanobut.logger.Logger.d((Object) "GPS ON");
            int checkPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                // Satellite listeners are registered before the locator starts, so status can
                // arrive during the address lookup.
                startGpsUpdates();
                com.orhanobut.logger.Logger.d((Object) ("Thread before " + Thread.currentThread().getId()));
                if (locator == null) {
                    initLocator();
                }
                // Set before the locate call in case the locator answers synchronously.
                pendingStatus = visible;
                // The activity is passed only when visible; otherwise null.
                locator.checkPermissionAndLocate(locationClient, visible ? callback.getActivity() : null);
            } else {
                com.orhanobut.logger.Logger.d((Object) "No GPS permission");
                // Without fine permission the check passes at once, with no satellite or location
                // data.
                reportGpsResult(visible);
            }
        }
    }

    @Override
    public void requestGpsEnable() {
        if (locator == null) {
            initLocator();
        }
        locator.start();
    }

    private void initLocator() {
        // The same flag decides in onLocationServicesOk whether fused updates are requested.
        int mode = AppUtils.getDefaultFlag();
        locator = LocationFinder.create(mode, this);
        // The fused location client is only used in mode 1
        if (mode == 1) {
            locationClient = new FusedLocationProviderClient(context);
            createLocationRequest();
        }
    }

    /**
     * Asks for high accuracy every 10 seconds. In any mode other than 1 this never runs, and
     * getLocationRequest returns null.
     */
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * If satellites were already seen, it reports now. Otherwise, when visible, a Handler on the
     * current thread reports after 5000 ms; when not visible, a new thread sleeps 5000 ms and then
     * reports.
     */
    private void awaitGpsResult(boolean visible) {
        com.orhanobut.logger.Logger.d((Object) ("Thread after " + Thread.currentThread().getId()));
        if (!gotSatelliteStatus) {
            if (visible) {
                handler = new Handler();
                timeoutRunnable = () -> onActivityGpsResult(visible);
                handler.postDelayed(timeoutRunnable, 5000);
            } else {
                new Thread(() -> onServiceGpsResult(visible)).start();
            }
        } else {
            reportGpsResult(visible);
        }
    }

    private void onActivityGpsResult(boolean visible) {
        com.orhanobut.logger.Logger.d((Object) ("setGpsResult For Activity Thread" + Thread.currentThread().getId()));
        reportGpsResult(visible);
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * The new thread gets its own Looper. After reporting, a quit message is posted and loop runs,
     * so messages posted during reportGpsResult are handled before the loop ends.
     */
    private void onServiceGpsResult(boolean visible) {
        Looper.prepare();
        com.orhanobut.logger.Logger.d((Object) ("setGpsResult For Service Thread" + Thread.currentThread().getId()));
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
        }
        reportGpsResult(visible);
        new Handler().post(() -> Looper.myLooper().quit());
        Looper.loop();
    }

    /**
     * Always passes with status 1, whether or not satellites were seen. locationManager must
     * already be set, which fetchLocation does before any path reaches here.
     */
    private void reportGpsResult(boolean visible) {
        finished = true;
        feature.setStatus(1);
        gpsEvent.setStatus(feature.getStatus());
        feature.setEvent(gpsEvent);
        // The listener removed matches the one chosen at construction: the GNSS callback from API
        // 24 on, otherwise the GpsStatus listener.
        if (gnssCallback != null) {
            locationManager.unregisterGnssStatusCallback((GnssStatus.Callback) gnssCallback);
        } else {
            locationManager.removeGpsStatusListener(self);
        }
        locationManager.removeUpdates(self);
        // Fused updates are removed only if onLocationServicesOk started them.
        if (locationClient != null && fusedCallback != null) {
            locationClient.removeLocationUpdates(fusedCallback);
        }
        callback.onGpsChecked(buildAddressText(), finished);
    }

    /**
     * With address type "T", address "A", landmark "L" and zip "Z" this gives "<b>T</b> - A,L
     * (Z)". Each null part is left out, and all null gives an empty string.
     */
    private String buildAddressText() {
        String addressText = "";
        if (gpsEvent != null) {
            if (gpsEvent.getAddressType() != null) {
                addressText = "<b>" + gpsEvent.getAddressType() + "</b> - ";
            }
            addressText = addressText +
                    (gpsEvent.getAddress() != null ? gpsEvent.getAddress() + "," : "") +
                    (gpsEvent.getLandmark() != null ? gpsEvent.getLandmark() : "") +
                    (gpsEvent.getZipcode() != null ? " (" + gpsEvent.getZipcode() + ")" : "");
        }
        return addressText;
    }

    /**
     * The caller must hold fine location permission, and fetchLocation checks it before calling.
     */
    @SuppressLint("MissingPermission")
    private void startGpsUpdates() {
        if (gnssCallback != null) {
            locationManager.registerGnssStatusCallback((GnssStatus.Callback) gnssCallback);
        } else {
            locationManager.addGpsStatusListener(this);
        }
        // minTime 0 and minDistance 0 request fixes as often as the provider gives them.
        // onLocationChanged ignores them; the request keeps the gps provider running while
        // satellite status is collected.
        if (locationManager.getAllProviders().contains("gps")) {
            locationManager.requestLocationUpdates("gps", 0, 0, this);
        }
    }

    @Override
    public void onGpsStatusChanged(int event) {
        com.orhanobut.logger.Logger.d((Object) ("onGpsStatusChanged Thread " + Thread.currentThread().getId()));
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // Same format as the GNSS callback, but with PRN and SNR from the older GpsSatellite
            // API.
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            StringBuilder strGpsStats = new StringBuilder();
            if (gpsStatus != null) {
                int i = 0;
                Iterable<GpsSatellite> satellites = gpsStatus.getSatellites();
                Iterator<GpsSatellite> satI = satellites.iterator();

                while (satI.hasNext()) {
                    GpsSatellite gpsS = satI.next();
                    strGpsStats.append(i++)
                            .append(": ")
                            .append(gpsS.getPrn()).append(",")
                            .append(gpsS.usedInFix()).append(",")
                            .append(gpsS.getSnr()).append(",")
                            .append(gpsS.getAzimuth()).append(",")
                            .append(gpsS.getElevation()).append("\n ");
                }
            }
            if (gpsEvent != null && feature != null) {
                gpsEvent.setSatelliteInfo(String.valueOf(strGpsStats));
                feature.setEvent(gpsEvent);
            }
            com.orhanobut.logger.Logger.d((Object) ("strGpsStats " + strGpsStats));
        }
        // Set even without permission, so a later awaitGpsResult reports without waiting.
        gotSatelliteStatus = true;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    @Override
    public Context getContext() {
        return FallbackValue.of(callback.getActivity(), context).get();
    }

    @Override
    public void onLocationServicesOk() {
        // Fused updates start only in mode 1 with both location permissions. The LocationCallback
        // ignores every result, and the null Looper uses the calling thread's.
        if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            if (AppUtils.getDefaultFlag() == 1) {
                fusedCallback = new com.google.android.gms.location.LocationCallback();
                locationClient.requestLocationUpdates(locationRequest, fusedCallback, null);
            }
        }
    }

    @Override
    public void showLocationServicesError() {

    }

    @Override
    public void onLocationFound(double latitude, double longitude, List<? extends Address> addresses, String pinCode) {
        // Only the first address is used, so the list must be non-empty.
        gpsEvent.setLandmark(locator.joinAddressLines(addresses.get(0)));
        gpsEvent.setLng(String.valueOf(longitude));
        gpsEvent.setLat(String.valueOf(latitude));
        com.orhanobut.logger.Logger.d((Object) ("pincode " + pinCode));
        gpsEvent.setZipcode(pinCode);
        awaitGpsResult(pendingStatus);
        pendingStatus = null;
    }

    @Override
    public void onLocationUnavailable() {
        // With no location, the result still goes through the same wait so satellite data can
        // arrive before reporting.
        awaitGpsResult(pendingStatus);
        pendingStatus = null;
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void setQueryText(String query) {
        callback.hideLoading();
    }

    @Override
    public void showSuggestions(List<PlaceSuggestion> places) {

    }

    @Override
    public void setAddress(Address address) {

    }

    @Override
    public void showMessage(String message, boolean success) {
        callback.showMessage(message, success);
    }

    @Override
    public void clearUserSession() {
        callback.clearUserSession();
    }

    @Override
    public DataManager getSettings() {
        return dataRepository;
    }
}
