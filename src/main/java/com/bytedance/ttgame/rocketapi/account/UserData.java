/*
 * Holder inside UserInfoResult and PeerNetworkUserInfoResult. The getters return the fields as
 * they are, so either may be null.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * The logged-in user: the session token and the user's details.
 */
public class UserData {
    public String token;
    public ExtraData extraData;

    public String getToken() {
        return token;
    }

    public ExtraData getExtraData() {
        return extraData;
    }
}
