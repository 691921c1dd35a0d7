package alrelio.android.consumer.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import alrelio.android.consumer.util.AppUtils;

/**
 * Network state: whether a network is up (isConnected), and whether the system has seen that
 * network reach the internet (hasInternet, for the context last passed to isConnected).
 */
public final class ConnectivityUtils {

    private static Context appContext;

    private ConnectivityUtils() {
    }

    public static boolean isConnected(Context context) {
        if (context == null) return false;
        appContext = context.getApplicationContext();
        return AppUtils.isNetworkAvailable(context);
    }

    public static boolean hasInternet() {
        if (appContext == null) return false;
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
