/*
 * Defines what a channel payment implementation provides to the SDK. Initialization, product
 * detail lookup, payment after order creation, currency adaptation and extra-callback registration
 * must be implemented. The other methods have defaults that do nothing or return an empty string
 * or null, except registerGeneralCallback, which answers at once. Results come back through the
 * IChannelCallback or IPayCallback passed into each method.
 */
package com.bytedance.ttgame.channelapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.rocketapi.minors.IMinorsCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.rocketapi.pay.RocketProductInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface IChannelPay {
    /**
     * These are shared integer codes; ACTION_SAMSUNG_SET_IAP_MODE below is an action identifier
     * rather than an error code.
     */
    public static final int PAY_ERR_CODE_SHARK = 101;
    public static final int PAY_ERR_CODE_CREATE_ORDER_SUCC = 102;
    public static final int PAY_ERR_CODE_START_PAY = 103;
    public static final int PAY_ERR_CODE_CANCEL = 206;
    public static final int ACTION_SAMSUNG_SET_IAP_MODE = 201;

    //init pay
    void init(Context context, String env, IChannelCallback<String> channelCallback);

    //query products
    default String getExtraParams() {
        // The empty string default means the channel adds no extra parameters.
        return "";
    }

    void queryProductDetails(List<String> productIds, IChannelCallback<Map<String, Object>> channelCallback);

    default void queryPurchaseByProductId(String thirdProductId, int queryType, IQueryPurchaseOrderCallback callback) {
    }

    //pay
    boolean isBsdkPay();
    void payOnSuccess(Activity activity, String orderId, RocketPayInfo payInfo, IChannelCallback<ChannelPayResult> channelCallback);

    //common pay function
    void registerExtraPayCallback(IChannelCallback<Map<String, Object>> channelCallback);

    void adaptGoodsForCurrency(RocketGoods rocketGoods, IChannelCallback<RocketGoods> channelCallback);

    /**
     * Unless overridden, the callback is called at once with result 0 and a placeholder object
     * whose code is Integer.MIN_VALUE, so callers still get exactly one answer. A JSON exception
     * is only printed, and then the callback is not called.
     */
    default void registerGeneralCallback(IChannelCallback<JSONObject> channelCallback) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("code", Integer.MIN_VALUE);
            jobj.put("payload", "just test");
            channelCallback.onResult(0, jobj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    default void compensate(String orderId, String thirdPayOrderId, String payload) {
    }

    default void getV2MinorLimit(String currentOrderId, IMinorsCallback callback) {

    }

    default void setMinorLimit(String orderId, String thirdPayOrderId, IMinorsCallback callback) {
    }

    default void generalAction(JSONObject jobj) {
    }

    default void registerRewardsOutside(IChannelCallback<List<String>> channelCallback) {
    }

    /**
     * The default pay and queryProducts do nothing and never call their callbacks.
     */
    default void pay(Activity activity, RocketPayInfo payInfo, String payload, IPayCallback<RocketPayResult> callback) {
    }

    default Application.ActivityLifecycleCallbacks getLifecycleCallback() {
        // A null return means there are no lifecycle callbacks, so callers must check for null
        // before registering.
        return null;
    }

    default void queryProducts(Context context, QueryGoodsParams params, IPayCallback<RocketGoods> callback) {
    }

    default void getProductsList(IChannelCallback<List<RocketProductInfo>> channelCallback) {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
