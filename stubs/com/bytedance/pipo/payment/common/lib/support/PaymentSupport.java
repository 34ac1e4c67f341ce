/*
 * Stand-in for the pipo payment library's support services: its logger writes to android.util.Log.
 */
package com.bytedance.pipo.payment.common.lib.support;

import android.util.Log;

public class PaymentSupport {
    private static final PaymentSupport INSTANCE = new PaymentSupport();
    private final Logger logger = new Logger();

    public static PaymentSupport get() {
        return INSTANCE;
    }

    public Logger logger() {
        return logger;
    }

    public static class Logger {
        public void log(String tag, String message) {
            Log.i(tag, message);
        }
    }
}
