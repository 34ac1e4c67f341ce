/*
 * Settings reads are generic, so the caller picks T; the two getters expose the same
 * RequestCloudDao contract over different stores.
 */
package com.bytedance.ttgame.module.cloud.api;

import com.bytedance.ttgame.module.database.api.RequestCloudDao;

/**
 * The SDK's cloud settings, kept from its server, and the records of its requests, kept in two
 * stores.
 */
public interface ICloudService {
    /** The cached setting under this key, or null when there is none. */
    <T> T fetchValue(String key);

    RequestCloudDao getLuffyDaoImpl();

    RequestCloudDao getDBDaoImpl();
}
