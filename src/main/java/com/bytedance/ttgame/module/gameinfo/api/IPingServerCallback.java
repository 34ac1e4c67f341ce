/*
 * One method carries the server, the error and the finish flag, so callers can stop waiting when
 * finish is true.
 */
package com.bytedance.ttgame.module.gameinfo.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Told once per pinged server; error code 0 when it answered; finish on the last one.
 */
public interface IPingServerCallback {
    void onUpdatePing(ServerInfo server, GSDKError error, boolean finish);
}
