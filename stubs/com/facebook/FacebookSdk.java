/*
 * Stand-in for the Facebook SDK's FacebookSdk: keeps the auto-init setting it is given.
 */
package com.facebook;

public final class FacebookSdk {
    private static volatile boolean autoInitEnabled = true;

    public static void setAutoInitEnabled(boolean flag) {
        autoInitEnabled = flag;
    }

    public static boolean getAutoInitEnabled() {
        return autoInitEnabled;
    }

    private FacebookSdk() {
    }
}
