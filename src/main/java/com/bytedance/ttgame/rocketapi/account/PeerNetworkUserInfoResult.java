/*
 * Answer of autoLoginWithPoorNetwork. It carries the same UserData as UserInfoResult, plus
 * sdkOpenId as a String and gsdkError on failure.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Result of an auto login under a poor network, which may come from the login cached on the
 * device.
 */
public class PeerNetworkUserInfoResult {
    public GSDKError gsdkError;
    public UserData data;
    public String sdkOpenId;
}
