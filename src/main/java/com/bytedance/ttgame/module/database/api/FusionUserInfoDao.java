/*
 * Reads all records and saves one record; this contract has no delete.
 */
package com.bytedance.ttgame.module.database.api;

import java.util.List;

public interface FusionUserInfoDao {
    /** Every stored record, the latest login first. */
    List<FusionUserInfo> getAllFusionUserInfo();

    void saveFusionUserInfo(FusionUserInfo info);
}
