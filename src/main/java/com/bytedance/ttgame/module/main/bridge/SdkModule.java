/*
 * Exposes SDK features to a scripting or engine layer over one named bridge tunnel. Each
 * @GBridgeMethod is callable by its callName, and results return in one of three ways: as a return
 * value for sync calls, through the GBridgeContext callback, or as named events sent with
 * GBridgeManager.sendEvent after registerEvent on the same tunnel. Most calls forward to the
 * Rocket singleton or its IRocketApi component, using the application or the current activity from
 * IApplicationProvider. Init is handled separately: a static flag sends the first call in the
 * process to poll the existing init state on a timer. Later calls start a new init, each guarded
 * by its own timeout timer kept in a map keyed by a uuid.
 */
package com.bytedance.ttgame.module.main.bridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Pair;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.CountDownTimer;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.bytedance.ttgame.module.main.bridge.common.IInitialAbilityProvider;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkModule implements BaseModule {
    /**
     * Event names the other side can listen for. Each one is registered on the tunnel before any
     * event with that name is sent.
     */
    public final static String SDK_DEVICE_INFO_UPDATE_EVENT = "deviceInfoUpdateEvent";
    public final static String SDK_FETCH_DEVICE_ID_RESULT_EVENT = "fetchDeviceInfoResultEvent";
    public final static String GSDK_ON_REPORT_ALOG_BY_USERS_EVENT = "onReportALogByUsersEvent";

    /**
     * Event names for listener-style results. Each is registered right before the SDK call whose
     * listener sends it.
     */
    private static final String GSDK_REQUEST_PERMISSIONS_RESULT = "requestPermissionsResult";
    private static final String GSDK_PRIVATE_RESULT = "privacyResult";
    private static final String GSDK_BATTERY_REGISTER_RESULT = "batteryRegisterResult";
    private static final String GSDK_HEADSET_REGISTER_RESULT = "headsetRegisterResult";

    /**
     * Both init timers take these as their total span and tick interval, in milliseconds. With
     * these values that is about 29 ticks of 2000 ms inside 59000 ms before onFinish reports a
     * timeout.
     */
    private static final int CHECK_INIT_INTERVAL = 2000;
    private static final int MAX_CHECK_INIT_TIME_OUT = 59000;

    /**
     * Static, so it is shared by every SdkModule instance, and volatile so writes are seen across
     * threads. It is private, and only init sets it false, so just the first init call in the
     * process takes the polling path.
     */
    private static volatile boolean sIsFirstInit = true;
    private CountDownTimer mFirstInitCountDownTimer;
    /**
     * Timeout timers for later init calls, keyed by the uuid of each call. An entry is removed by
     * whichever comes first: the init callback in initFinish or the timer's own onFinish.
     */
    private Map<String, CountDownTimer> mInitCountDownTimers = new HashMap<>();

    /**
     * Tunnel name returned by getBridgeTunnel and passed to every registerEvent and sendEvent in
     * this class.
     */
    private String mTunnel;
    private IApplicationProvider mApplication;
    private IInitialAbilityProvider mInitialAP;

    public SdkModule(String tunnel, IApplicationProvider application, IInitialAbilityProvider initialAP) {
        this.mTunnel = tunnel;
        this.mApplication = application;
        this.mInitialAP = initialAP;

        // Done in the constructor so the event is registered and the receiver is listening before
        // any bridge call arrives.
        registerDeviceInfoUpdateBroadcast();
    }

    private void registerDeviceInfoUpdateBroadcast() {
        GBridgeManager.registerEvent(mTunnel, SDK_DEVICE_INFO_UPDATE_EVENT);

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mApplication.getApplication());
        IntentFilter intentFilter = new IntentFilter();
        // The receiver only gets broadcasts sent locally with exactly this action. After its first
        // delivery it unregisters itself.
        intentFilter.addAction("GSDK_deviceInfo_update_notification");
        lbm.registerReceiver(deviceInfoUpdateBroadcastReceiver, intentFilter);
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /**
     * Answers through gBridgeContext with at least a code and message. The first call reports the
     * state of an init that is already running; every later call starts a new init through
     * mInitialAP.initSdk.
     */
    @GBridgeMethod(callName = "requestSDKInit")
    public void init(@GBridgeParam GBridgeContext gBridgeContext) {
        SdkLog.v("SdkInteraction", "init, firstInit: %s", sIsFirstInit);
        if (sIsFirstInit) {
            // The Pair is compared by reference with the STATUS_INITING constant, so only that
            // exact instance counts as still initializing.
            Pair<Integer, String> initResult = mInitialAP.getInitResult();
            if (initResult == IInitialAbilityProvider.STATUS_INITING) {
                // Init is still running, so no reply is sent yet. The timer polls until the state
                // changes or the span runs out.
                mFirstInitCountDownTimer = new FirstInitCountDownTimer(gBridgeContext);
                mFirstInitCountDownTimer.start();
            } else {
                SdkLog.v("SdkInteraction", "sdk internal has inited finished, it doesn't need start CounDowntimer to check.");
                JSONObject initResultObject = new JSONObject();
                BaseModule.add(initResultObject, "code", initResult.first);
                BaseModule.add(initResultObject, "message", initResult.second);
                gBridgeContext.callBackResult(initResultObject);
            }
            // Cleared in both branches, so every later call goes to the re-init path below.
            sIsFirstInit = false;
        } else {
            // A random UUID with its dashes removed. It keys this call's timer in
            // mInitCountDownTimers so concurrent init requests each cancel only their own timer.
            final String uuid = UUID.randomUUID().toString().replace("-", "");
            InitCallback initCallback = new InitCallback() {
                @Override
                public void onSuccess(InitResult initResult) {
                    // Success always reports the fixed STATUS_INIT_SUCCESS code and message. The
                    // InitResult contents are not forwarded.
                    initFinish(new GSDKError(IInitialAbilityProvider.STATUS_INIT_SUCCESS.first, IInitialAbilityProvider.STATUS_INIT_SUCCESS.second));
                }

                @Override
                public void onFailed(GSDKError gsdkError) {
                    GSDKError errorObj = gsdkError;
                    // A null error is replaced with code -909999 so that initFinish can read its
                    // fields.
                    if (errorObj == null) {
                        errorObj = new GSDKError(-909999, "gsdkError is null.");
                    }

                    initFinish(errorObj);
                }

                // Sends the full error shape, which callers of other methods in this class also
                // receive, and then cancels this call's timer. If the timer already finished, it
                // has removed its entry and sent a timeout reply. In that case get returns null
                // and only this reply is sent here.
                private void initFinish(GSDKError gsdkError) {
                    JSONObject initResult = new JSONObject();
                    BaseModule.add(initResult, "code", gsdkError.getCode());
                    BaseModule.add(initResult, "message", gsdkError.getMessage());

                    BaseModule.add(initResult, "extraErrorCode", gsdkError.getExtraErrorCode());
                    BaseModule.add(initResult, "extraErrorMessage", gsdkError.getExtraErrorMessage());

                    BaseModule.add(initResult, "additionalInfo", gsdkError.getAdditionalInfo());

                    gBridgeContext.callBackResult(initResult);
                    CountDownTimer countDownTimer = mInitCountDownTimers.get(uuid);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        mInitCountDownTimers.remove(uuid);
                    }
                }
            };

            // The timer is started and stored before initSdk is called. A callback that fires
            // synchronously inside initSdk can therefore still find and cancel it.
            CountDownTimer countDownTimer = new InitCountDownTimer(uuid, gBridgeContext);
            countDownTimer.start();
            mInitCountDownTimers.put(uuid, countDownTimer);
            mInitialAP.initSdk(initCallback);
        }
    }


    /**
     * Timeout guard for one non-first init call. onTick does nothing; only onFinish acts.
     */
    public class InitCountDownTimer extends CountDownTimer {
        String mUuid;
        GBridgeContext mBridgeContext;

        public InitCountDownTimer(String uuid, GBridgeContext gBridgeContext) {
            super(MAX_CHECK_INIT_TIME_OUT, CHECK_INIT_INTERVAL);
            mUuid = uuid;
            mBridgeContext = gBridgeContext;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Sends STATUS_INIT_TIMEOUT to this call's context and drops the map entry. A later
            // initFinish for the same uuid then finds nothing to cancel.
            SdkLog.v("SdkInteraction", "start InitCounDowntimer to check is finish, notify init timeout.");
            JSONObject initResult = new JSONObject();
            BaseModule.add(initResult, "code", IInitialAbilityProvider.STATUS_INIT_TIMEOUT.first);
            BaseModule.add(initResult, "message", IInitialAbilityProvider.STATUS_INIT_TIMEOUT.second);
            mBridgeContext.callBackResult(initResult);
            mInitCountDownTimers.remove(mUuid);
        }
    }

    /**
     * Polls the shared init state on each tick for the first init call, then replies once the
     * state stops being STATUS_INITING.
     */
    private class FirstInitCountDownTimer extends CountDownTimer {
        GBridgeContext mBridgeContext;

        public FirstInitCountDownTimer(GBridgeContext gBridgeContext) {
            super(MAX_CHECK_INIT_TIME_OUT, CHECK_INIT_INTERVAL);
            mBridgeContext = gBridgeContext;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Same reference comparison as in init. Any other Pair instance is treated as a
            // finished result and sent as is.
            Pair<Integer, String> initResult = mInitialAP.getInitResult();
            if (initResult == IInitialAbilityProvider.STATUS_INITING) {
                SdkLog.v("SdkInteraction", "sdk is initing.");
            } else {
                JSONObject initJsonResult = new JSONObject();
                SdkLog.v("SdkInteraction", "sdk internal has inited finished, it doesn't need to continue to check.");
                BaseModule.add(initJsonResult, "code", initResult.first);
                BaseModule.add(initJsonResult, "message", initResult.second);

                mBridgeContext.callBackResult(initJsonResult);
                // Stops the polling after the result has been sent.
                this.cancel();
            }
        }

        @Override
        public void onFinish() {
            SdkLog.v("SdkInteraction", "start FirstInitCounDowntimer to check is finish.");
            JSONObject initResult = new JSONObject();
            BaseModule.add(initResult, "code", IInitialAbilityProvider.STATUS_INIT_TIMEOUT.first);
            BaseModule.add(initResult, "message", IInitialAbilityProvider.STATUS_INIT_TIMEOUT.second);
            mBridgeContext.callBackResult(initResult);
        }
    }

    /**
     * The result arrives as the SDK_FETCH_DEVICE_ID_RESULT_EVENT event, not through
     * gBridgeContext. A timeout of 0 or -1 becomes 5000, while 3000 is passed through unchanged.
     */
    @GBridgeMethod(callName = "fetchDeviceInfo")
    public void fetchDeviceInfo(@GBridgeParam GBridgeContext gBridgeContext,
                                @GBridgeParam("timeout") long timeout) {
        if (timeout <= 0) {
            timeout = 5000;
        }

        GBridgeManager.registerEvent(mTunnel, SDK_FETCH_DEVICE_ID_RESULT_EVENT);
        Rocket.getInstance().fetchDeviceInfo(timeout, new GSDKDeviceInfoUpdateCallback() {
            @Override
            public void onSuccess(String deviceID, String installID) {
                JSONObject result = new JSONObject();
                // Success is always reported with code 0 and the message "success".
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "message", "success");
                BaseModule.add(result, "deviceID", deviceID);
                BaseModule.add(result, "installID", installID);
                GBridgeManager.sendEvent(mTunnel, SDK_FETCH_DEVICE_ID_RESULT_EVENT, result);
            }

            @Override
            public void onFail(int code, String message) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", code);
                BaseModule.add(result, "message", message);
                // The failure code and message are copied into the extra fields too, matching the
                // error shape used elsewhere in this class.
                BaseModule.add(result, "extraErrorCode", code);
                BaseModule.add(result, "extraErrorMessage", message);
                GBridgeManager.sendEvent(mTunnel, SDK_FETCH_DEVICE_ID_RESULT_EVENT, result);
            }
        });
    }

    /**
     * Copies only the top-level keys of config into a HashMap; nested values are stored as
     * JSONObject.get returns them. A null config, or one with no keys (where names() is null), is
     * logged and ignored.
     */
    @GBridgeMethod(callName = "setConfigurationDictionary")
    public void setConfigurationDictionary(@GBridgeParam("config") JSONObject config) {
        SdkLog.v("SdkInteraction", "setConfigurationDictionary, config: %s", String.valueOf(config));

        if (config == null || config.names() == null || config.names().length() <= 0) {
            SdkLog.v("SdkInteraction", "setConfigurationDictionary, config is empty");
            return;
        }
        try {
            HashMap<String, Object> map = new HashMap<>();
            // setSDKConfig runs only after the loop completes. A JSONException on any key
            // therefore skips the whole update rather than applying part of it.
            for (int i = 0; i < config.names().length(); i++) {
                String key = config.names().getString(i);
                Object item = config.get(key);
                map.put(key, item);
            }
            Rocket.getInstance().getComponent(IRocketApi.class).setSDKConfig(map);
        } catch (JSONException e) {
            e.printStackTrace();
            SdkLog.e("SdkInteraction", "setConfigurationDictionary, meet JSONException: " + Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Sync calls return their value straight to the caller. This one and the getters below each
     * log and forward to Rocket with the application context.
     */
    @GBridgeMethod(callName = "requestAppId", sync = true)
    public String getAppId() {
        SdkLog.i("SdkInteraction", "getAppId");
        return Rocket.getInstance().getComponent(IRocketApi.class).getAppId(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "requestDeviceId", sync = true)
    public String getDeviceId() {
        SdkLog.i("SdkInteraction", "getDeviceId");
        return Rocket.getInstance().getDeviceID(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "requestSdkOpenId", sync = true)
    public String getSdkOpenId() {
        SdkLog.i("SdkInteraction", "getSdkOpenId");
        return Rocket.getInstance().getSdkOpenId(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "requestInstallId", sync = true)
    public String getInstallId() {
        SdkLog.v("SdkInteraction", "getInstallId");
        return Rocket.getInstance().getComponent(IRocketApi.class).getInstallID(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "getChannel", sync = true)
    public String getChannel() {
        SdkLog.i("SdkInteraction", "getChannel");
        return Rocket.getInstance().getComponent(IRocketApi.class).getChannel(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "getChannelOp", sync = true)
    public String getChannelOp() {
        SdkLog.i("SdkInteraction", "getChannelOp");
        return Rocket.getInstance().getComponent(IRocketApi.class).getChannelOp(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "getPayChannelOp", sync = true)
    public String getPayChannelOp() {
        SdkLog.i("SdkInteraction", "getPayChannelOp");
        return Rocket.getInstance().getComponent(IRocketApi.class).getPayChannelOp(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "getGSDKVersion", sync = true)
    public String getGSDKVersion() {
        SdkLog.i("SdkInteraction", "getGSDKVersion");
        return Rocket.getInstance().getComponent(IRocketApi.class).getGSDKVersion();
    }

    /**
     * Both results come back as events, one for the permission outcome and one for the privacy
     * check. Both event names are registered before the request. A null permissionList throws at
     * toArray before anything is requested.
     */
    @GBridgeMethod(callName = "requestPermission")
    public void requestPermission(@GBridgeParam GBridgeContext gBridgeContext,
                                  @GBridgeParam("permissions") List<String> permissionList) {
        SdkLog.i("SdkInteraction", "start to call requestPermission");
        Activity activity = mApplication.getCurrentActivity();
        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
        GBridgeManager.registerEvent(mTunnel, GSDK_REQUEST_PERMISSIONS_RESULT);
        GBridgeManager.registerEvent(mTunnel, GSDK_PRIVATE_RESULT);
        Rocket.getInstance().getComponent(IRocketApi.class).requestPermission(activity, permissions, new IPermissionReqListener() {
            @Override
            public void onPermissionRequest(boolean isAllGranted, String[] permissions, int[] grantResults) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "message", "onPermissionRequest");

                BaseModule.add(result, "isAllGranted", isAllGranted);
                // Both arrays are turned into JSON strings by JsonMapper. grantResults is boxed
                // first by toObject.
                BaseModule.add(result, "permissions", JsonMapper.toJson(permissions));
                BaseModule.add(result, "grantResults", JsonMapper.toJson(toObject(grantResults)));
                GBridgeManager.sendEvent(mTunnel, GSDK_REQUEST_PERMISSIONS_RESULT, result);
                SdkLog.i("SdkInteraction", "requestPermission onPermissionRequest callback");
            }

            @Override
            public void onPrivacyResult(boolean isNeedVerify, boolean verifyResult) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "message", "onPrivacyResult");

                BaseModule.add(result, "isNeedVerify", isNeedVerify);
                BaseModule.add(result, "verifyResult", verifyResult);
                GBridgeManager.sendEvent(mTunnel, GSDK_PRIVATE_RESULT, result);
                SdkLog.i("SdkInteraction", "requestPermission onPrivacyResult callback");
            }
        });
    }

    /**
     * Any exception from the tracking call is caught and logged, so it never reaches the bridge
     * caller. requestTrackSDKEvent below does the same.
     */
    @GBridgeMethod(callName = "requestTrackEvent")
    public void onEvent(@GBridgeParam("eventName") String eventName, @GBridgeParam("eventParams") JSONObject eventParams) {
        try {
            SdkLog.v("SdkInteraction", "onEvent, eventName:" + eventName + "， params:" + eventParams);
            Rocket.getInstance().getComponent(IRocketApi.class).onEvent(eventName, eventParams);
        } catch (Exception e) {
            SdkLog.e("SdkInteraction", "trackEvent Error : " + e.getMessage() + "  eventName:" + eventName + "  param:" + eventParams);
        }
    }


    @GBridgeMethod(callName = "requestTrackSDKEvent")
    public void requestTrackSDKEvent(@GBridgeParam("eventName") String eventName, @GBridgeParam("eventParams") JSONObject eventParams) {
        try {
            SdkLog.v("SdkInteraction", "requestTrackSDKEvent, eventName:" + eventName + "， params:" + eventParams);
            Rocket.getInstance().getComponent(IRocketApi.class).requestTrackSDKEvent(eventName, eventParams);
        } catch (Exception e) {
            SdkLog.e("SdkInteraction", "trackEvent Error : " + e.getMessage() + "  eventName:" + eventName + "  param:" + eventParams);
        }
    }


    /**
     * Missing fields give "" for event and null for the objects, through optString and
     * optJSONObject. data itself must not be null.
     */
    @GBridgeMethod(callName = "requestGMLogEvent")
    public void monitorEvent(@GBridgeParam("data") JSONObject data) {
        SdkLog.v("SdkInteraction", "requestGMLogEvent:" + data);
        String eventName = data.optString("event");
        JSONObject metric = data.optJSONObject("metric");
        JSONObject category = data.optJSONObject("category");
        JSONObject extraValue = data.optJSONObject("extraValue");
        Rocket.getInstance().getComponent(IRocketApi.class).monitorEvent(eventName, metric, category, extraValue);
    }

    @GBridgeMethod(callName = "requestSdkMonitorEvent")
    public void sdkMonitorEvent(@GBridgeParam("data") JSONObject data) {
        SdkLog.v("SdkInteraction", "requestSdkMonitorEvent:" + data);
        String eventName = data.optString("event");
        JSONObject category = data.optJSONObject("category");
        JSONObject metric = data.optJSONObject("metric");
        JSONObject extra = data.optJSONObject("extra");
        // The argument order here is category then metric, unlike monitorEvent's metric then
        // category.
        Rocket.getInstance().getComponent(IRocketApi.class).sdkMonitorEvent(eventName, category, metric, extra);
    }

    /**
     * A success reply carries only isEmulator and emulatorBrand, with no code. A failure carries
     * the full error shape, so callers can tell them apart by which keys are present.
     */
    @GBridgeMethod(callName = "requestIsEmulator")
    public void isEmulator(@GBridgeParam GBridgeContext gBridgeContext) {
        SdkLog.i("SdkInteraction", "start to call isEmulator");
        Rocket.getInstance().isEmulator(new IEmulatorCallback<java.lang.Boolean>() {
            @Override
            public void onSuccess(java.lang.Boolean isEmulator, String emulatorName) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "isEmulator", isEmulator);
                BaseModule.add(result, "emulatorBrand", emulatorName);
                gBridgeContext.callBackResult(result);
                SdkLog.i("SdkInteraction", "isEmulator onSuccess callback");
            }

            @Override
            public void onFailed(GSDKError gsdkError) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", gsdkError.getCode());
                BaseModule.add(result, "message", gsdkError.getMessage());

                BaseModule.add(result, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(result, "extraErrorMessage", gsdkError.getExtraErrorMessage());

                BaseModule.add(result, "additionalInfo", gsdkError.getAdditionalInfo());
                gBridgeContext.callBackResult(result);
                SdkLog.i("SdkInteraction", "isEmulator onFailed callback");
            }
        });
    }

    /**
     * Fire-and-forget call: nothing is logged and nothing is returned.
     */
    @GBridgeMethod(callName = "requestSetLanguage")
    public void changeLanguage(@GBridgeParam("language") String language) {
        Rocket.getInstance().changeLanguage(mApplication.getApplication(), language);
    }

    /**
     * Returns the integer state from getCurrentNetState unchanged.
     */
    @GBridgeMethod(callName = "requestCurrentNetState", sync = true)
    public int acquireCurrentNetState() {
        SdkLog.v("SdkInteraction", "NetState requestCurrentNetState");
        return Rocket.getInstance().getComponent(IRocketApi.class).getCurrentNetState(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "setGMPatchVersion")
    public void setGMPatchVersion(@GBridgeParam("version") String version) {
        SdkLog.v("SdkInteraction", "setGMPatchVersion----version=" + version);
        Rocket.getInstance().setPatchVersion(mApplication.getApplication(), version);
    }

    @GBridgeMethod(callName = "setGameInfo")
    public void setGameInfo(@GBridgeParam("gameInfo") JSONObject data) {
        SdkLog.i("SdkInteraction", "setGameInfo");
        Rocket.getInstance().getComponent(IRocketApi.class).setGameInfo(mApplication.getApplication(), data);
    }

    /**
     * Uses the current activity, not the application context.
     */
    @GBridgeMethod(callName = "requestLaunchEvent")
    public void requestLaunchEvent() {
        SdkLog.i("SdkInteraction", "requestLaunchEvent");
        Rocket.getInstance().getComponent(IRocketApi.class).onLaunchEvent(mApplication.getCurrentActivity());
    }


    /**
     * Boxes each int into a new array in the same order, for example [0, -1] becomes [0, -1] as
     * Integer objects, so JsonMapper receives objects. An empty input gives an empty array.
     */
    private Integer[] toObject(int[] intArr) {
        Integer[] integers = new Integer[intArr.length];
        for (int i = 0; i < intArr.length; i++) {
            integers[i] = intArr[i];
        }
        return integers;
    }

    /**
     * Registers the event and a listener that sends "status" set to the charging flag on every
     * change it reports.
     */
    @GBridgeMethod(callName = "batteryRegisterReceiver")
    public void batteryRegisterReceiver() {
        SdkLog.i("SdkInteraction", "batteryRegisterReceiver");
        GBridgeManager.registerEvent(mTunnel, GSDK_BATTERY_REGISTER_RESULT);
        Rocket.getInstance().batteryRegisterReceiver(mApplication.getApplication(), new StateChangedCallback() {
            @Override
            public void stateChanged(boolean isCharging) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "status", isCharging);
                GBridgeManager.sendEvent(mTunnel, GSDK_BATTERY_REGISTER_RESULT, result);
                SdkLog.v("SdkInteraction", "start to send battery status changed:" + isCharging);
            }
        });
    }

    /**
     * The callName must match the string the other side sends, exactly as written here.
     */
    @GBridgeMethod(callName = "batteryUnregisterReciver")
    public void batteryUnregisterReciver() {
        SdkLog.i("SdkInteraction", "batteryUnregisterReciver");
        Rocket.getInstance().batteryUnregisterReceiver(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "isCharging", sync = true)
    public boolean isCharging() {
        SdkLog.i("SdkInteraction", "isCharging");
        return Rocket.getInstance().isCharging(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "getBatteryLevel", sync = true)
    public double getBatteryLevel() {
        SdkLog.i("SdkInteraction", "getBatteryLevel");
        return Rocket.getInstance().getBatteryLevel(mApplication.getApplication());
    }

    /**
     * Same pattern as the battery receiver: "status" holds the plugged flag on every change.
     */
    @GBridgeMethod(callName = "headsetRegisterReceiver")
    public void headsetRegisterReceiver() {
        SdkLog.i("SdkInteraction", "headsetRegisterReceiver");
        GBridgeManager.registerEvent(mTunnel, GSDK_HEADSET_REGISTER_RESULT);
        Rocket.getInstance().headsetRegisterReceiver(mApplication.getApplication(), new StateChangedCallback() {
            @Override
            public void stateChanged(boolean isPlugged) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "status", isPlugged);
                GBridgeManager.sendEvent(mTunnel, GSDK_HEADSET_REGISTER_RESULT, result);
                SdkLog.v("SdkInteraction", "start to send headset status changed:" + isPlugged);
            }
        });
    }

    @GBridgeMethod(callName = "headsetUnregisterReciver")
    public void headsetUnregisterReciver() {
        SdkLog.i("SdkInteraction", "headsetUnregisterReciver");
        Rocket.getInstance().headsetUnregisterReceiver(mApplication.getApplication());
    }

    /**
     * Replies through gBridgeContext. onFailed reads the error from the gsdkError field of the
     * result.
     */
    @GBridgeMethod(callName = "isHeadsetPlugged")
    public void isHeadsetPlugged(@GBridgeParam GBridgeContext gBridgeContext) {
        SdkLog.i("SdkInteraction", "isHeadsetPlugged");
        Rocket.getInstance().isHeadsetPlugged(mApplication.getCurrentActivity(), new ICallback<HeadsetPluggedResult>() {

            @Override
            public void onSuccess(HeadsetPluggedResult headsetPluggedResult) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "isPlugged", headsetPluggedResult.isPlugged);
                gBridgeContext.callBackResult(result);
                SdkLog.i("SdkInteraction", "isHeadsetPlugged onSuccess callback");
            }

            @Override
            public void onFailed(HeadsetPluggedResult headsetPluggedResult) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", headsetPluggedResult.gsdkError.getCode());
                BaseModule.add(result, "message", headsetPluggedResult.gsdkError.getMessage());

                BaseModule.add(result, "extraErrorCode", headsetPluggedResult.gsdkError.getExtraErrorCode());
                BaseModule.add(result, "extraErrorMessage", headsetPluggedResult.gsdkError.getExtraErrorMessage());

                BaseModule.add(result, "additionalInfo", headsetPluggedResult.gsdkError.getAdditionalInfo());
                gBridgeContext.callBackResult(result);
                SdkLog.i("SdkInteraction", "isHeadsetPlugged onFailed callback");
            }
        });
    }

    @GBridgeMethod(callName = "getScreenBrightness", sync = true)
    public float getScreenBrightness() {
        SdkLog.i("SdkInteraction", "getScreenBrightness");
        return Rocket.getInstance().getScreenBrightness(mApplication.getCurrentActivity());
    }

    @GBridgeMethod(callName = "setScreenBrightness")
    public void setScreenBrightness(@GBridgeParam("brightness") double brightness) {
        SdkLog.i("SdkInteraction", "setScreenBrightness");
        // The bridge delivers a double, which is narrowed to float for the SDK call.
        Rocket.getInstance().setScreenBrightness(mApplication.getCurrentActivity(), (float) brightness);
    }

    @GBridgeMethod(callName = "getClientDID", sync = true)
    public String getClientDID() {
        SdkLog.i("SdkInteraction", "getClientDID");
        return Rocket.getInstance().getClientDID(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "setCurrentWindowBrightness")
    public void setCurrentWindowBrightness(@GBridgeParam("brightness") double brightness) {
        SdkLog.i("SdkInteraction", "setCurrentWindowBrightness");
        // Also narrowed from double to float. The window setter and getter use the current
        // activity.
        Rocket.getInstance().setCurrentWindowBrightness(mApplication.getCurrentActivity(), (float) brightness);
    }

    @GBridgeMethod(callName = "getCurrentWindowBrightness", sync = true)
    public float getCurrentWindowBrightness() {
        SdkLog.i("SdkInteraction", "getCurrentWindowBrightness");
        return Rocket.getInstance().getCurrentWindowBrightness(mApplication.getCurrentActivity());
    }

    @GBridgeMethod(callName = "setDebug")
    public void setDebug(@GBridgeParam("enable") boolean enable) {
        SdkLog.i("SdkInteraction", "setDebug");
        Rocket.getInstance().setDebug(mApplication.getApplication(), enable);
    }

    /**
     * boeHeader is passed through unchanged along with the flag.
     */
    @GBridgeMethod(callName = "setBOEEnable")
    public void setBOEEnable(@GBridgeParam("enable") boolean enable, @GBridgeParam("boeHeader") String boeHeader) {
        SdkLog.i("SdkInteraction", "setBOEEnable");
        Rocket.getInstance().setBOEEnable(mApplication.getApplication(), enable, boeHeader);
    }

    @GBridgeMethod(callName = "setSandboxEnable")
    public void setSandboxEnable(@GBridgeParam("enable") boolean enable) {
        SdkLog.i("SdkInteraction", "setSandboxEnable");
        Rocket.getInstance().setSandboxEnable(mApplication.getApplication(), enable);

    }

    @GBridgeMethod(callName = "setRNDebugEnable")
    public void setRNDebugEnable(@GBridgeParam("enable") boolean enable) {
        SdkLog.i("SdkInteraction", "setRNDebugEnable");
        Rocket.getInstance().setRNDebugEnable(mApplication.getApplication(), enable);
    }

    @GBridgeMethod(callName = "SdkIsDebugEnable", sync = true)
    public boolean isDebugEnable() {
        SdkLog.i("SdkInteraction", "isDebugEnable");
        return Rocket.getInstance().isDebugEnable();
    }

    @GBridgeMethod(callName = "SdkIsBOEEnable", sync = true)
    public boolean isBOEEnable() {
        SdkLog.i("SdkInteraction", "isBOEEnable");
        return Rocket.getInstance().isBOEEnable(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "SdkIsSandboxEnable", sync = true)
    public boolean isSandboxEnable() {
        SdkLog.i("SdkInteraction", "isSandboxEnable");
        return Rocket.getInstance().isSandboxEnable(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "SdkIsRNDebugEnable", sync = true)
    public boolean isRNDebugEnable() {
        SdkLog.i("SdkInteraction", "isRNDebugEnable");
        return Rocket.getInstance().isRNDebugEnable(mApplication.getApplication());
    }

    /**
     * Returns the int from isAnomalous unchanged, measured on the current activity.
     */
    @GBridgeMethod(callName = "getScreenIsAnomalous", sync = true)
    public int getScreenIsAnomalous() {
        SdkLog.v("SdkInteraction", "getScreenIsAnomalous");
        return Rocket.getInstance().getComponent(IRocketApi.class).isAnomalous(mApplication.getCurrentActivity());
    }

    @GBridgeMethod(callName = "isPCAndroidGameEnv", sync = true)
    public boolean isPCAndroidGameEnv() {
        SdkLog.v("SdkInteraction", "isPCAndroidGameEnv");
        return Rocket.getInstance().getComponent(IRocketApi.class).isPCAndroidGameEnv();
    }

    /**
     * Returns a JSON string that maps each integer key, as text, to 1 or 0. For example {3=true,
     * 5=false} becomes {"3":1,"5":0}. A null or empty map gives "{}".
     */
    @GBridgeMethod(callName = "getAllPermissionsStates", sync = true)
    public String getAllPermissionsStates() {
        SdkLog.v("SdkInteraction", "getAllPermissionsStates");
        Map<Integer, java.lang.Boolean> allStates = Rocket.getInstance()
                .getComponent(IRocketApi.class)
                .getAllPermissionsStates(mApplication.getApplication());
        JSONObject jsonObject = new JSONObject();
        if (allStates != null && !allStates.isEmpty()) {
            for (Map.Entry<Integer, java.lang.Boolean> entry : allStates.entrySet()) {
                // The try sits inside the loop, so a failing entry is logged and skipped while the
                // others are still written. That includes a null Boolean, which fails when
                // unboxed.
                try {
                    jsonObject.put(entry.getKey().toString(), entry.getValue() ? 1 : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    SdkLog.v("SdkInteraction", "getAllPermissionsStates JSONObject fail");
                }
            }
        }
        return jsonObject.toString();
    }

    @GBridgeMethod(callName = "changePermissionState")
    public void changePermissionState(@GBridgeParam("permission") int permission, @GBridgeParam("newState") boolean newState) {
        SdkLog.v("SdkInteraction", "changePermissionState: permission: " + permission + "newState: "+ newState);
        Rocket.getInstance()
                .getComponent(IRocketApi.class)
                .changePermissionState(mApplication.getApplication(), permission, newState);
    }

    /**
     * If the DAO is missing, info is null and that null is what gets passed to JsonMapper.
     * getRequestCloudInfoFromDB uses the same "requestCloudInfo" key and shape.
     */
    @GBridgeMethod(callName = "requestCloudInfoFromLuffy", sync = true)
    public JSONObject getRequestCloudInfoFromLuffy() {
        SdkLog.v("SdkInteraction", "requestCloudInfoFromLuffy");
        RequestCloudDao luffyDaoImpl = Rocket.getInstance().getComponent(ICloudService.class).getLuffyDaoImpl();
        RequestCloudData info = luffyDaoImpl != null ? luffyDaoImpl.getLastWithThread() : null;

        JSONObject result = new JSONObject();
        BaseModule.add(result, "requestCloudInfo", JsonMapper.toJson(info));
        return result;
    }

    @GBridgeMethod(callName = "requestCloudInfoFromDB", sync = true)
    public JSONObject getRequestCloudInfoFromDB() {
        SdkLog.v("SdkInteraction", "requestCloudInfoFromDB");
        RequestCloudDao dbDaoImpl =  Rocket.getInstance().getComponent(ICloudService.class).getDBDaoImpl();
        RequestCloudData info = dbDaoImpl != null ? dbDaoImpl.getLastWithThread() : null;

        JSONObject result = new JSONObject();
        BaseModule.add(result, "requestCloudInfo", JsonMapper.toJson(info));
        return result;
    }

    @GBridgeMethod(callName = "getLaunchTimeStamp", sync = true)
    public long getApplicationStartTime() {
        SdkLog.v("SdkInteraction", "getApplicationStartTime");
        return Rocket.getInstance().getApplicationStartTime();
    }
    /**
     * The result comes back as an event with isSuccess and fileCount. Missing fields default to 0
     * for the times and "" for scene, through optLong and optString.
     */
    @GBridgeMethod(callName = "reportALogByUsers")
    public void uploadLog(@GBridgeParam("data") JSONObject data) {
        SdkLog.v("SdkInteraction", "reportALogByUsers");
        GBridgeManager.registerEvent(mTunnel, GSDK_ON_REPORT_ALOG_BY_USERS_EVENT);
        long startTime = data.optLong("startTime");
        long endTime = data.optLong("endTime");
        String scene = data.optString("scene");
        IGLogUploadCallback callback = new IGLogUploadCallback() {
            @Override
            public void onCallback(boolean isSuccess, int fileCount) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "isSuccess", isSuccess);
                BaseModule.add(result, "fileCount", fileCount);
                GBridgeManager.sendEvent(mTunnel, GSDK_ON_REPORT_ALOG_BY_USERS_EVENT, result);
            }
        };
        Rocket.getInstance().getComponent(IRocketApi.class).uploadLog(startTime, endTime, scene, callback);
    }


    /**
     * Marked sync but returns nothing, so the caller only waits for the call to complete.
     */
    @GBridgeMethod(callName = "setPlayerDeviceId", sync = true)
    public void setPlayerDeviceId(@GBridgeParam("playerDeviceId") String playerDeviceId) {
        SdkLog.i("SdkInteraction", "setPlayerDeviceId");
        Rocket.getInstance().setPlayerDeviceId(playerDeviceId);
    }

    @GBridgeMethod(callName = "getPlayerDeviceId", sync = true)
    public String getPlayerDeviceId() {
        SdkLog.i("SdkInteraction", "getPlayerDeviceId");
        return Rocket.getInstance().getPlayerDeviceId();
    }


    /**
     * Delivers a single update. On the first broadcast it reads the device and install ids, sends
     * them as SDK_DEVICE_INFO_UPDATE_EVENT, then unregisters itself.
     */
    private final BroadcastReceiver deviceInfoUpdateBroadcastReceiver = new BroadcastReceiver() {
        private static final String TAG = "UnityDeviceInfoUpdate";

        @Override
        public void onReceive(Context context, Intent intent) {
            String did = Rocket.getInstance().getDeviceID(context);
            String iid = Rocket.getInstance().getInstallID(context);
            SdkLog.d(TAG, "onReceive broadcast, did: " + did);

            String appId = Rocket.getInstance().getSDKConfig().appId;
            // The toast is shown only when debug is enabled and the configured app id equals one
            // of these two literals.
            if ("YOUR_APP_ID_1".equals(appId) || "YOUR_APP_ID_2".equals(appId)) {
                if (Rocket.getInstance().isDebugEnable()) {
                    Toast.makeText(context, "Unity收到广播了，Did: " + did, Toast.LENGTH_SHORT).show();
                }
            }

            sendDeviceInfoUpdateEvent(did, iid);
            // Unregistered after the first send, so later broadcasts with the same action are not
            // relayed.
            unregisterDeviceInfoUpdateBroadcast(context);
        }

        private void sendDeviceInfoUpdateEvent(String did, String iid) {
            JSONObject data = new JSONObject();
            BaseModule.add(data, "deviceID", did);
            BaseModule.add(data, "installID", iid);
            GBridgeManager.sendEvent(mTunnel, SDK_DEVICE_INFO_UPDATE_EVENT, data);
        }

        private void unregisterDeviceInfoUpdateBroadcast(Context context) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            // By the time onReceive runs, the field has been assigned, so this check passes.
            if (deviceInfoUpdateBroadcastReceiver != null) {
                localBroadcastManager.unregisterReceiver(deviceInfoUpdateBroadcastReceiver);
            }
        }
    };
}
