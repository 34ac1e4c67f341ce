/*
 * Connects calls from a game over one named bridge tunnel to the Rocket payment SDK: product and
 * goods queries, entitlement checks, purchases, rewards, compensation and minor spending limits.
 * Query-style calls answer once through the caller's GBridgeContext. Purchase and reward results
 * are instead pushed later as named events on the tunnel, and each such event name is registered
 * before the SDK callback that sends it is installed. Every reply is a JSONObject: code 0 with a
 * success message, or the GSDKError's code and message plus its extra fields, or the fixed
 * fallback code -390001 with a text when no error object came back.
 */
package com.bytedance.ttgame.module.account.bridge;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.module.account.bridge.model.GMPayModelKt;
import com.bytedance.ttgame.module.account.bridge.model.GMProductAccumulation;
import com.bytedance.ttgame.module.account.bridge.model.GMProductInfoKt;
import com.bytedance.ttgame.module.account.bridge.model.GMProductModel;
import com.bytedance.ttgame.module.account.bridge.model.GMRequestProductsModel;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.Rocket;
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
import com.bytedance.ttgame.rocketapi.pay.RocketProductInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPurchaseRecord;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class PayModule implements BaseModule  {

    /**
     * Event name for results of game-started purchases; it is registered each time pay runs and is
     * sent from both pay callbacks.
     */
    private static final String PAY_RESULT = "requestBuyProductResult";
    /**
     * Event name for purchases the SDK reports outside a pay call; the constructor registers it,
     * so it exists for the module's whole life.
     */
    private static final String EXTRA_PAY_RESULT = "requestExtraBuyProductResult";
    /**
     * Event name for reward notices; it only exists after payRegisterRewards has run.
     */
    private static final String RECEIVE_REWARDS_RESULT = "requestReceiveRewardsResult";
    /**
     * Event name that restoreSubscription registers on the tunnel; nothing in this class sends it.
     */
    private static final String PAY_RESTORE_SUBSCRIPTION = "requestRestoreSubscription";

    /**
     * Gives access to the Activity in the foreground, which queryGoods and pay need at the moment
     * of the call.
     */
    private IApplicationProvider mApplication;
    /**
     * Tunnel name used for every event registration and send, and returned by getBridgeTunnel so
     * the bridge can route calls to this module.
     */
    private String mTunnel;

    /**
     * Setting the tunnel first matters, because registerExtraPay uses mTunnel to register and
     * later send its event.
     */
    public PayModule(String tunnel, IApplicationProvider applicationProvider) {
        mTunnel = tunnel;
        mApplication = applicationProvider;
        registerExtraPay();
    }

    /**
     * Runs synchronously and returns nothing to the game. The SDK call takes roleId before
     * gameServerId, which is the reverse of the bridge parameter order, so keep that mapping if
     * the signature changes.
     */
    @GBridgeMethod(callName = "requestCompensate", sync = true)
    public void compensate(@GBridgeParam("sdkOpenId") String sdkOpenId,
                           @GBridgeParam("gameServerId") String gameServerId,
                           @GBridgeParam("roleId") String roleId) {
        SdkLog.d("SdkInteraction", "compensate, openId: " + sdkOpenId + " serverId: " + gameServerId + "roleId: " + roleId);
        Rocket.getInstance().compensate(sdkOpenId, roleId, gameServerId);
    }

    /**
     * Installs one callback for purchases that are delivered apart from a pay call. Because the
     * constructor calls it, extra pay results reach the game even if it never calls requestPay.
     */
    private void registerExtraPay() {
        GBridgeManager.registerEvent(mTunnel, EXTRA_PAY_RESULT);
        Rocket.getInstance().registerExtraPayCallback(new IPayCallback<RocketPayResult>() {
            @Override
            public void onSuccess(RocketPayResult result) {
                SdkLog.i("SdkInteraction", "extra pay success, result:" + result);
                JSONObject extraResultJson = new JSONObject();
                BaseModule.add(extraResultJson, "code", 0);
                BaseModule.add(extraResultJson, "message", "extra pay success");
                // A success result can still carry a GSDKError; only its extra fields are copied,
                // and code stays 0. For example, a result whose error has extra code 5 sends code
                // 0, the success message and extraErrorCode 5.
                if (result != null && result.gsdkError != null) {
                    BaseModule.add(extraResultJson, "extraErrorCode", result.gsdkError.getExtraErrorCode());
                    BaseModule.add(extraResultJson, "extraErrorMessage", result.gsdkError.getExtraErrorMessage());
                    BaseModule.add(extraResultJson, "additionalInfo", result.gsdkError.getAdditionalInfo());
                }
                // orderId and productId are added only when a result object exists, so a null
                // success result sends just code and message.
                if (result != null) {
                    BaseModule.add(extraResultJson, "orderId", result.getGameOrderId());
                    BaseModule.add(extraResultJson, "productId", result.getGameProductId());
                }
                GBridgeManager.sendEvent(mTunnel, EXTRA_PAY_RESULT, extraResultJson);

            }

            @Override
            public void onFailed(RocketPayResult result) {
                SdkLog.i("SdkInteraction", "extra pay failed, result:" + result);
                JSONObject extraResultJson = new JSONObject();
                // Uses the same failure layout as requestPay, so the game can parse both events
                // the same way.
                addFailedJson(extraResultJson, result);
                GBridgeManager.sendEvent(mTunnel, EXTRA_PAY_RESULT, extraResultJson);
            }
        });
    }

    /**
     * Replies once through bridgeContext. Every absent string field becomes "" through optString,
     * but doCurrencyAdapt defaults to true when the game leaves it out.
     */
    @GBridgeMethod(callName = "requestProduct")
    public void fetchProducts(@GBridgeParam("data") JSONObject data, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "fetchProducts");
        Activity currentActivity = mApplication.getCurrentActivity();
        QueryGoodsParams queryGoodsParams = new QueryGoodsParams();
        queryGoodsParams.setSdkOpenId(data.optString("sdkOpenId"));
        queryGoodsParams.setServerId(data.optString("gameServerId"));
        queryGoodsParams.setRoleId(data.optString("roleId"));
        queryGoodsParams.setDoCurrencyAdapt(data.optBoolean("doCurrencyAdapt", true));
        queryGoodsParams.setProductType(data.optString("productType"));

        Rocket.getInstance().queryGoods(currentActivity, queryGoodsParams, new IPayCallback<RocketGoods>() {
            @Override
            public void onSuccess(RocketGoods result) {
                JSONObject fetchGoodsResultJson = new JSONObject();
                BaseModule.add(fetchGoodsResultJson, "code", 0);
                BaseModule.add(fetchGoodsResultJson, "message", "fetch products success");
                // Code 0 is kept even when the SDK attaches an error. Its extra fields are passed
                // along so the game can still see warnings on a successful query.
                if (result != null && result.getGsdkError() != null) {
                    BaseModule.add(fetchGoodsResultJson, "extraErrorCode", result.getGsdkError().getExtraErrorCode());
                    BaseModule.add(fetchGoodsResultJson, "extraErrorMessage", result.getGsdkError().getExtraErrorMessage());
                    BaseModule.add(fetchGoodsResultJson, "additionalInfo", result.getGsdkError().getAdditionalInfo());
                }
                // A null goods or accumulation list is replaced with an empty list before
                // conversion. When goods data exists, the "product" value therefore always holds
                // both lists, possibly empty, serialized by JsonMapper.
                if (result != null && result.getRocketGoods() != null) {
                    List<GMProductModel> productModels = GMPayModelKt.transformGoods(result.getRocketGoods().getGoods() == null ? Collections.emptyList() : result.getRocketGoods().getGoods());
                    List<GMProductAccumulation> accumulations = GMPayModelKt.transformAccumulation(result.getRocketGoods().getAccumulations() == null ? Collections.emptyList() : result.getRocketGoods().getAccumulations());
                    GMRequestProductsModel requestProductsModel = new GMRequestProductsModel(productModels, accumulations);
                    BaseModule.add(fetchGoodsResultJson, "product", JsonMapper.toJson(requestProductsModel));
                }
                bridgeContext.callBackResult(fetchGoodsResultJson);
            }

            @Override
            public void onFailed(RocketGoods result) {
                JSONObject fetchGoodsResultJson = new JSONObject();
                // There are three failure shapes: the SDK error's own fields, the fallback -390001
                // saying gsdkError is null, or the fallback -390001 saying RocketGoods is null.
                // Only the first shape includes extraErrorCode and extraErrorMessage.
                if (result != null) {
                    GSDKError gsdkError = result.getGsdkError();
                    if (gsdkError != null) {
                        BaseModule.add(fetchGoodsResultJson, "code", gsdkError.getCode());
                        BaseModule.add(fetchGoodsResultJson, "message", gsdkError.getMessage());
                        BaseModule.add(fetchGoodsResultJson, "extraErrorCode", gsdkError.getExtraErrorCode());
                        BaseModule.add(fetchGoodsResultJson, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                        BaseModule.add(fetchGoodsResultJson, "additionalInfo", gsdkError.getAdditionalInfo());
                    } else {
                        BaseModule.add(fetchGoodsResultJson, "code", -390001);
                        BaseModule.add(fetchGoodsResultJson, "message", "fetch products fail.");
                        BaseModule.add(fetchGoodsResultJson, "additionalInfo", "gsdkError is null.");
                    }
                } else {
                    BaseModule.add(fetchGoodsResultJson, "code", -390001);
                    BaseModule.add(fetchGoodsResultJson, "message", "fetch products fail.");
                    BaseModule.add(fetchGoodsResultJson, "additionalInfo", "RocketGoods is null.");
                }
                bridgeContext.callBackResult(fetchGoodsResultJson);
            }
        });
    }

    /**
     * Asks the SDK whether one product is currently owned and replies once with productId and
     * hasEntitlement.
     */
    @GBridgeMethod(callName = "getCurrentEntitlement")
    public void getCurrentEntitlement(@GBridgeParam("data") JSONObject data, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "getCurrentEntitlement");
        final String productId = data.optString("productId");
        // optInt gives 0 when queryReason is missing, so a missing value and 0 both map to
        // AUTOMATIC. Any other number, for example 2, maps to USER_ACTION.
        final int reason = data.optInt("queryReason");
        Rocket.getInstance().queryPurchaseByProductId(productId, reason == 0 ? QueryPurchaseReason.AUTOMATIC : QueryPurchaseReason.USER_ACTION, new IQueryPurchaseCallback() {
            @Override
            public void onSuccess(RocketPurchaseRecord result) {
                JSONObject queryResultJson = new JSONObject();
                BaseModule.add(queryResultJson, "code", 0);
                BaseModule.add(queryResultJson, "message", "queryPurchaseByProductId success");
                BaseModule.add(queryResultJson, "productId", productId);
                // hasEntitlement is read straight from the record's order state flag.
                BaseModule.add(queryResultJson, "hasEntitlement", result.isOrderStateSuccess);
                bridgeContext.callBackResult(queryResultJson);
            }

            @Override
            public void onFailed(GSDKError result) {
                JSONObject queryResultJson = new JSONObject();
                if (result != null) {
                    BaseModule.add(queryResultJson, "code", result.getCode());
                    BaseModule.add(queryResultJson, "message", result.getMessage());
                    BaseModule.add(queryResultJson, "extraErrorCode", result.getExtraErrorCode());
                    BaseModule.add(queryResultJson, "extraErrorMessage", result.getExtraErrorMessage());
                    BaseModule.add(queryResultJson, "additionalInfo", result.getAdditionalInfo());
                } else {
                    BaseModule.add(queryResultJson, "code", -390001);
                    BaseModule.add(queryResultJson, "message", "queryPurchaseByProductId fail.");
                    BaseModule.add(queryResultJson, "additionalInfo", "gsdkError is null.");
                }
                // productId and hasEntitlement false are added after the error fields, so a failed
                // reply has the same keys as a successful one.
                BaseModule.add(queryResultJson, "productId", productId);
                BaseModule.add(queryResultJson, "hasEntitlement", false);
                bridgeContext.callBackResult(queryResultJson);
            }
        });

    }

    /**
     * Registers the reward event and then installs an outside rewards callback on the pay
     * component. Reward ids arrive later as RECEIVE_REWARDS_RESULT events, not as a reply on
     * bridgeContext. Calling it again registers the event again and installs a new callback.
     */
    @GBridgeMethod(callName = "payRegisterRewards")
    public void payRegisterRewards(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "payRegisterRewards");
        GBridgeManager.registerEvent(mTunnel, RECEIVE_REWARDS_RESULT);
        Rocket.getInstance().getComponent(IPayService.class).registerRewardsOutside(new IQueryRewardsCallback() {
            @Override
            public void onSuccess(List<String> result) {
                SdkLog.i("SdkInteraction", "游戏查询到奖励ids:"+result);
                // 游戏查询到奖励
                JSONObject queryRewardJson = new JSONObject();
                BaseModule.add(queryRewardJson, "code", 0);
                BaseModule.add(queryRewardJson, "message", "registerRewards call back success");
                // The id list is serialized by JsonMapper, so "rewards" holds the JSON form of the
                // list and not a nested JSONArray built here.
                BaseModule.add(queryRewardJson, "rewards", JsonMapper.toJson(result));
                GBridgeManager.sendEvent(mTunnel, RECEIVE_REWARDS_RESULT, queryRewardJson);
            }

            @Override
            public void onFailed(GSDKError result) {
                // 游戏查询奖励失败
                SdkLog.i("SdkInteraction", "游戏查询奖励失败ids:code:"+(result != null ? result.getCode() : null)+"msg:"+(result != null ? result.getMessage() : null));
                JSONObject queryRewardJson = new JSONObject();
                // When the error object is missing, the fallback uses -390001 with the same
                // message text that the entitlement query uses.
                if (result != null) {
                    BaseModule.add(queryRewardJson, "code", result.getCode());
                    BaseModule.add(queryRewardJson, "message", result.getMessage());
                    BaseModule.add(queryRewardJson, "extraErrorCode", result.getExtraErrorCode());
                    BaseModule.add(queryRewardJson, "extraErrorMessage", result.getExtraErrorMessage());
                    BaseModule.add(queryRewardJson, "additionalInfo", result.getAdditionalInfo());
                } else {
                    BaseModule.add(queryRewardJson, "code", -390001);
                    BaseModule.add(queryRewardJson, "message", "queryPurchaseByProductId fail.");
                    BaseModule.add(queryRewardJson, "additionalInfo", "gsdkError is null.");
                }
                // 当时发生错误的时候，将结果集置空
                BaseModule.add(queryRewardJson, "rewards", JsonMapper.toJson(Collections.emptyList()));
                GBridgeManager.sendEvent(mTunnel, RECEIVE_REWARDS_RESULT, queryRewardJson);
            }
        });
    }

    /**
     * Passes the game's product id list to the SDK unchanged. On success, "productInfos" holds the
     * converted product list serialized by JsonMapper. On failure, sendErrorJson builds the reply.
     */
    @GBridgeMethod(callName = "requestQueryProducts")
    public void queryProducts(@GBridgeParam("productIds") List<String> productIds, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "queryProducts");
        Rocket.getInstance().queryProducts(productIds, new IQueryProductsCallback() {
            @Override
            public void onSuccess(List<RocketProductInfo> productList) {
                JSONObject fetchGoodsResultJson = new JSONObject();
                BaseModule.add(fetchGoodsResultJson, "code", 0);
                BaseModule.add(fetchGoodsResultJson, "message", "query products success");
                BaseModule.add(fetchGoodsResultJson, "productInfos", JsonMapper.toJson(GMProductInfoKt.transform(productList)));
                bridgeContext.callBackResult(fetchGoodsResultJson);
            }

            @Override
            public void onFailed(GSDKError error) {
                sendErrorJson(bridgeContext, error);
            }
        });
    }

    /**
     * Shared failure reply for queryProducts and both minor-limit calls. It copies five error
     * fields in the order code, message, extraErrorCode, extraErrorMessage, additionalInfo and
     * then answers once on the given context.
     */
    private void sendErrorJson(GBridgeContext bridgeContext, GSDKError error) {
        JSONObject json = new JSONObject();
        BaseModule.add(json, "code", error.getCode());
        BaseModule.add(json, "message", error.getMessage());
        BaseModule.add(json, "extraErrorCode", error.getExtraErrorCode());
        BaseModule.add(json, "extraErrorMessage", error.getExtraErrorMessage());
        BaseModule.add(json, "additionalInfo", error.getAdditionalInfo());
        bridgeContext.callBackResult(json);
    }

    /**
     * Returns at once without a direct reply; the outcome always comes back as a PAY_RESULT event.
     * The event is registered before the SDK pay call so it exists by the time either callback
     * sends it.
     */
    @GBridgeMethod(callName = "requestPay")
    public void pay(@GBridgeParam("data") JSONObject data) {
        SdkLog.i("SdkInteraction", "pay");
        GBridgeManager.registerEvent(mTunnel, PAY_RESULT);
        Activity currentActivity = mApplication.getCurrentActivity();
        RocketPayInfo payInfo = new RocketPayInfo();
        payInfo.setSdkOpenId(data.optString("sdkOpenId"));
        payInfo.setProductId(data.optString("productId"));
        payInfo.setCurrency(data.optString("currency"));
        payInfo.setRoleId(data.optString("roleId"));
        payInfo.setRoleName(data.optString("roleName"));
        payInfo.setRoleLevel(data.optString("roleLevel"));
        // The numeric fields use optInt, so a missing roleVipLevel or goodsType becomes 0. The
        // string fields become "" when they are missing.
        payInfo.setRoleVipLevel(data.optInt("roleVipLevel"));
        payInfo.setServerId(data.optString("serverId"));
        payInfo.setExtraInfo(data.optString("extraInfo"));
        payInfo.setActivity(data.optString("activity"));
        payInfo.setGoodType(data.optInt("goodsType"));

        Rocket.getInstance().pay(currentActivity, payInfo, new IPayCallback<RocketPayResult>() {
            @Override
            public void onSuccess(RocketPayResult result) {
                SdkLog.i("SdkInteraction", "pay success, result:" + result);
                JSONObject payResultJson = new JSONObject();
                BaseModule.add(payResultJson, "code", 0);
                BaseModule.add(payResultJson, "message", "pay success");
                // Same success layout as the extra pay event: code 0, any extra error fields, then
                // orderId and productId when a result exists.
                if (result != null && result.gsdkError != null) {
                    BaseModule.add(payResultJson, "extraErrorCode", result.gsdkError.getExtraErrorCode());
                    BaseModule.add(payResultJson, "extraErrorMessage", result.gsdkError.getExtraErrorMessage());
                    BaseModule.add(payResultJson, "additionalInfo", result.gsdkError.getAdditionalInfo());
                }
                if (result != null) {
                    BaseModule.add(payResultJson, "orderId", result.getGameOrderId());
                    BaseModule.add(payResultJson, "productId", result.getGameProductId());
                }
                GBridgeManager.sendEvent(mTunnel, PAY_RESULT, payResultJson);
            }

            @Override
            public void onFailed(RocketPayResult result) {
                SdkLog.i("SdkInteraction", "pay failed, result:" + result);
                JSONObject payResultJson = new JSONObject();
                addFailedJson(payResultJson, result);
                // 发送支付结果通知给游戏
                GBridgeManager.sendEvent(mTunnel, PAY_RESULT, payResultJson);
            }
        });
    }

    /**
     * The content object is passed to the SDK as its JSON text. On success the reply holds only
     * code 0 and a message; the SDK's response string is not forwarded.
     */
    @GBridgeMethod(callName = "requestSetPayLimitV2")
    public void setV2MinorLimit(@GBridgeParam("country") String country,
                                @GBridgeParam("content") JSONObject content,
                                @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "setV2MinorLimit");
        Rocket.getInstance().setV2MinorLimit(country, content.toString(), new IMinorsCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "set pay limit success");
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(GSDKError error) {
                sendErrorJson(bridgeContext, error);
            }
        });
    }

    /**
     * Unlike the setter, the success reply puts the SDK's raw response string under "result" so
     * the game can parse it.
     */
    @GBridgeMethod(callName = "requestFetchPayLimitV2")
    public void fetchV2MinorLimit(@GBridgeParam("country") String country,
                                  @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "getV2MinorLimit");
        Rocket.getInstance().getV2MinorLimit(country, new IMinorsCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "fetch pay limit success");
                BaseModule.add(jsonObject, "result", response);
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(GSDKError error) {
                sendErrorJson(bridgeContext, error);
            }
        });
    }

    /**
     * Fills the failure layout for both pay and extra pay. For a result with no error object, the
     * JSON gets code -390001, message "gsdkError is null.", and the result's orderId and
     * productId. Only a null result leaves out the order fields.
     */
    private void addFailedJson(JSONObject payResultJson, RocketPayResult result) {
        if (result != null) {
            GSDKError gsdkError = result.gsdkError;
            if (gsdkError != null) {
                BaseModule.add(payResultJson, "code", gsdkError.getCode());
                BaseModule.add(payResultJson, "message", gsdkError.getMessage());
                BaseModule.add(payResultJson, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(payResultJson, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                BaseModule.add(payResultJson, "additionalInfo", gsdkError.getAdditionalInfo());
            } else {
                BaseModule.add(payResultJson, "code", -390001);
                BaseModule.add(payResultJson, "message", "gsdkError is null.");
            }
            BaseModule.add(payResultJson, "orderId", result.getGameOrderId());
            BaseModule.add(payResultJson, "productId", result.getGameProductId());
        } else {
            BaseModule.add(payResultJson, "code", -390001);
            BaseModule.add(payResultJson, "message", "RocketPayResult = null");
        }
    }

    /**
     * Returns the name the module was built with, so calls and events stay on one tunnel.
     */
    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /**
     * Synchronous call whose boolean comes straight from the pay component's isBsdkPay.
     */
    @GBridgeMethod(callName = "requestIsBsdkPay", sync = true)
    public boolean isBsdkPay(){
        SdkLog.i("SdkInteraction", "isBsdkPay");
        return Rocket.getInstance().getComponent(IPayService.class).isBsdkPay();
    }

    @GBridgeMethod(callName = "restoreSubscription", sync = true)
    public void restoreSubscription(@GBridgeParam("data") JSONObject data){
        GBridgeManager.registerEvent(mTunnel, PAY_RESTORE_SUBSCRIPTION);
    }
}
