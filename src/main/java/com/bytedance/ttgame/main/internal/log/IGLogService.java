package com.bytedance.ttgame.main.internal.log;

/**
 * The SDK's flow log.
 */
public interface IGLogService {
    void e(String tag, GLogPathData path);
}
