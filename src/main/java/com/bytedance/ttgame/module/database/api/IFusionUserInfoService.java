/*
 * A module API that exposes the same FusionUserInfoDao contract over two stores, chosen by which
 * getter is called.
 */
package com.bytedance.ttgame.module.database.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The SDK open ids of the users who logged in on this device, kept in the key-value store (Luffy)
 * and in the database.
 */
public interface IFusionUserInfoService extends IModuleApi {
    FusionUserInfoDao getLuffyDaoImpl();

    FusionUserInfoDao getDBDaoImpl();
}
