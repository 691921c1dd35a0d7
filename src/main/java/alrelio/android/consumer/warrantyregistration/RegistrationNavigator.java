/*
 * Turns the system close-dialogs broadcast into home and recent-apps callbacks on a
 * RegistrationNavigationListener. startListening and stopListening register and unregister a
 * single receiver on the given context, and a flag guards both so the calls can repeat. The
 * listener may be set or changed at any time, because the receiver reads it on each broadcast.
 */
package alrelio.android.consumer.warrantyregistration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the system's close-dialogs broadcast, which carries the reason "homekey" for the home
 * key and "recentapps" for the tab switcher, and passes those presses on to its listener.
 */
public class RegistrationNavigator {

    private static final String EXTRA_REASON = "reason";
    private static final String REASON_HOME = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    private final Context context;
    private RegistrationNavigationListener listener;
    private boolean listening;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(EXTRA_REASON);
            // Broadcasts with no reason, or that arrive while no listener is set, are dropped; any
            // other reason falls through both branches unmatched.
            if (listener == null || reason == null) return;
            if (REASON_HOME.equals(reason)) {
                listener.onHomeNavigationPressed();
            } else if (REASON_RECENT_APPS.equals(reason)) {
                listener.onTabSwitcherPressed();
            }
        }
    };

    public RegistrationNavigator(Context context) {
        this.context = context;
    }

    public void setListener(RegistrationNavigationListener listener) {
        this.listener = listener;
    }

    public void startListening() {
        if (!listening) {
            // The flag keeps a second call from registering the same receiver twice.
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            listening = true;
        }
    }

    public void stopListening() {
        // The flag keeps unregisterReceiver from being called on a receiver that is not
        // registered, which would throw IllegalArgumentException.
        if (listening) {
            context.unregisterReceiver(receiver);
            listening = false;
        }
    }
}
