/*
 * Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry serves. Keeps
 * the user keys that crash reports would carry; nothing is reported outward.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static String userIdentifier = "";
    private static String userEmail = "";
    private static String userName = "";

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    public static void setUserName(String name) {
        userName = name;
    }
}
