package alrelio.android.consumer;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part of Google Play services: the phone the app runs on has them installed and up
 * to date, which the library checks by the installed package's signature. Both checks answer so:
 * the app's own, and the one (with a least version) made before an API client (SMS retriever,
 * location) connects, whose failure shows Play services' error dialog over the screen.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
