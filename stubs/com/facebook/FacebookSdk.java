/*
 * Stand-in for the Facebook SDK's entry: it keeps the application context it is started with and
 * the auto-init setting it is given.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;
    private static volatile boolean autoInitEnabled = true;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Gives null before sdkInitialize here; the Facebook SDK throws instead.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setAutoInitEnabled(boolean flag) {
        autoInitEnabled = flag;
    }

    public static boolean getAutoInitEnabled() {
        return autoInitEnabled;
    }
}
