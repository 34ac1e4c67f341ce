/*
 * A singleton facade with no state of its own: every lookup goes straight to
 * ModuleManager.INSTANCE, so both see the same registrations, and a missing service gives null.
 */
package com.bytedance.ttgame.framework.gbridge.spi;

import com.bytedance.ttgame.library.module_manager.ModuleManager;

/**
 * The bridge's look-up of services; the services live in ModuleManager.
 */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager get() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> service) {
        return ModuleManager.INSTANCE.getService(service);
    }
}
