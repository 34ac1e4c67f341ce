/*
 * Converts the two account result types into the bridge-side GMUserInfo, returning null when the
 * input is null. The ExtraData overload copies the full record, including profile fields, and
 * passes several values through String.valueOf. The GameUserInfo overload copies a smaller set of
 * public fields. Both fill the object in a single chain, which works because every GMUserInfo
 * setter returns the same instance.
 */
package com.bytedance.ttgame.module.account.bridge.mapper;

import com.bytedance.ttgame.module.account.bridge.model.GMUserInfo;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.GameUserInfo;

public class GMUserInfoMapper {
    /**
     * The id fields and the login time go through String.valueOf, so a null object reference here
     * would become the text "null" rather than a null field.
     */
    public static GMUserInfo transform(ExtraData userInfo) {
        if (userInfo == null) {
            return null;
        }

        GMUserInfo gmUserInfo = new GMUserInfo();
        // setConnectInfos converts the bind-data list itself; an empty or null list leaves
        // connectInfos null.
        gmUserInfo.setGuest(userInfo.isGuest())
                .setUserType(userInfo.getUserType())
                .setVerified(userInfo.isVerified())
                .setSdkOpenId(String.valueOf(userInfo.getSdkOpenId()))
                .setUserId(String.valueOf(userInfo.getUserId()))
                .setChannel(userInfo.getChannel())
                .setChannelId(userInfo.getChannelId())
                .setConnectInfos(userInfo.getI18nBindData())
                .setConflictUserId(String.valueOf(userInfo.getConflictUserId()))
                .setAccountCode(userInfo.getAccountCode())
                .setCancelLogoff(userInfo.isCancelLogoff())
                .setLoginTime(String.valueOf(userInfo.getLoginTime()))
                .setNickName(userInfo.getNickname())
                .setEncryptedNickname(userInfo.getEncryptedNickname())
                .setAvatarUrl(userInfo.getAvatarUrl())
                .setEternalAvatar(userInfo.getEternalAvatar())
                .setDeleteAccountStatus(userInfo.getDeleteAccountStatus())
                .setRegister(userInfo.isRegister());

        return gmUserInfo;
    }

    /**
     * Reads public fields directly, and userId and conflictUserId go in unwrapped. Nickname,
     * avatars, sdkOpenId, cancelLogoff, deleteAccountStatus and register are never set here, so
     * they keep their defaults: null, false or 0.
     */
    public static GMUserInfo transform(GameUserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }

        GMUserInfo gmUserInfo = new GMUserInfo();
        gmUserInfo.setGuest(userInfo.isGuest)
                  .setUserType(userInfo.userType)
                  .setVerified(userInfo.isVerified)
                  .setUserId(userInfo.userId)
                  .setChannel(userInfo.channel)
                  .setChannelId(userInfo.channelId)
                  .setConnectInfos(userInfo.connect_infos)
                  .setConflictUserId(userInfo.conflictUserId)
                  .setAccountCode(userInfo.accountCode)
                  .setLoginTime(String.valueOf(userInfo.loginTime));
        return gmUserInfo;
    }

    /**
     * Only the static methods are used, so the private constructor stops instances from being
     * created.
     */
    private GMUserInfoMapper() {
    }
}
