package com.bytedance.ttgame.module.apimonitor;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Same parameters as IApiCallHandler, but for proxy calls. Both bodies are empty and ignore all
 * their arguments, callId included.
 */
interface IProxyApiCallHandler extends Handler {
    default void onProxyApiEnter(String callId, Class<IModuleApi> interfaceClass,
            Class<IModuleApi> interfaceClazz,
            String methodName, String[] parameters, String groupName) {
    }

    default void onProxyApiExit(String callId, Class<IModuleApi> interfaceClass,
            Class<IModuleApi> interfaceClazz,
            String methodName, String[] parameters, String groupName) {
    }
}
