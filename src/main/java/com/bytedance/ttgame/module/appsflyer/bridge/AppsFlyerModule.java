/*
 * Bridges AppsFlyer results from the service layer to the game side as tunnel events. The two
 * static setters install callbacks on IAppsFlyerService. Each callback builds a JSON payload and
 * sends it over the static tunnel once a module instance exists; before that, deep-link and
 * conversion data are parked in static fields. Constructing the module records the tunnel, marks
 * the module registered and flushes any parked data, so callbacks may fire before or after
 * construction. The one bridge method returns the AppsFlyer UID synchronously.
 */
package com.bytedance.ttgame.module.appsflyer.bridge;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDeepLinkCallback;
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class AppsFlyerModule implements BaseModule {

    public static final String REQUEST_APPSFLYER_DATA_ERROR = "requestAppsFlyerDataError";
    public static final String REQUEST_APPSFLYER_DATA_RESULT = "requestAppsFlyerDataResult";
    public static final String REQUEST_APPSFLYER_CONVERSION_DATA_RESULT = "requestAppsFlyerConversionDataResult";
    public static final String GetAppsFlyerUID = "getAppsFlyerUID";

    /**
     * Set by the constructor and never cleared, so once any instance exists every later callback
     * sends at once instead of buffering.
     */
    private static boolean isAppsFlyerModuleRegisted = false;
    // Results received before the module is registered, delivered once it is created
    private static JSONObject mData;
    /**
     * Holds only the latest conversion payload received before registration; a second one
     * overwrites the first.
     */
    private static JSONObject mConversionData;
    /**
     * Static so the anonymous callbacks, which hold no instance, can reach it; each new instance
     * replaces it with its own tunnel.
     */
    private static String mTunnel;
    private static final String TAG = "AppsflyerModule";

    private IApplicationProvider app;

    /**
     * mTunnel must be assigned before the flush below, since both sends use it; each buffer is
     * nulled after sending so a later instance does not replay it.
     */
    public AppsFlyerModule(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
        app = application;
        isAppsFlyerModuleRegisted = true;
        if (mData != null) {
            Timber.tag(TAG).v("requestAppsFlyerDataResult");
            JSONObject ret = new JSONObject();
            BaseModule.add(ret, "data", mData);
            GBridgeManager.sendEvent(mTunnel, REQUEST_APPSFLYER_DATA_RESULT, ret);
            mData = null;
        }
        if (mConversionData != null) {
            Timber.tag(TAG).v("requestAppsFlyerConversionDataResult");
            JSONObject ret = new JSONObject();
            // The replayed conversion payload carries only the data field, without the code and
            // message fields the live path adds.
            BaseModule.add(ret, "data", mConversionData);
            GBridgeManager.sendEvent(mTunnel, REQUEST_APPSFLYER_CONVERSION_DATA_RESULT, ret);
            mConversionData = null;
        }
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    public static void setAFDeepLinkDataCallback() {
        ServiceManager.get().getService(IAppsFlyerService.class).setAFDeepLinkDataCallback(new AppsFlyerDeepLinkCallback() {
            @Override
            public void onAppsFlyerDeepLinking(Map<String, String> map) {
                Timber.tag(TAG).v("map=" + map);
                JSONObject ret = new JSONObject();
                JSONObject subJSONObject = new JSONObject();
                // A null map still produces an event with an empty data object; only the link and
                // deep_link_value entries are copied, and other keys are dropped.
                if (map != null) {
                    BaseModule.add(subJSONObject, "link", map.get("link"));
                    BaseModule.add(subJSONObject, "deep_link_value", map.get("deep_link_value"));
                }
                if (isAppsFlyerModuleRegisted) {
                    Timber.tag(TAG).v("requestAppsFlyerDataResult");
                    BaseModule.add(ret, "data", subJSONObject);
                    GBridgeManager.sendEvent(mTunnel, REQUEST_APPSFLYER_DATA_RESULT, ret);
                } else {
                    mData = subJSONObject;
                }
            }
        });
    }

    public static void setAFDataCallback() {
        ServiceManager.get().getService(IAppsFlyerService.class).setAFDataCallback(new AppsFlyerDataListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                Timber.tag(TAG).v("onConversionDataSuccess, map=" + map);
                JSONObject ret = new JSONObject();
                JSONObject subJSONObject = new JSONObject();
                if (map != null) {
                    // Every entry is copied under its own key, so a map {a="x"} sent live becomes
                    // {"data":{"a":"x"},"code":0,"message":"success"}.
                    Iterator<String> iterator = map.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        BaseModule.add(subJSONObject, key, map.get(key));
                    }
                }
                if (isAppsFlyerModuleRegisted) {
                    Timber.tag(TAG).v("requestAppsFlyerConversionDataResult");
                    BaseModule.add(ret, "data", subJSONObject);
                    BaseModule.add(ret, "code", 0);
                    BaseModule.add(ret, "message", "success");
                    GBridgeManager.sendEvent(mTunnel, REQUEST_APPSFLYER_CONVERSION_DATA_RESULT, ret);
                } else {
                    mConversionData = subJSONObject;
                }
            }

            @Override
            public void onConversionDataFail(String errMsg) {
                // Failures are sent only when a module is registered; unlike success data they are
                // not buffered, so a failure before construction is never delivered later.
                if (isAppsFlyerModuleRegisted) {
                    Timber.tag(TAG).e("onConversionDataFail, errMsg: " + errMsg);
                    JSONObject ret = new JSONObject();
                    BaseModule.add(ret, "code", -1);
                    BaseModule.add(ret, "message", errMsg);
                    GBridgeManager.sendEvent(mTunnel, REQUEST_APPSFLYER_CONVERSION_DATA_RESULT, ret);
                }
            }

            @Override
            public void onAttributionFailure(String errMsg) {
                if (isAppsFlyerModuleRegisted) {
                    Timber.tag(TAG).e("onAttributionFailure, errMsg: " + errMsg);
                    JSONObject ret = new JSONObject();
                    BaseModule.add(ret, "code", -1);
                    BaseModule.add(ret, "message", errMsg);
                    // Attribution failures go out under the error event name, not the conversion
                    // result event that other outcomes use.
                    GBridgeManager.sendEvent(mTunnel, REQUEST_APPSFLYER_DATA_ERROR, ret);
                }
            }
        });
    }

    /**
     * Runs synchronously and returns the UID string straight to the caller, using the application
     * provider given at construction.
     */
    @GBridgeMethod(callName = GetAppsFlyerUID, sync = true)
    public String getAppsFlyerUID() {
        return ServiceManager.get().getService(IAppsFlyerService.class).getAppsFlyerUID(app.getApplication());
    }
}
