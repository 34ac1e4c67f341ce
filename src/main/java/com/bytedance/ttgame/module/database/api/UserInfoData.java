/*
 * A mutable record that is saved and listed through UserInfoDao; userId is the key that
 * deleteUserInfo takes.
 */
package com.bytedance.ttgame.module.database.api;

import com.bytedance.ttgame.rocketapi.account.ExtraData;

/**
 * A user who logged in on this device: the token of that login and the user's details.
 */
public class UserInfoData {
    public long userId;
    public String token;
    public long loginTime;
    public ExtraData extraData;
}
