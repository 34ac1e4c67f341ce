/*
 * Receives enter and exit events for module API calls, where the interface and the implementation
 * are named by strings. It resolves those names to classes with Class.forName and passes each
 * event to every handler in a fixed array. Direct API calls go only to apiHandlers, and proxy
 * calls only to proxyHandlers. Each monitor builds its own handler instances, and the arrays never
 * change afterwards.
 */
package com.bytedance.ttgame.module.apimonitor;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * One per service instance: hands each API call's enter and exit to the API handlers (boot task
 * waits) and each proxy call's to the proxy handlers (internal API check). The arguments name the
 * sub-module, the interface, the implementation, the method, its parameter types and return type.
 */
public final class ModuleApiMonitor {
    /**
     * Adding a handler here makes it see every enter and exit on the direct API path.
     */
    private final IApiCallHandler[] apiHandlers = {new ApiApmHandler()};
    private final IProxyApiCallHandler[] proxyHandlers = {new InternalApiHandler()};

    public void onApiEnter(String subModule, String interfaceName, String implName, String methodName,
                           String[] paramTypeNames, String returnType) {
        for (IApiCallHandler handler : apiHandlers) {
            // The names are resolved again for each handler on every call; an unknown name throws
            // before the first handler runs, so no handler sees that event.
            handler.onApiEnter(subModule, classOf(interfaceName), classOf(implName), methodName,
                    paramTypeNames, returnType);
        }
    }

    public void onApiExit(String subModule, String interfaceName, String implName, String methodName,
                          String[] paramTypeNames, String returnType) {
        for (IApiCallHandler handler : apiHandlers) {
            handler.onApiExit(subModule, classOf(interfaceName), classOf(implName), methodName,
                    paramTypeNames, returnType);
        }
    }

    public void onProxyApiEnter(String subModule, String interfaceName, String implName, String methodName,
                                String[] paramTypeNames, String returnType) {
        for (IProxyApiCallHandler handler : proxyHandlers) {
            handler.onProxyApiEnter(subModule, classOf(interfaceName), classOf(implName), methodName,
                    paramTypeNames, returnType);
        }
    }

    public void onProxyApiExit(String subModule, String interfaceName, String implName, String methodName,
                               String[] paramTypeNames, String returnType) {
        for (IProxyApiCallHandler handler : proxyHandlers) {
            handler.onProxyApiExit(subModule, classOf(interfaceName), classOf(implName), methodName,
                    paramTypeNames, returnType);
        }
    }

    /**
     * Class.forName also initialises the class on its first use. A missing class becomes an
     * unchecked IllegalArgumentException that carries the name. The cast is not checked at
     * runtime, so the name must denote an IModuleApi type.
     */
    @SuppressWarnings("unchecked")
    private static Class<IModuleApi> classOf(String name) {
        try {
            return (Class<IModuleApi>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no API class " + name, e);
        }
    }
}
