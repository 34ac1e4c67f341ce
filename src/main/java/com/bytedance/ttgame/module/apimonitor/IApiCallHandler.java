package com.bytedance.ttgame.module.apimonitor;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Enter and exit hooks around an API call. Both have empty default bodies that ignore every
 * argument, so a handler only overrides what it uses.
 */
interface IApiCallHandler extends Handler {
    default void onApiEnter(String callId, Class<IModuleApi> interfaceClass,
            Class<IModuleApi> interfaceClazz,
            String methodName, String[] parameters, String groupName) {
    }

    default void onApiExit(String callId, Class<IModuleApi> interfaceClass,
            Class<IModuleApi> interfaceClazz,
            String methodName, String[] parameters, String groupName) {
    }
}
