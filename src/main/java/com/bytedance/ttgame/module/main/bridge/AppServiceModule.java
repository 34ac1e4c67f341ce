package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback;

import org.json.JSONObject;

/**
 * Instances only record the tunnel and flush pending data; the deep-link state itself is static
 * and shared.
 */
public class AppServiceModule implements BaseModule {

    private static final String TAG = "AppService";

    private static final String GSDK_REQUEST_DEEPLINK_URL_RESULT = "requestDeepLinkURLResult";

    private IApplicationProvider mApplication;

    private static String mTunnel;

    /**
     * Holds at most one pending link and is cleared once that link has been sent.
     */
    private static String mDeepLinkData = null;

    private static boolean isAppServiceModuleRegisted = false;

    public AppServiceModule(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
        this.mApplication = application;
        // The flag is set before the flush, so callbacks that arrive from this point on send
        // directly instead of buffering.
        isAppServiceModuleRegisted = true;
        // Deliver a deep link that arrived before the module was registered
        if (mDeepLinkData != null) {
            SdkLog.v(TAG, "registerAppService");
            JSONObject jsonObject = new JSONObject();
            BaseModule.add(jsonObject, "data", mDeepLinkData);
            GBridgeManager.sendEvent(mTunnel, GSDK_REQUEST_DEEPLINK_URL_RESULT, jsonObject);
            mDeepLinkData = null;
        }
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /**
     * Must run for any link to be delivered. If a link arrives before a module is constructed, it
     * is parked rather than sent.
     */
    public static void registerDeeplinkCallback() {
        SdkLog.i(TAG, "registerDeeplinkCallback");

        GBridgeManager.registerEvent("tunnel_unity", GSDK_REQUEST_DEEPLINK_URL_RESULT);
        Rocket.getInstance().getComponent(IRocketApi.class).setDeepLinkUrlCallback(new DeepLinkUrlCallback() {
            @Override
            public void onResult(String data) {
                if (isAppServiceModuleRegisted) {
                    JSONObject jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "data", data);
                    GBridgeManager.sendEvent(mTunnel, GSDK_REQUEST_DEEPLINK_URL_RESULT, jsonObject);
                    SdkLog.v(TAG, "send deeplink Data:" + data);
                } else {
                    // A later link overwrites an earlier unsent one, so only the most recent link
                    // survives until the constructor flushes it.
                    mDeepLinkData = data;
                }
            }
        });
    }
}
