/*
 * CryptUtils fetches this from ModuleManager and treats its absence as payEncrypt being false.
 */
package com.bytedance.ttgame.main.internal;

import com.bytedance.ttgame.core.SdkConfig;

/**
 * What the SDK's main module tells its other modules.
 */
public interface IMainInternalService {
    SdkConfig getSdkConfig();

    String getDeviceId();
}
