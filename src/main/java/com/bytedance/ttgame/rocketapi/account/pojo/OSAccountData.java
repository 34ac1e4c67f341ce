/*
 * Answer of queryAllOSAccountsList: one OSAccount per system, each with its OSType, long ids and
 * login time. The osType of an entry can be set in OSSwitchData to switch to that account.
 */
package com.bytedance.ttgame.rocketapi.account.pojo;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

/**
 * The current user's accounts on each system it has logged in on.
 */
public class OSAccountData {
    public GSDKError gsdkError;
    public List<OSAccount> accounts;

    public static class OSAccount {
        public OSType osType;
        public long userId;
        public long sdkOpenId;
        public long loginTime;
    }
}
