package com.bytedance.ttgame.module.apimonitor;

/**
 * Both bodies are empty and ignore all their arguments, callID included.
 */
public final class IProxyApiCallHandler$_CC {
    public static void $default$onProxyApiEnter(IProxyApiCallHandler _this, String callID,
            Class interfaceClass, Class interfaceClazz, String methodName, String[] parameters,
            String groupName) {
    }

    public static void $default$onProxyApiExit(IProxyApiCallHandler _this, String callID,
            Class interfaceClass, Class interfaceClazz, String methodName, String[] parameters,
            String groupName) {
    }
}
