/*
 * Forwards every broadcast it receives, whatever its action, to one optional listener; with no
 * listener set, broadcasts are ignored. setListener replaces any earlier listener.
 */
package alrelio.android.consumer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private NetworkEvents.Listener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null)
            listener.onNetworkChanged();
    }

    public void setListener(NetworkEvents.Listener listener) {
        this.listener = listener;
    }

}
