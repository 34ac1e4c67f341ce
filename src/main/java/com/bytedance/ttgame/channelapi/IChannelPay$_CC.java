package com.bytedance.ttgame.channelapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.rocketapi.minors.IMinorsCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;

import org.json.JSONObject;

/**
 * Static copies of the IChannelPay default bodies, each taking the implementing instance as _this.
 * Their behaviour must stay identical to the interface defaults.
 */
public final class IChannelPay$_CC {
    /**
     * Same placeholder as the interface default: result 0 with code Integer.MIN_VALUE and payload
     * "just test". Any exception, including a null callback, is only printed.
     */
    public static void $default$registerGeneralCallback(IChannelPay _this, IChannelCallback channelCallback) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("code", Integer.MIN_VALUE);
            jobj.put("payload", "just test");
            channelCallback.onResult(0, jobj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void $default$compensate(IChannelPay _this, String orderId, String thirdPayOrderId, String payload) {
    }

    public static void $default$getV2MinorLimit(IChannelPay _this, String currentOrderId, IMinorsCallback callback) {
    }

    public static void $default$setMinorLimit(IChannelPay _this, String orderId, String thirdPayOrderId, IMinorsCallback callback) {
    }

    public static void $default$generalAction(IChannelPay _this, JSONObject jobj) {
    }

    public static void $default$registerRewardsOutside(IChannelPay _this, IChannelCallback channelCallback) {
    }

    public static void $default$pay(IChannelPay _this, Activity activity, RocketPayInfo payInfo, String payload, IPayCallback callback) {
    }

    /**
     * Returns null, matching IChannelPay.getLifecycleCallback.
     */
    public static Application.ActivityLifecycleCallbacks $default$getLifecycleCallback(IChannelPay _this) {
        return null;
    }

    public static void $default$queryProducts(IChannelPay _this, Context context, QueryGoodsParams params, IPayCallback callback) {
    }

    public static void $default$getProductsList(IChannelPay _this, IChannelCallback channelCallback) {
    }

    /**
     * Returns an empty string, matching IChannelPay.getExtraParams.
     */
    public static String $default$getExtraParams(IChannelPay _this) {
        return "";
    }

    public static void $default$queryPurchaseByProductId(IChannelPay _this, String productId, int queryType, IQueryPurchaseOrderCallback callback) {
    }

    public static void $default$onActivityResult(IChannelPay _this, int requestCode, int resultCode, Intent data) {
    }
}
