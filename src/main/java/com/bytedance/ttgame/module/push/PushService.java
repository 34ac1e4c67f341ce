/*
 * Both Companion accessors return the same shared Logger, so a() and b() differ only in name. The
 * Logger hands the tag and message straight to android.util.Log, and adds nothing of its own.
 */
package com.bytedance.ttgame.module.push;

import android.util.Log;

/**
 * The push module's loggers, in Kotlin's companion form: Companion.a() logs by the caller's tag,
 * Companion.b() too, with a throwable where one is given.
 */
public final class PushService {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Created once when Companion is loaded, then shared by every caller of a() and b().
         */
        private static final Logger LOGGER = new Logger();

        private Companion() {
        }

        public Logger a() {
            return LOGGER;
        }

        public Logger b() {
            return LOGGER;
        }
    }

    public static final class Logger {
        public void i(String tag, String message) {
            Log.i(tag, message);
        }

        public void e(String tag, String message) {
            Log.e(tag, message);
        }

        /**
         * This overload passes the throwable on, so Log prints its stack trace with the message.
         */
        public void e(String tag, String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }
    }
}
