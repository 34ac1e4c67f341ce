/*
 * Callback for a product query: a list of RocketProductInfo on success, a GSDKError otherwise.
 */
package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

public interface IQueryProductsCallback {
    void onSuccess(List<RocketProductInfo> productList);

    void onFailed(GSDKError error);
}
