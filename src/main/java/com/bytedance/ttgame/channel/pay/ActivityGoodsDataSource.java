/*
 * Fetches activity goods from the game server and reports the result to one callback supplied by
 * the caller. queryActivityGoods builds a parameter map from player, channel and extra values,
 * encrypts it when CryptUtils asks for that, and queues an asynchronous call. The call's
 * WrapperCallback decrypts a V3 body when one arrives, decides success from the response status
 * and a zero server code, and calls onSuccess or onFailed. The pending callback and the context
 * are fields shared between the request and the response handlers, so a second query made before
 * the first answers replaces the callback. Each handler clears the callback after reporting, and
 * release clears both fields.
 */
package com.bytedance.ttgame.channel.pay;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.pay.api.IQueryProductApi;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponse;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponseV3;
import com.bytedance.ttgame.channel.utils.pay.CryptUtils;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.rocketapi.pay.Data;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class ActivityGoodsDataSource implements IActivityGoodsDataSource {
    public static String TAG = "pay - ActivityGoods";

    /**
     * On a failed response carrying this error code, the server message is also shown as a short
     * toast.
     */
    private static final  int  SHARK_BLOCK_CODE = -4001;

    private ICallback<RocketGoods> mQueryCallback;

    private Context mContext;

    private IRetrofit retrofit;

    public ActivityGoodsDataSource(){
        // The client for the server URL is built once per instance and reused by every query.
        retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(ChannelConstants.GSDK_SERVER_URL);
    }

    @Override
    public void queryActivityGoods(Context context, QueryGoodsParams params, HashMap<String, String> additionParams, ICallback<RocketGoods> callback) {
        // With no callback no request is sent, because there would be nobody to report the result
        // to.
        if(callback == null){
            return;
        }
        IQueryProductApi queryProductsApi = retrofit.create(IQueryProductApi.class);
        mQueryCallback = callback;
        // Only the application context is kept, and it is used later only to show the toast.
        mContext = context.getApplicationContext();

        Map<String, String> options = new HashMap<>();
        options.put("sdk_open_id", params.getSdkOpenId());
        options.put("server_id", params.getServerId());
        options.put("role_id", params.getRoleId());
        // The pay channel comes from the SDK config, and the fixed default is used when no config
        // is available.
        String channelId = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null
                ? ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getPayChannelOp()
                : "bsdkintl";
        // When isDouyinLiveAndCloud() is true, the channel is always "osdk" and the config is
        // ignored.
        options.put("channel_id", params.isDouyinLiveAndCloud() ? "osdk" : channelId);
        options.put("os", "android");
        // Extra parameters are put last, so a key such as "os" in additionParams overwrites the
        // built-in value.
        if(additionParams != null){
            for (String key : additionParams.keySet()) {
                options.put(key, additionParams.get(key));
            }
        }
        if (CryptUtils.isEncrypt()) {
            queryProductsApi.queryActivityGoods(CryptUtils.encodeAndEncryptParameters(options))
                    .enqueue(new WrapperCallback<>());
        } else {
            queryProductsApi.queryActivityGoods(options).enqueue(new WrapperCallback<>());
        }
    }



    /**
     * BaseResponse is a type parameter here, not a class; the body is checked and cast at runtime
     * to one of the two response types.
     */
    class WrapperCallback<BaseResponse> implements Callback<BaseResponse> {
        private WrapperCallback() {
        }

        @Override
        public void onResponse(Call<BaseResponse> call, SsResponse<BaseResponse> response) {
            RocketGoodsResponse goodsResponse;
            // A V3 body carries its data encrypted and is first turned into a plain response, so
            // the success check below sees the same shape in both cases.
            if (response.body() instanceof RocketGoodsResponseV3) {
                goodsResponse = convertV3ToResponse((RocketGoodsResponseV3) response.body());
            } else {
                goodsResponse = (RocketGoodsResponse) response.body();
            }
            // All three conditions must hold: a successful HTTP response, a body, and server code
            // 0. For example, a response with server code 5 goes to the failure path together with
            // its body.
            boolean success = response.isSuccessful()
                    && (goodsResponse != null)
                    && goodsResponse.getCode() == 0;

            onResponseCallback(success, goodsResponse);
        }

        @Override
        public void onFailure(Call<BaseResponse> call, Throwable throwable) {
            onResponseFailed(throwable);
        }

        /**
         * If decryption or parsing fails, the data stays null but the code and msg are kept. A
         * code-0 response then fails later with -390001.
         */
        private RocketGoodsResponse convertV3ToResponse(RocketGoodsResponseV3 goodsResponseV3) {
            Data rocketGoods = null;
            try {
                byte[] decodeBytes = CryptUtils.decodeAndDecrypt(goodsResponseV3.getEncryptMessage());
                String dataJsonString = new String(decodeBytes);
                timber.log.Timber.tag(TAG).d("decrypt jsonString = " + dataJsonString);
                Gson gson = new Gson();
                rocketGoods = gson.fromJson(dataJsonString, Data.class);
                Timber.tag(TAG).d("data = " + rocketGoods);
            } catch (Exception e) {
                Timber.tag(TAG).e("json string to Data failed, error: " + e);
            }

            return new RocketGoodsResponse(goodsResponseV3.getCode(), goodsResponseV3.getMsg(), rocketGoods);
        }

        private void onResponseCallback(boolean success, RocketGoodsResponse gsdkGoodsResponse) {
            RocketGoods gsdkGoods = null;
            if (success) {
                Timber.tag(TAG).d("success:" + gsdkGoodsResponse.toString());
                Data rocketGoods = gsdkGoodsResponse.getRocketGoods();
                if (rocketGoods == null) {
                    // A code-0 response without data, for example after a failed decryption, is
                    // reported as failure -390001 instead of success.
                    gsdkGoods = PayInnerTools.convertToGoods(-390001, PayInnerTools.getCryptErrorMessage(), -2, "get Data from server decrypted failed.");
                    if (mQueryCallback != null) {
                        mQueryCallback.onFailed(gsdkGoods);
                    }
                } else {
                    gsdkGoodsResponse.setRocketGoods(rocketGoods);
                    if (mQueryCallback != null) {
                        mQueryCallback.onSuccess(PayInnerTools.convertToGoods(gsdkGoodsResponse));
                    }
                }
            } else {
                if(null != gsdkGoodsResponse) {
                    Timber.tag(TAG).d("fail:" + gsdkGoodsResponse.toString());
                    gsdkGoods = PayInnerTools.convertToGoods(gsdkGoodsResponse);
                    if (mQueryCallback != null) {
                        mQueryCallback.onFailed(gsdkGoods);
                    }
                    // The toast appears only for SHARK_BLOCK_CODE. The context is cleared only on
                    // this path, after the toast.
                    showSharkBlockToast(mContext, gsdkGoods);
                    mContext = null;
                } else {
                    Timber.tag(TAG).d("fail:null");
                    // With no body at all, the caller gets error -397000.
                    gsdkGoods = new RocketGoods(new GSDKError(-397000, "query failed.", -1, "response is null"), null);
                    if (mQueryCallback != null) {
                        mQueryCallback.onFailed(gsdkGoods);
                    }
                }

            }
            // The callback is dropped after reporting; a later response without a new query finds
            // it null and reports nothing.
            mQueryCallback = null;
        }

        private void onResponseFailed(Throwable t) {
            Timber.tag(TAG).d("fail:" + t.getMessage());
            // A transport failure becomes error -393001, carrying the exception's message.
            RocketGoods gsdkGoods = new RocketGoods(new GSDKError(-393001, t.getMessage()), null);
            if (mQueryCallback != null) {
                mQueryCallback.onFailed(gsdkGoods);
            }
            mQueryCallback = null;
        }
    }

    private void showSharkBlockToast(Context context, RocketGoods gsdkGoods) {
        if (gsdkGoods.getGsdkError().getCode() == SHARK_BLOCK_CODE) {
            Toast.makeText(context, gsdkGoods.getGsdkError().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After release, a pending response is still handled but finds no callback to report to.
     */
    public void release() {
        mQueryCallback = null;
        mContext = null;
    }
}
