package com.bytedance.ttgame.module.cloud.api;

/**
 * The cloud settings the SDK keeps from its server.
 */
public interface ICloudService {
    /** The cached setting under this key, or null when there is none. */
    <T> T fetchValue(String key);
}
