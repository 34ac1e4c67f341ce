package com.bytedance.ttgame.module.database.api;

/**
 * A store of cloud request records.
 */
public interface RequestCloudDao {
    /** The last record stored, or null; reads on the calling thread. */
    RequestCloudData getLastWithThread();
}
