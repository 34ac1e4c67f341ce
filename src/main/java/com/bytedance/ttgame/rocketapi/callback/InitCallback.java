/*
 * Callback for SDK init. InitResult declares no fields, so a success carries nothing beyond the
 * call itself.
 */
package com.bytedance.ttgame.rocketapi.callback;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The end of one SDK init: exactly one of the two methods is called.
 */
public interface InitCallback {
    void onSuccess(InitResult result);

    void onFailed(GSDKError error);
}
