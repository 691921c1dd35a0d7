/*
 * Stand-in for the CleverTap SDK (com.clevertap.android:clevertap-android-sdk): app session tracking,
 * which records nothing here.
 */
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {
    public static synchronized void register(Application application) {
        CleverTapAPI.getDefaultInstance(application);
    }
}
