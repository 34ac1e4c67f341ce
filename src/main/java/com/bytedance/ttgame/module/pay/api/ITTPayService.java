/*
 * Declares a payment service module in which init and pay have no bodies, while compensation and
 * the support and product queries default to doing nothing or reporting no support.
 */
package com.bytedance.ttgame.module.pay.api;

import android.content.Context;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

import java.util.List;

public interface ITTPayService extends IModuleApi {
    String TAG = "{PayService}";

    void init(Context context, PayConfig config);

    void pay(Context context, PayInfo data, ICallback<PayResult> callback);

    /**
     * The default ignores all three arguments, and setCompensateCallback's default keeps no
     * callback, so no compensation result is reported.
     */
    default void compensate(String productType, String dis, String orderId) {
    }

    default void setCompensateCallback(ICallback<PayResult> callback) {
    }

    /**
     * 检查是否支持某个功能
     * @param feature
     * @return boolean
     */
    @InternalApi
    default boolean isFeatureSupported(String feature) {
        // Reports every feature as unsupported unless overridden.
        return false;
    }

    @InternalApi
    default boolean isServiceConnected() {
        return false;
    }

    @InternalApi
    default int isProductDetailSupported() {
        return 0;
    }

    /**
     * The fallback never invokes the callback, so a caller waiting on it gets no result.
     */
    default void queryProductDetails(String skuType, int billingType, List<String> storeProductIds,
            ICallback<ProductList> callback) {

    }
}
