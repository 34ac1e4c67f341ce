/*
 * Filled by GMOSAccountMapper, which stores the ids and the login time as text rather than as
 * numbers.
 */
package com.bytedance.ttgame.module.account.bridge.model;

/**
 * One of the user's accounts on a system; OSType is 0 iOS, 1 Android, 2 Windows, 3 macOS, the
 * numbers switchOSLoginInterface takes.
 */
public class GMOSAccount {
    public int OSType;
    public String userId;
    public String sdkOpenId;
    public String loginTime;
}
