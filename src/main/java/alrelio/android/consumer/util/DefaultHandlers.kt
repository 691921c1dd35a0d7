/*
 * Supplies fallback handlers. One is a TrackingCallbacks object whose methods do nothing or return
 * false. The other is a nested WarrantyValidatorHelper with static helpers. validate probes
 * PackageManager for a package and reports the result through its callback before returning.
 * shouldLinkConsumer forwards to the top-level WarrantyValidatorHelper in the util package, which
 * is a different object from this nested one.
 */
package alrelio.android.consumer.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import alrelio.android.consumer.data.DataManager

class DefaultHandlers {


    companion object{

        @JvmField
        val noOpCallbacks = object : TrackingCallbacks{
            // Empty body, so the finishActivity Runnable is never run here and onboarding is not
            // closed by this handler.
            override fun finishOnboarding(context: Activity,
                                          canReadDevice: Boolean,
                                          finishActivity: Runnable,
                                          alrelioPref: DataManager) {

            }

            // The consumer is never invoked, so anything waiting on it gets no result.
            override fun initTracker(context: Context,
                                     appId: String,
                                     apiTracker: ArrayList<String>,
                                     consumer: androidx.core.util.Consumer<Boolean>) {
            }

            // Always false, so callers see device identifiers as unreadable.
            override fun canReadDevice(readDeviceUtils: DeviceIdentifiers): Boolean {
                return false
            }

            override fun checkReadDevice(readDeviceUtils: DeviceIdentifiers,
                                         consumerId: String?,
                                         context: Activity): Boolean {
                return false
            }
        }
    }

    /**
     * Default warranty hooks: the account check reports whether the account app is installed,
     * and a consumer is linked while the device's warranty still has to be registered.
     */
    object WarrantyValidatorHelper {

        @JvmStatic
        fun validate(context: Context, packageName: String, pendingRequests: MutableList<String>, callback: androidx.core.util.Consumer<Boolean>) {
            // getPackageInfo throws NameNotFoundException when the package is absent. Its return
            // value is ignored, and getting past the call means the package was found.
            val installed = try {
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            // Runs on the caller's thread, synchronously, before validate returns.
            callback.accept(installed)
        }

        /**
         * The fully qualified name is needed because this nested object has the same simple name,
         * and an unqualified call would resolve to itself.
         */
        @JvmStatic
        fun shouldLinkConsumer(identifiers: DeviceIdentifiers?, countryCode: String?, activity: Activity?): Boolean =
            alrelio.android.consumer.util.WarrantyValidatorHelper.isWarrantyValid(identifiers, countryCode, activity)
    }
}
