/*
 * The status values are (code, message) pairs shared as interface constants: 1 while init runs, 0
 * on success and -2 on timeout.
 */
package com.bytedance.ttgame.module.main.bridge.common;

import android.util.Pair;

import com.bytedance.ttgame.rocketapi.callback.InitCallback;

/**
 * Runs the SDK's init and tells how the one begun at the start stands: STATUS_INITING itself
 * while it runs, then the final code and message.
 */
public interface IInitialAbilityProvider {
    Pair<Integer, String> STATUS_INITING = new Pair<>(1, "sdk is initing");
    Pair<Integer, String> STATUS_INIT_SUCCESS = new Pair<>(0, "success");
    Pair<Integer, String> STATUS_INIT_TIMEOUT = new Pair<>(-2, "sdk init time out");

    Pair<Integer, String> getInitResult();

    /**
     * Runs init and reports through InitCallback; getInitResult reads the state at any time.
     */
    void initSdk(InitCallback callback);
}
