package com.bytedance.ttgame.module.apimonitor;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Enter and exit hooks around an API call. Both have empty bodies in IApiCallHandler$_CC.
 */
interface IApiCallHandler extends Handler {
    void onApiEnter(String callId, Class<IModuleApi> interfaceClass,
            Class<IModuleApi> interfaceClazz,
            String methodName, String[] parameters, String groupName);

    void onApiExit(String callId, Class<IModuleApi> interfaceClass,
            Class<IModuleApi> interfaceClazz,
            String methodName, String[] parameters, String groupName);
}
