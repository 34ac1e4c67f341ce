/*
 * Callback for authLoginUsingQRCode. Unlike IAccountCallback, it reports success as an int status
 * and failure as a bare GSDKError.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Progress of a QR-code login; authorizeSuccess may be told several statuses.
 */
public interface IQRCodeLoginCallback {
    void authorizeSuccess(int status);

    void authorizeFailed(GSDKError error);
}
