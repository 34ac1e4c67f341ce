/*
 * Reward ids arrive as plain Strings, and a failure arrives as a GSDKError.
 */
package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

/**
 * Told the ids of the rewards the player may receive.
 */
public interface IQueryRewardsCallback {
    void onSuccess(List<String> result);

    void onFailed(GSDKError result);
}
