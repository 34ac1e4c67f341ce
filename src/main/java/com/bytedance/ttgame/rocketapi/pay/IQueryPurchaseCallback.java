/*
 * Callback for a purchase query: a RocketPurchaseRecord or a GSDKError.
 */
package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

public interface IQueryPurchaseCallback {
    void onSuccess(RocketPurchaseRecord result);

    void onFailed(GSDKError result);
}
