package alrelio.android.consumer.util

import android.app.Activity
import android.content.Context
import alrelio.android.consumer.data.DataManager

class DefaultHandlers {


    companion object{

        @JvmField
        val noOpCallbacks = object : TrackingCallbacks{
            override fun finishOnboarding(context: Activity,
                                          canReadDevice: Boolean,
                                          finishActivity: Runnable,
                                          alrelioPref: DataManager) {

            }

            override fun initTracker(context: Context,
                                     appId: String,
                                     apiTracker: ArrayList<String>,
                                     consumer: androidx.core.g.a_2<Boolean>) {
            }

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
}
