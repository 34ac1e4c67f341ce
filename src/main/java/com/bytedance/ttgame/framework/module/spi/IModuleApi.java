package com.bytedance.ttgame.framework.module.spi;

/**
 * Marks a service that the SDK's registry hands out.
 */
public interface IModuleApi {
}
