/*
 * Callback type that NetworkChangeReceiver invokes on each broadcast it receives.
 */
package alrelio.android.consumer.common;

public interface NetworkEvents {

    interface Listener {
        void onNetworkChanged();
    }


}
