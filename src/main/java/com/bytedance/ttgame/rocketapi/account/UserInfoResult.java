/*
 * Answer of the login, bind, logout and user-center calls: data holds the user and gsdkError the
 * outcome.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Result of a login, bind or user-center operation. operationType tells the user center's
 * operation.
 */
public class UserInfoResult {
    public GSDKError gsdkError;
    public UserData data;
    public int operationType;
}
