/*
 * Services sit in one concurrent map keyed by the interface's class name, or by that name, #, and
 * a variant; a second registration under the same key replaces the first. getAppContext returns
 * null until init runs, and getComponent creates a component on its first request.
 */
package com.bytedance.ttgame.library.module_manager;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The one registry of services: ServiceManager and Rocket read it too. A service may be
 * registered under a variant, such as a sign-in platform's name.
 */
public final class ModuleManager {
    public static final ModuleManager INSTANCE = new ModuleManager();

    private final Map<String, Object> services = new ConcurrentHashMap<>();
    private final Map<String, Component> components = new ConcurrentHashMap<>();
    private Context appContext;

    private ModuleManager() {
    }

    public void init(Context context) {
        // Keeping the application context rather than the one passed in avoids holding on to an
        // Activity.
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }

    public <T> void registerService(Class<T> service, T impl) {
        services.put(service.getName(), impl);
    }

    public <T> void registerService(Class<T> service, String variant, T impl) {
        services.put(service.getName() + "#" + variant, impl);
    }

    public <T> T getService(Class<T> service) {
        // Class.cast of null returns null, so an unregistered service gives null rather than an
        // exception.
        return service.cast(services.get(service.getName()));
    }

    public <T> T getService(Class<T> service, String variant) {
        return service.cast(services.get(service.getName() + "#" + variant));
    }

    public Component getComponent(String name) {
        return components.computeIfAbsent(name, key -> new Component());
    }
}
