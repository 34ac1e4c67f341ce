/*
 * Names a calling component by three separate strings rather than one joined string; the fields
 * are final and set only in the constructor.
 */
package com.bytedance.ttgame.module.apimonitor;

/**
 * A caller given as "module:layer:component", e.g. "account:impl:platform_google".
 */
public class ComponentCallingEntity extends CallingEntity {
    public final String module;
    public final String layer;
    public final String component;

    public ComponentCallingEntity(String module, String layer, String component) {
        this.module = module;
        this.layer = layer;
        this.component = component;
    }
}
