package com.bytedance.ttgame.module.pay.api;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

import java.util.List;

public final class ITTPayService$_CC {
    public static void $default$setCompensateCallback(ITTPayService _this,ICallback<PayResult> callback){
    }
    public static void $default$compensate(ITTPayService _this,String productType, String dis, String orderId){
    }

    @InternalApi
    public static int $default$isProductDetailSupported(ITTPayService _this){
        // 0 is returned when an implementation does not override this.
        return 0;
    }

    /**
     * The callback is never invoked, so a caller waiting on it gets no result.
     */
    public static void $default$queryProductDetails(ITTPayService _this,String skuType, int billingType, List<String> storeProductIds,
            ICallback<ProductList> callback){

    }

    /**
     * 检查是否支持某个功能
     * @param feature
     * @return boolean
     */
    @InternalApi
    public static boolean $default$isFeatureSupported(ITTPayService _this,String feature){
        // Reports every feature as unsupported, whatever the feature string.
        return false;
    }

    @InternalApi
    public static boolean $default$isServiceConnected(ITTPayService _this){
        // Reports the service as not connected unless overridden.
        return false;
    }
}
