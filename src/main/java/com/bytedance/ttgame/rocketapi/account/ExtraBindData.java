/*
 * Plain holder for one bound account, listed in ExtraData.i18nBindData and
 * GameUserInfo.connect_infos, with its user_type and a long userId.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * One third-party account bound to a user.
 */
public class ExtraBindData {
    public int user_type;
    public long userId;
    public String avatar_url;
    public String nickname;
    public String encryptedNickname;
    public String eternalAvatar;
}
