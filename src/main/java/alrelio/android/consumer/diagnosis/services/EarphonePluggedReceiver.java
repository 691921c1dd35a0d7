/*
 * Listens for headset plug broadcasts and reads the integer "state" extra. A value of 0 notifies
 * the listener of an unplug, 1 is only logged, and any other value, including -1 when the extra is
 * missing, is logged as unknown.
 */
package alrelio.android.consumer.diagnosis.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

public class EarphonePluggedReceiver extends BroadcastReceiver {

    private HeadsetUnplugListener listener;

    /**
     * Leaves listener null, so unplug events are only logged.
     */
    public EarphonePluggedReceiver() {
    }

    public EarphonePluggedReceiver(HeadsetUnplugListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts with no action, or with any other action, are ignored.
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {

            switch (intent.getIntExtra("state", -1)) {

                case 0:

                    Logger.d("Headset is unplugged");

                    if (listener != null) {
                        listener.onHeadsetUnplugged();
                    }

                    break;

                case 1:

                    Logger.d("Headset is plugged");

                    break;

                default:

                    Logger.d("I have no idea what the headset state is");
                    break;
            }
        }
    }

    public interface HeadsetUnplugListener {

        void onHeadsetUnplugged();
    }
}
