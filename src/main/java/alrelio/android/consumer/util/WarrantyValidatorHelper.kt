package alrelio.android.consumer.util

import android.app.Activity
import android.content.Intent
import alrelio.android.consumer.common.config.ManufacturerChecks
import alrelio.android.consumer.data.DataManager
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity

/**
 * Warranty registration of this device on warranty builds: a device counts until it is
 * registered on the server ("WarrantyRegisteredOnServer").
 */
class WarrantyValidatorHelper {

    companion object {

        fun isSupported(identifiers: DeviceIdentifiers?): Boolean =
            identifiers != null && (ManufacturerChecks.isWarrantyFlavor || ManufacturerChecks.isDeviceWarrantyFlavor)

        /**
         * True when this device still has to register its warranty in a known country.
         */
        fun isWarrantyValid(identifiers: DeviceIdentifiers?, countryCode: String?, activity: Activity?): Boolean =
            isSupported(identifiers) && !countryCode.isNullOrEmpty() && activity != null
                    && !DataManager(activity).getBoolean("WarrantyRegisteredOnServer")

        /**
         * Opens the registration screen, then hands on to the next step.
         */
        fun showWarrantyScreen(activity: Activity, fromSplash: Boolean, next: Runnable, prefs: DataManager?) {
            activity.startActivity(Intent(activity, WarrantyRegistrationActivity::class.java)
                .putExtra("isFromSplash", fromSplash))
            next.run()
        }
    }
}
