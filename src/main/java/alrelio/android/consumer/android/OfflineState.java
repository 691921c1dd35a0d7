/*
 * Static, process-wide connectivity status made of a flag and a numeric state, which setEnabled
 * and refreshState keep in step and which the UI helpers read to pick a status message and icon.
 * AlrelioApp's onNetworkChanged sets the flag on each connectivity broadcast.
 */
package alrelio.android.consumer.android;

import android.content.Context;

import com.orhanobut.logger.Logger;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.config.ManufacturerChecks;

public class OfflineState {
    /**
     * Starts true with state 1, so the app counts as online until a broadcast sets the flag
     * otherwise.
     */
    private static boolean enabled = true;
    // 1: normal, 2: refreshing data, 3: offline
    private static int state = 1;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        OfflineState.enabled = enabled;
        if (enabled)
            state = 1;
        else
            state = 3;
    }

    public static int getState() {
        return state;
    }

    /**
     * Accepts any int; setState(2) shows the refreshing message until setEnabled or refreshState
     * maps the flag back to 1 or 3.
     */
    public static void setState(int state) {
        OfflineState.state = state;
    }

    public static void refreshState() {
        if (enabled)
            state = 1;
        else
            state = 3;
    }

    /**
     * Reads only the brand flags and input, not enabled; for example, input true with every flag
     * false returns false.
     */
    public static boolean isEnabledAnd(boolean input) {
        return hasAnyFeature() && input;
    }

    public static boolean hasAnyFeature() {
        return ManufacturerChecks.isDefaultBrand
                || ManufacturerChecks.isSmartphoneBrand
                || ManufacturerChecks.isElectronicsBrand
                || ManufacturerChecks.isApplianceBrand
                || ManufacturerChecks.isMobileBrand
                || ManufacturerChecks.isComputerBrand
                || ManufacturerChecks.isCoveragePartner
                || ManufacturerChecks.isHandsetBrand
                || ManufacturerChecks.isResalePartner
                || ManufacturerChecks.isScreenProtectionPartner;
    }

    public static String getStatusMessage(Context context) {
        // State 1 or any unlisted value falls through to the empty string.
        switch (state) {
            case 3:
                return context.getString(R.string.you_seem_to_be_offline);
            case 2:
                return context.getString(R.string.refreshing_data);
        }
        return "";
    }

    public static int getStatusIcon() {
        // Only state 3 yields a drawable; 2 and every other value give 0.
        switch (state) {
            case 3:
                return R.drawable.warning;
            case 2:
                return 0;
        }
        return 0;
    }

    public static boolean logStateChange(int previousState) {
        // Returns true for any previous state other than 1, for example 2 or 3.
        Logger.i("Previous State: " + previousState, new Object[0]);
        return previousState != 1;
    }
}
