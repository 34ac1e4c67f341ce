/*
 * Stand-in for the store's billing and the maker's pay server behind IPayService. Nothing is
 * paid: a purchase ends in onFailed with CODE_UNPAID, an entitlement is false, no extra-pay or
 * reward result is sent, unless a test's own call (markPaid, setRewards) says so; a paid mark
 * is delivered once, by a purchase or the compensation, and keeps the entitlement. Goods come
 * through the own ActivityGoodsDataSource; product details from the goods server's catalogue;
 * pay limits are kept in memory per country.
 */
package gsdk.impl.pay.DEFAULT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.pay.ActivityGoodsDataSource;
import com.bytedance.ttgame.channel.utils.pay.CryptUtils;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.minors.IMinorsCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryRewardsCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketGoodsItem;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.rocketapi.pay.RocketProductInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPurchaseRecord;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PayService implements IPayService {
    public static final int CODE_UNPAID = -390100;
    public static final int CODE_BAD_REQUEST = -390200;
    public static final int CODE_NOT_FOUND = -390300;

    private final Set<String> paid = new HashSet<>();
    private final Set<String> unconsumed = new LinkedHashSet<>();
    private final List<String> rewards = new ArrayList<>();
    private final Map<String, String> minorLimits = new HashMap<>();
    private IPayCallback<RocketPayResult> extraPayCallback;
    private IQueryRewardsCallback rewardsListener;
    private ICallback<JSONObject> generalCallback;
    private Context context;
    private String appId;
    private int orders;
    /** The reason of the last purchase query, as the store was told it. */
    public QueryPurchaseReason lastQueryReason;

    /** A test's own call: the store holds a paid purchase of productId, not yet delivered. */
    public void markPaid(String productId) {
        paid.add(productId);
        unconsumed.add(productId);
    }

    /** A test's own call: rewards wait for the player; the registered listener is told. */
    public void setRewards(List<String> ids) {
        rewards.addAll(ids);
        if (rewardsListener != null) {
            rewardsListener.onSuccess(new ArrayList<>(rewards));
        }
    }

    private RocketPayResult delivered(String productId) {
        unconsumed.remove(productId);
        return new RocketPayResult(null, "order-" + (++orders), productId);
    }

    @Override
    public void pay(Activity activity, RocketPayInfo payInfo, IPayCallback<RocketPayResult> callback) {
        String productId = payInfo.getProductId();
        if (unconsumed.contains(productId)) {
            callback.onSuccess(delivered(productId));
        } else {
            callback.onFailed(new RocketPayResult(new GSDKError(CODE_UNPAID, "unpaid", CODE_UNPAID,
                    "the store took no payment for " + productId), null, productId));
        }
    }

    @Override
    public void queryGoods(Context context, QueryGoodsParams queryGoodsParams, IPayCallback<RocketGoods> callback) {
        new ActivityGoodsDataSource().queryActivityGoods(context != null ? context : this.context,
                queryGoodsParams, null, new ICallback<RocketGoods>() {
                    @Override
                    public void onSuccess(RocketGoods result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(RocketGoods result) {
                        callback.onFailed(result);
                    }
                });
    }

    @Override
    public void queryProducts(List<String> idList, IQueryProductsCallback callback) {
        if (idList == null) {
            callback.onFailed(new GSDKError(CODE_BAD_REQUEST, "productIds is missing"));
            return;
        }
        List<RocketProductInfo> products = new ArrayList<>();
        for (RocketGoodsItem item : GoodsServer.catalogueData().getGoods()) {
            if (idList.contains(item.getProductId())) {
                products.add(new RocketProductInfo(item.getProductId(), item.getName(), item.getPrice(), item.getCurrency()));
            }
        }
        callback.onSuccess(products);
    }

    @Override
    public void getProductsList(IQueryProductsCallback callback) {
        List<String> ids = new ArrayList<>();
        for (RocketGoodsItem item : GoodsServer.catalogueData().getGoods()) {
            ids.add(item.getProductId());
        }
        queryProducts(ids, callback);
    }

    @Override
    public void queryPurchaseByProductId(String productId, QueryPurchaseReason reason, IQueryPurchaseCallback callback) {
        lastQueryReason = reason;
        if (productId == null || productId.isEmpty()) {
            callback.onFailed(new GSDKError(CODE_BAD_REQUEST, "productId is empty"));
            return;
        }
        RocketPurchaseRecord record = new RocketPurchaseRecord();
        record.isOrderStateSuccess = paid.contains(productId);
        callback.onSuccess(record);
    }

    /** Delivers each paid purchase not yet delivered to the extra-pay callback. */
    @Override
    public void compensate(String skuId, String productType, String purchaseData) {
        for (String productId : new ArrayList<>(unconsumed)) {
            if (extraPayCallback != null) {
                extraPayCallback.onSuccess(delivered(productId));
            }
        }
    }

    @Override
    public void restoreSubscription(String skuId, String productType, String purchaseData, String signature) {
    }

    @Override
    public void receiveRewards(Context context, RocketPayInfo payInfo, IPayCallback<RocketPayResult> callback) {
        if (rewards.remove(payInfo.getProductId())) {
            callback.onSuccess(new RocketPayResult(null, "order-" + (++orders), payInfo.getProductId()));
        } else {
            callback.onFailed(new RocketPayResult(new GSDKError(CODE_UNPAID, "no reward for " + payInfo.getProductId()),
                    null, payInfo.getProductId()));
        }
    }

    @Override
    public void registerRewardsOutside(IQueryRewardsCallback listener) {
        rewardsListener = listener;
        if (!rewards.isEmpty()) {
            listener.onSuccess(new ArrayList<>(rewards));
        }
    }

    @Override
    public void registerExtraPayCallback(IPayCallback<RocketPayResult> extraPayCallback) {
        this.extraPayCallback = extraPayCallback;
    }

    /** The SDK's own pay runs when the settings name its pay channel. */
    @Override
    public boolean isBsdkPay() {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        SdkConfig config = main == null ? null : main.getSdkConfig();
        return config != null && "bsdkintl".equals(config.getPayChannelOp());
    }

    @Override
    public HashMap<String, RocketPurchaseRecord> getNoConsumableMap() {
        HashMap<String, RocketPurchaseRecord> map = new HashMap<>();
        for (String productId : unconsumed) {
            RocketPurchaseRecord record = new RocketPurchaseRecord();
            record.isOrderStateSuccess = true;
            map.put(productId, record);
        }
        return map;
    }

    @Override
    public void getV2MinorLimit(String scene, IMinorsCallback listener) {
        String limit = minorLimits.get(scene);
        if (limit == null) {
            listener.onFailed(new GSDKError(CODE_NOT_FOUND, "no pay limit set for " + scene));
        } else {
            listener.onSuccess(limit);
        }
    }

    @Override
    public void setV2MinorLimit(String eventName, String minors, IMinorsCallback listener) {
        if (eventName == null || eventName.isEmpty()) {
            listener.onFailed(new GSDKError(CODE_BAD_REQUEST, "country is empty"));
            return;
        }
        minorLimits.put(eventName, minors);
        listener.onSuccess(minors);
    }

    @Override
    public byte[] decodeAndDecrypt(String extension) {
        return CryptUtils.decodeAndDecrypt(extension);
    }

    @Override
    public String encodeAndEncryptParameters(JSONObject map) {
        Map<String, String> parameters = new HashMap<>();
        for (Iterator<String> keys = map.keys(); keys.hasNext(); ) {
            String key = keys.next();
            parameters.put(key, map.optString(key));
        }
        return CryptUtils.encodeAndEncryptParameters(parameters);
    }

    @Override
    public GSDKError getNetError(Context context, String errorMessage, Throwable cause) {
        return new GSDKError(-393001, errorMessage, 0, String.valueOf(cause));
    }

    @Override
    public IRetrofit getPayRetrofit() {
        return ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(ChannelConstants.GSDK_SERVER_URL);
    }

    @Override
    public void generalAction(JSONObject obj) {
        if (generalCallback != null) {
            generalCallback.onFailed(obj);
        }
    }

    @Override
    public void registerGeneralCallback(ICallback<JSONObject> callback) {
        generalCallback = callback;
    }

    @Override
    public void init(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void initOnHomeActivity(Context homeActivity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
