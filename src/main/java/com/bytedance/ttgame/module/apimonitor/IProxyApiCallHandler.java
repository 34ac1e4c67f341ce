package com.bytedance.ttgame.module.apimonitor;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Same parameters as IApiCallHandler, but for proxy calls. Empty bodies are in
 * IProxyApiCallHandler$_CC.
 */
interface IProxyApiCallHandler extends Handler {
    void onProxyApiEnter(String callId, Class<IModuleApi> interfaceClass,
            Class<IModuleApi> interfaceClazz,
            String methodName, String[] parameters, String groupName);

    void onProxyApiExit(String callId, Class<IModuleApi> interfaceClass,
            Class<IModuleApi> interfaceClazz,
            String methodName, String[] parameters, String groupName);
}
