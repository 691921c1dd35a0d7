/*
 * Stand-in for the CleverTap SDK (com.clevertap.android:clevertap-android-sdk): whether a push came
 * from CleverTap.
 */
package com.clevertap.android.sdk;

public final class NotificationInfo {
    public final boolean fromCleverTap;

    NotificationInfo(boolean fromCleverTap) {
        this.fromCleverTap = fromCleverTap;
    }

    @Override
    public String toString() {
        return "NotificationInfo{fromCleverTap=" + fromCleverTap + "}";
    }
}
