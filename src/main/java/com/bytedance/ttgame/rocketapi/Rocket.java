package com.bytedance.ttgame.rocketapi;

import android.app.Activity;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.minors.IMinorsCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;

import java.util.List;

/**
 * The SDK's facade: each method hands on to the registered service of its area.
 */
public final class Rocket {
    private static final Rocket INSTANCE = new Rocket();

    public static Rocket getInstance() {
        return INSTANCE;
    }

    public <T> T getComponent(Class<T> component) {
        return ModuleManager.INSTANCE.getService(component);
    }

    // pay: each hands on to the registered IPayService

    public void pay(Activity activity, RocketPayInfo payInfo, IPayCallback<RocketPayResult> callback) {
        getComponent(IPayService.class).pay(activity, payInfo, callback);
    }

    public void queryGoods(Activity activity, QueryGoodsParams params, IPayCallback<RocketGoods> callback) {
        getComponent(IPayService.class).queryGoods(activity, params, callback);
    }

    public void queryProducts(List<String> productIds, IQueryProductsCallback callback) {
        getComponent(IPayService.class).queryProducts(productIds, callback);
    }

    public void queryPurchaseByProductId(String productId, QueryPurchaseReason reason, IQueryPurchaseCallback callback) {
        getComponent(IPayService.class).queryPurchaseByProductId(productId, reason, callback);
    }

    public void registerExtraPayCallback(IPayCallback<RocketPayResult> callback) {
        getComponent(IPayService.class).registerExtraPayCallback(callback);
    }

    public void compensate(String sdkOpenId, String roleId, String serverId) {
        getComponent(IPayService.class).compensate(sdkOpenId, roleId, serverId);
    }

    public void setV2MinorLimit(String country, String content, IMinorsCallback callback) {
        getComponent(IPayService.class).setV2MinorLimit(country, content, callback);
    }

    public void getV2MinorLimit(String country, IMinorsCallback callback) {
        getComponent(IPayService.class).getV2MinorLimit(country, callback);
    }
}
