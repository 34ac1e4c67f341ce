package com.bytedance.ttgame.rocketapi;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The SDK's general calls.
 */
public interface IRocketApi extends IModuleApi {
    void setupFacebookAutoEnabled(boolean autoEnabled);
}
