package com.bytedance.ttgame.module.apimonitor;

/**
 * Both hooks ignore every argument, so a handler only overrides what it uses.
 */
public final class IApiCallHandler$_CC {
    public static void $default$onApiEnter(IApiCallHandler _this, String callId, Class interfaceClass,
            Class interfaceClazz, String methodName, String[] parameters, String groupName) {
    }

    public static void $default$onApiExit(IApiCallHandler _this, String callId, Class interfaceClass,
            Class interfaceClazz, String methodName, String[] parameters, String groupName) {
    }
}
