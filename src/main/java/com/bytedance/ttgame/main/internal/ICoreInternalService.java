/*
 * Declares the same getSdkConfig as IMainInternalService, without getDeviceId.
 */
package com.bytedance.ttgame.main.internal;

import com.bytedance.ttgame.core.SdkConfig;

/**
 * The SDK core's own settings, for its modules.
 */
public interface ICoreInternalService {
    SdkConfig getSdkConfig();
}
