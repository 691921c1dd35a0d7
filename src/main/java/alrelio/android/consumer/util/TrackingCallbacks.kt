/*
 * Contract for tracking hooks around onboarding and device-identifier access.
 * DefaultHandlers.noOpCallbacks implements it with empty bodies and false results. initTracker
 * reports its outcome through the Consumer rather than a return value.
 */
package alrelio.android.consumer.util

import android.app.Activity
import android.content.Context
import alrelio.android.consumer.data.DataManager

interface TrackingCallbacks {

    /**
     * The Runnable is handed over for the implementation to run. The no-op implementation never
     * runs it.
     */
    fun finishOnboarding(activity: Activity, readPhoneState: Boolean, finishOnboarding: Runnable, alrelioPref: DataManager)

    //init tracker
    fun initTracker(context: Context, consumerId: String, featureList: ArrayList<String>, consumerTrackingCallbacks: androidx.core.util.Consumer<Boolean>)

    //check can read device id
    fun canReadDevice(readDeviceUtils: DeviceIdentifiers): Boolean

    //check if read device
    fun checkReadDevice(readDeviceUtils: DeviceIdentifiers, consumerId: String?, activity: Activity): Boolean
}
