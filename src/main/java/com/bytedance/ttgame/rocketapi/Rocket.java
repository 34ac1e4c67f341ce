package com.bytedance.ttgame.rocketapi;

import com.bytedance.ttgame.library.module_manager.ModuleManager;

/**
 * The SDK's facade: each method hands on to the registered service of its area.
 */
public final class Rocket {
    private static final Rocket INSTANCE = new Rocket();

    public static Rocket getInstance() {
        return INSTANCE;
    }

    public <T> T getComponent(Class<T> component) {
        return ModuleManager.INSTANCE.getService(component);
    }
}
