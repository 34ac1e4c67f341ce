/*
 * Reads the history list, saves a user, and deletes by userId, reporting whether a user was there.
 */
package com.bytedance.ttgame.module.database.api;

import java.util.List;

public interface UserInfoDao {
    /** The stored users, the latest login first; reads on the calling thread. */
    List<UserInfoData> getHistoryAccountByThread();

    void saveUserInfo(UserInfoData userInfo);

    /** Returns whether a user was stored under that id. */
    boolean deleteUserInfo(long userId);
}
