/*
 * Thin wrappers over android.util.Log that pass the same tag and message.
 */
package com.bytedance.ttgame.framework.gbridge.plugin;

import android.util.Log;

/**
 * The bridge's log, written to logcat.
 */
public final class SdkLog {
    private SdkLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * With no args the format is logged as is, so a lone % in it cannot break String.format.
     */
    public static void v(String tag, String format, Object... args) {
        Log.v(tag, args.length == 0 ? format : String.format(format, args));
    }
}
