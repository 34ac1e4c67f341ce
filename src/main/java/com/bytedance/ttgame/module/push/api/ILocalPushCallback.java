/*
 * Passed as the last argument of every add call in IPushService. Each outcome reaches the caller
 * through it.
 */
package com.bytedance.ttgame.module.push.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The answer of scheduling a local notification: its identifier, or the error.
 */
public interface ILocalPushCallback {
    void onSuccess(String identifier);

    void onFail(GSDKError error);
}
