/*
 * Its one method gets a PushInfo, whose getOpenUrl gives the address the push opens.
 */
package com.bytedance.ttgame.module.push.api;

/**
 * Told of each push the player opens.
 */
public interface IPushCallback {
    void onReceivedPush(PushInfo pushInfo);
}
