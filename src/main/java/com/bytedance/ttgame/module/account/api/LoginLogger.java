/*
 * Static helpers that write login errors to the Android log at error level, with the path data
 * folded into the logged text.
 */
package com.bytedance.ttgame.module.account.api;

import android.util.Log;

import com.bytedance.ttgame.main.internal.log.GLogPathData;

/**
 * The login flow's error log: each entry names where in the flow it was written.
 */
public final class LoginLogger {
    private LoginLogger() {
    }

    public static void e(String tag, String msg, GLogPathData path) {
        // The path comes first, so each line reads as location and then message; a null path
        // prints as "null".
        Log.e(tag, path + " " + msg);
    }

    public static void e(String tag, Throwable throwable, GLogPathData path) {
        // path must not be null here, because toString is called on it.
        Log.e(tag, path.toString(), throwable);
    }
}
