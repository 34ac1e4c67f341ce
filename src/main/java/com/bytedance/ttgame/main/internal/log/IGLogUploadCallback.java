/*
 * A single-method callback, so a lambda can serve as the listener.
 */
package com.bytedance.ttgame.main.internal.log;

/**
 * The end of a log upload: whether it went and how many log files it carried.
 */
public interface IGLogUploadCallback {
    void onCallback(boolean isSuccess, int fileCount);
}
