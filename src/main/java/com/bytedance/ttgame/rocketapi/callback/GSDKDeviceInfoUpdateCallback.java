/*
 * Failure comes as an int code and a message rather than a GSDKError, unlike most callbacks here.
 */
package com.bytedance.ttgame.rocketapi.callback;

/**
 * The answer of a device registration: the device and install ids, or why there are none.
 */
public interface GSDKDeviceInfoUpdateCallback {
    void onSuccess(String deviceID, String installID);

    void onFail(int code, String message);
}
