/*
 * Plain holder of a user's details, with public fields and getters that return those fields
 * unchanged, so whatever is written to a field is what its getter returns. It arrives inside
 * UserData and as the list from getHistoryAccount. Every field starts as null, false or 0 until
 * the sender fills it.
 */
package com.bytedance.ttgame.rocketapi.account;

import java.util.List;

/**
 * A user's details as the account server tells them. bindType and bindStatus are set by a bind
 * or unbind: the user type concerned and 1 for bound, 0 for unbound.
 */
public class ExtraData {
    public boolean guest;
    public int userType;
    public boolean verified;
    /**
     * sdkOpenId and userId are longs here, but GameUserInfo keeps userId as a String and
     * LatestUserInfo keeps sdkOpenId as a String, so moving a value between them needs a
     * conversion.
     */
    public long sdkOpenId;
    public long userId;
    public String channel;
    public String channelId;
    /**
     * The getter hands back this same list, not a copy, so a caller that changes it changes this
     * object. It is null when nothing set it.
     */
    public List<ExtraBindData> i18nBindData;
    /**
     * Also a long, like userId, so it can be compared with userId directly.
     */
    public long conflictUserId;
    public String accountCode;
    public boolean cancelLogoff;
    public long loginTime;
    public String nickname;
    public String encryptedNickname;
    public String avatarUrl;
    public String eternalAvatar;
    public int deleteAccountStatus;
    public boolean register;
    public int bindType;
    public int bindStatus;

    public boolean isGuest() {
        return guest;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isVerified() {
        return verified;
    }

    public long getSdkOpenId() {
        return sdkOpenId;
    }

    public long getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<ExtraBindData> getI18nBindData() {
        return i18nBindData;
    }

    public long getConflictUserId() {
        return conflictUserId;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public boolean isCancelLogoff() {
        return cancelLogoff;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEncryptedNickname() {
        return encryptedNickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEternalAvatar() {
        return eternalAvatar;
    }

    public int getDeleteAccountStatus() {
        return deleteAccountStatus;
    }

    public boolean isRegister() {
        return register;
    }

    public int getBindType() {
        return bindType;
    }

    public int getBindStatus() {
        return bindStatus;
    }
}
