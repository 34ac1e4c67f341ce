/*
 * A mutable row that is stored and listed through FusionUserInfoDao.
 */
package com.bytedance.ttgame.module.database.api;

/**
 * Joins a user id to the SDK open id it logs in under.
 */
public class FusionUserInfo {
    public long userId;
    public String sdkOpenId;
    public int userType;
    public long loginTime;
}
