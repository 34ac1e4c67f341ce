/*
 * Answer of getLatestUserInfoForCloudGame: a user type and token for the target device, or
 * gsdkError on failure.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The last login on a device, handed to a cloud game session.
 */
public class LatestUserInfoForCloudGame {
    public GSDKError gsdkError;
    public int userType;
    public String token;
}
