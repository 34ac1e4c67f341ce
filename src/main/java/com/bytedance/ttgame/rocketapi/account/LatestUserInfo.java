/*
 * Holder that getLatestUserInfoSync returns and ILoginInfoCallback receives, with the user details
 * in gameUserInfo.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * The login data stored on this device.
 */
public class LatestUserInfo {
    public String token;
    public String sdkOpenId;
    public GameUserInfo gameUserInfo;
}
