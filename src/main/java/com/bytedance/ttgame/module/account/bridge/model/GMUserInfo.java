/*
 * Mutable holder for one user's account data as it crosses the bridge. Every setter returns this,
 * so a mapper can fill the object in one chained expression. setConnectInfos is the only setter
 * that changes its input: it rebuilds a list of ExtraBindData into nested GMConnectInfo records.
 * Getters return the stored references as they are, so the list returned by getConnectInfos is the
 * internal list. No setter checks or limits its value.
 */
package com.bytedance.ttgame.module.account.bridge.model;

import com.bytedance.ttgame.rocketapi.account.ExtraBindData;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
*/
public class GMUserInfo {
    private String nickName;
    private String encryptedNickname;
    private String avatarUrl;
    private String eternalAvatar;
    /**
     * Kept as text, because the mappers turn the source login time into a String.
     */
    private String loginTime;
    private boolean isGuest;
    private int userType;
    private boolean isVerified;
    private String userId;
    private String channel;
    private String channelId;
    /**
     * Null rather than empty when the source had no bind entries, so readers must check for null.
     */
    private List<GMConnectInfo> connectInfos;
    private String conflictUserId;
    private String accountCode;
    private boolean cancelLogoff;
    private int deleteAccountStatus;
    private boolean isRegister;
    private String sdkOpenId;

    public String getNickName() {
        return nickName;
    }

    public GMUserInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getEncryptedNickname() {
        return encryptedNickname;
    }

    public GMUserInfo setEncryptedNickname(String encryptedNickname) {
        this.encryptedNickname = encryptedNickname;
        return this;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public GMUserInfo setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public String getEternalAvatar() {
        return eternalAvatar;
    }

    public GMUserInfo setEternalAvatar(String eternalAvatar) {
        this.eternalAvatar = eternalAvatar;
        return this;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public GMUserInfo setLoginTime(String loginTime) {
        this.loginTime = loginTime;
        return this;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public GMUserInfo setGuest(boolean guest) {
        isGuest = guest;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public GMUserInfo setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public GMUserInfo setVerified(boolean verified) {
        isVerified = verified;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public GMUserInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public GMUserInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public GMUserInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public List<GMConnectInfo> getConnectInfos() {
        return connectInfos;
    }

    /**
     * Takes the source ExtraBindData type but stores GMConnectInfo, copying six fields per entry
     * in list order. For example, a two-element list gives two GMConnectInfo objects, and the
     * first one holds element 0's values.
     */
    public GMUserInfo setConnectInfos(List<ExtraBindData> connectInfos) {
        // Null and empty input are both treated as "no bindings" and clear any list already
        // stored.
        if (connectInfos == null || connectInfos.isEmpty()) {
            this.connectInfos = null;
            return this;
        }
        // Each call builds a new list that replaces the old one, so entries never pile up across
        // calls. A null element in the input throws NullPointerException in the loop below.
        this.connectInfos = new ArrayList<>();
        for (int i = 0; i < connectInfos.size(); i++) {
            GMConnectInfo gmConnectInfo = new GMConnectInfo();
            gmConnectInfo.user_type = connectInfos.get(i).user_type;
            // The entry's userId is stored under the field named puid.
            gmConnectInfo.puid = connectInfos.get(i).userId;
            gmConnectInfo.avatar_url = connectInfos.get(i).avatar_url;
            gmConnectInfo.nickname = connectInfos.get(i).nickname;
            gmConnectInfo.encrypted_nickname = connectInfos.get(i).encryptedNickname;
            gmConnectInfo.eternal_avatar = connectInfos.get(i).eternalAvatar;
            this.connectInfos.add(gmConnectInfo);
        }
        return this;
    }

    public String getConflictUserId() {
        return conflictUserId;
    }

    public GMUserInfo setConflictUserId(String conflictUserId) {
        this.conflictUserId = conflictUserId;
        return this;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public GMUserInfo setAccountCode(String accountCode) {
        this.accountCode = accountCode;
        return this;
    }

    public boolean isCancelLogoff() {
        return cancelLogoff;
    }

    public GMUserInfo setCancelLogoff(boolean cancelLogoff) {
        this.cancelLogoff = cancelLogoff;
        return this;
    }

    public int getDeleteAccountStatus() {
        return deleteAccountStatus;
    }

    public GMUserInfo setDeleteAccountStatus(int deleteAccountStatus) {
        this.deleteAccountStatus = deleteAccountStatus;
        return this;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public GMUserInfo setRegister(boolean register) {
        isRegister = register;
        return this;
    }

    /**
     * The parameter is named openId but is stored as sdkOpenId.
     */
    public GMUserInfo setSdkOpenId(String openId) {
        this.sdkOpenId = openId;
        return this;
    }

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    /**
     * Plain record with public snake_case fields and no accessors; setConnectInfos fills it.
     */
    public static class GMConnectInfo {
        public int user_type;
        public long puid;
        public String avatar_url;
        public String eternal_avatar;
        public String nickname;
        public String encrypted_nickname;
    }
}
