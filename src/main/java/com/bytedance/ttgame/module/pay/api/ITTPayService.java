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
     * Has an empty fallback, so compensation does nothing unless an implementation overrides it.
     */
    void compensate(String productType, String dis, String orderId);

    void setCompensateCallback(ICallback<PayResult> callback);

    @InternalApi
    boolean isFeatureSupported(String feature);

    @InternalApi
    boolean isServiceConnected();

    /**
     * Returns an int rather than a boolean. The fallback returns 0.
     */
    @InternalApi
    int isProductDetailSupported();

    /**
     * The fallback never invokes the callback.
     */
    void queryProductDetails(String skuType, int billingType, List<String> storeProductIds,
            ICallback<ProductList> callback);
}
