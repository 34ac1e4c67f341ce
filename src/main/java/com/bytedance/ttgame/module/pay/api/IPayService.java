package com.bytedance.ttgame.module.pay.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.rocketapi.minors.IMinorsCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryRewardsCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.rocketapi.pay.RocketPurchaseRecord;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 充值模块对外 Service，主要包含以下功能：
 * <ol>
 *
 * <li> 发起支付请求
 * <li> 查询订单是否到账
 * <li> 查询商品信息列表
 * <li> 查询已购买订单
 * <li> 处理补发订单与补发订阅
 * </ol>
 *
 */

public interface IPayService extends IModuleApi {

    /**
     * Being an interface field, this is implicitly public static final and shared by every
     * implementation. The braces are part of the string and appear in log output as written.
     */
    String TAG = "{PayService}";

    /**
     * <p>拉起充值页</p>
     *
     * @param activity 拉起支付的上下文
     * @param payInfo  PayInfo 支付模块必须信息
     * @param callback 支付回调
     */
    void pay(final Activity activity, RocketPayInfo payInfo, IPayCallback<RocketPayResult> callback);

    /**
     * 查询订单是否真正到账
     *
     * @param context         拉起支付的上下文
     * @param queryGoodsParams QueryGoodsParams 支付模块必须信息
     * @param callback        查询回调
     */
    void queryGoods(final Context context, QueryGoodsParams queryGoodsParams, final IPayCallback<RocketGoods> callback);

    /**
     * 查询商品列表，使用productIdList查询商品信息
     *
     * @param idList          商品标识列表
     * @param callback        查询回调
     */
    void queryProducts(List<String> idList, IQueryProductsCallback callback);

    /**
     * <p>查询商品信息列表</p>
     *
     * @param callback 查询回调
     */
    void getProductsList(final IQueryProductsCallback callback);

    /**
     * <p>查询对应商品id的购买记录</p>
     *
     * @param productId    商品id
     * @param reason       查询原因
     * @param callback     查询结果回调
     */
    void queryPurchaseByProductId(String productId, QueryPurchaseReason reason, IQueryPurchaseCallback callback);

    /**
     * <p>补发订单</p>
     *
     * @param skuId        商品订单id
     * @param productType  商品类型
     * @param purchaseData 订单信息
     */
    void compensate(String skuId, String productType, String purchaseData);

    /**
     * <p>补发订阅</p>
     *
     * @param skuId        商品订阅id
     * @param productType  商品订阅类型
     * @param purchaseData 订阅订单信息
     * @param signature    签名
     */
    void restoreSubscription(String skuId, String productType, String purchaseData, String signature);


    /**
     * <p>领取奖励</p>
     *
     * @param context 上下文
     * @param payInfo              订单信息
     * @param callback             领取回调
     */
    void receiveRewards(final Context context, final RocketPayInfo payInfo, final IPayCallback<RocketPayResult> callback);

    /**
     * <p>注册外置领奖监听器</p>
     *
     * @param listener 外置领奖监听器
     */
    void registerRewardsOutside(final IQueryRewardsCallback listener);

    /**
     * <p>注册外置支付回调</p>
     *
     * @param extraPayCallback 外置支付回调
     */
    void registerExtraPayCallback(final IPayCallback<RocketPayResult> extraPayCallback);

    /**
     * <p>是否为bsdk支付</p>
     */
    boolean isBsdkPay();

    /**
     * 获取未消耗订单信息
     *
     * @return 订单信息，(key为productId)
     */
    HashMap<String, RocketPurchaseRecord> getNoConsumableMap();

    /**
     * 查询适龄功能信息
     *
     * @param scene    查询时所处场景
     * @param listener 查询结果回调
     */
    void getV2MinorLimit(String scene, IMinorsCallback listener);

    /**
     * 写入用户适龄信息
     *
     * @param eventName 适龄数据写入场景
     * @param minors    适龄信息
     * @param listener  写入结果回调
     */
    void setV2MinorLimit(String eventName, String minors, IMinorsCallback listener);

    /**
     * @param extension 待解码解密的内容
     * @return 解密后的数据
     */
    @InternalApi
    byte[] decodeAndDecrypt(String extension);

    /**
     * @param map 参数map
     * @return 数据加密后的String
     */
    @InternalApi
    String encodeAndEncryptParameters(JSONObject map);

    /**
     * @param context      context
     * @param errorMessage errorMessage
     * @param cause        cause
     * @return 网络错误对应的GSDKError
     */
    @InternalApi
    GSDKError getNetError(Context context, String errorMessage, Throwable cause);


    /**
     * @return 支付使用的IRetrofit对象
     */
    @InternalApi
    IRetrofit getPayRetrofit();

    /**
     * 通用接口
     *
     * @param obj 含有扩展信息的通用结构体
     */
    void generalAction(JSONObject obj);

    /**
     * 注册通用回调
     *
     * @param callback 回调
     */
    void registerGeneralCallback(ICallback<JSONObject> callback);

    /**
     * <p>初始化支付</p>
     *
     * @param context 上下文
     * @param appId 充值组织PayId
     */
    @InternalApi
    void init(Context context, String appId);

    @InternalApi
    void initOnHomeActivity(Context homeActivity);

    /**
     * Has the same argument list as Activity.onActivityResult, so a host activity can hand its
     * result straight through. Nothing in this interface says which request codes belong to
     * payment.
     */
    @InternalApi
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
