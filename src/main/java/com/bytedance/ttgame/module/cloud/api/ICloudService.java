package com.bytedance.ttgame.module.cloud.api;

import com.bytedance.ttgame.module.database.api.RequestCloudDao;

/**
 * The SDK's cloud settings: the records of its requests, kept in two stores.
 */
public interface ICloudService {
    RequestCloudDao getLuffyDaoImpl();

    RequestCloudDao getDBDaoImpl();
}
