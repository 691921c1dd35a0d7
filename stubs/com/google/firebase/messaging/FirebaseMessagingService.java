/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose service can't
 * be reached here. A service that receives pushes and new tokens; nothing delivers them but a
 * direct call.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
