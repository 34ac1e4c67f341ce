/*
 * Takes an error entry under a tag, placed in a flow by a GLogPathData value.
 */
package com.bytedance.ttgame.main.internal.log;

/**
 * The SDK's own log, kept on the device and uploaded when a user reports a problem.
 */
public interface IGLogService {
    void e(String tag, GLogPathData data);
}
