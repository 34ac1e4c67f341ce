/*
 * A module API whose two getters return UserInfoDao views of the two stores, so callers pick one.
 */
package com.bytedance.ttgame.module.database.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The users who logged in on this device, kept in two stores: the key-value store (Luffy) and the
 * database.
 */
public interface IUserInfoService extends IModuleApi {
    UserInfoDao getLuffyDaoImpl();

    UserInfoDao getDBDaoImpl();
}
