/*
 * Plain holder inside LatestUserInfo. Its ids are Strings, unlike the long ids of ExtraData, and
 * its bound accounts are kept in connect_infos as ExtraBindData.
 */
package com.bytedance.ttgame.rocketapi.account;

import java.util.List;

/**
 * The user part of the login data stored on this device.
 */
public class GameUserInfo {
    public boolean isGuest;
    public int userType;
    public boolean isVerified;
    public String userId;
    public String channel;
    public String channelId;
    public String conflictUserId;
    public String accountCode;
    public List<ExtraBindData> connect_infos;
    public long loginTime;
}
