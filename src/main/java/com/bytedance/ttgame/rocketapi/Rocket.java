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
import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;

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

    // main
    private IRocketApi api() {
        return getComponent(IRocketApi.class);
    }

    public SdkConfig getSDKConfig() {
        return getComponent(IMainInternalService.class).getSdkConfig();
    }

    public String getDeviceID(Context context) {
        return getComponent(IMainInternalService.class).getDeviceId();
    }

    public String getInstallID(Context context) {
        return api().getInstallID(context);
    }

    public void fetchDeviceInfo(long timeoutMs, GSDKDeviceInfoUpdateCallback callback) {
        api().fetchDeviceInfo(timeoutMs, callback);
    }

    public String getSdkOpenId(Context context) {
        return api().getSdkOpenId(context);
    }

    public String getClientDID(Context context) {
        return api().getClientDID(context);
    }

    public void setPlayerDeviceId(String playerDeviceId) {
        api().setPlayerDeviceId(playerDeviceId);
    }

    public String getPlayerDeviceId() {
        return api().getPlayerDeviceId();
    }

    public boolean isDebugEnable() {
        return api().isDebugEnable();
    }

    public void setDebug(Context context, boolean enable) {
        api().setDebug(context, enable);
    }

    public void setBOEEnable(Context context, boolean enable, String boeHeader) {
        api().setBOEEnable(context, enable, boeHeader);
    }

    public boolean isBOEEnable(Context context) {
        return api().isBOEEnable(context);
    }

    public void setSandboxEnable(Context context, boolean enable) {
        api().setSandboxEnable(context, enable);
    }

    public boolean isSandboxEnable(Context context) {
        return api().isSandboxEnable(context);
    }

    public void setRNDebugEnable(Context context, boolean enable) {
        api().setRNDebugEnable(context, enable);
    }

    public boolean isRNDebugEnable(Context context) {
        return api().isRNDebugEnable(context);
    }

    public long getApplicationStartTime() {
        return api().getApplicationStartTime();
    }

    public void changeLanguage(Context context, String language) {
        api().changeLanguage(context, language);
    }

    public void setPatchVersion(Context context, String version) {
        api().setPatchVersion(context, version);
    }

    public void isEmulator(IEmulatorCallback<Boolean> callback) {
        api().isEmulator(callback);
    }

    public void batteryRegisterReceiver(Context context, StateChangedCallback callback) {
        api().batteryRegisterReceiver(context, callback);
    }

    public void batteryUnregisterReceiver(Context context) {
        api().batteryUnregisterReceiver(context);
    }

    public boolean isCharging(Context context) {
        return api().isCharging(context);
    }

    public double getBatteryLevel(Context context) {
        return api().getBatteryLevel(context);
    }

    public void headsetRegisterReceiver(Context context, StateChangedCallback callback) {
        api().headsetRegisterReceiver(context, callback);
    }

    public void headsetUnregisterReceiver(Context context) {
        api().headsetUnregisterReceiver(context);
    }

    public void isHeadsetPlugged(Activity activity, ICallback<HeadsetPluggedResult> callback) {
        api().isHeadsetPlugged(activity, callback);
    }

    public float getScreenBrightness(Activity activity) {
        return api().getScreenBrightness(activity);
    }

    public void setScreenBrightness(Activity activity, float brightness) {
        api().setScreenBrightness(activity, brightness);
    }

    public float getCurrentWindowBrightness(Activity activity) {
        return api().getCurrentWindowBrightness(activity);
    }

    public void setCurrentWindowBrightness(Activity activity, float brightness) {
        api().setCurrentWindowBrightness(activity, brightness);
    }
}
