/*
 * Has two operations, each with its own callback: CD key failures come as a GSDKError, and gift
 * exchange failures as a bare code and message.
 */
package com.bytedance.ttgame.module.cdkey.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Redeems CD keys and exchanges activity gifts with the game's operation server.
 */
public interface ICDKeyService {
    interface CDKeyExchangeCallback {
        void onSuccess(CDkeyExchangeResult result);

        void onFail(GSDKError error);
    }

    /**
     * On success it hands over only the DataBean, not the whole GMGiftExchangeResult.
     */
    interface ExchangeCallback {
        void onSuccess(GMGiftExchangeResult.DataBean data);

        void onFailed(int errCode, String errMsg);
    }

    void cdkeyExchange(CDKeyInfo info, CDKeyExchangeCallback callback);

    void gmGiftExchange(GMUserInfo userInfo, ExchangeCallback callback);
}
