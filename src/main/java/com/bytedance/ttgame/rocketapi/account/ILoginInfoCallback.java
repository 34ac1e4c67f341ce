/*
 * Single-method callback used by getLatestUserInfo, whose argument may be null.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * Gets the stored login data, or null when nobody has logged in on this device.
 */
public interface ILoginInfoCallback {
    void onResult(LatestUserInfo userInfo);
}
