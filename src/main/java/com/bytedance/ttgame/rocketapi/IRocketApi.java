/*
 * Declares the main component's calls. Rocket looks the implementation up through ModuleManager on
 * every call and forwards the id, device, debug, environment, battery, headset and brightness
 * calls unchanged. Rocket does not forward the rest, such as setSDKConfig, the event and monitor
 * calls or setupFacebookAutoEnabled. Callers reach those through
 * Rocket.getComponent(IRocketApi.class). Calls that take a callback report through it rather than
 * through a return value.
 */
package com.bytedance.ttgame.rocketapi;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK's main component: app and device facts, ids, switches and the event log. Rocket hands
 * these calls on to it.
 */
public interface IRocketApi {
    void setDeepLinkUrlCallback(DeepLinkUrlCallback callback);

    /**
     * The config arrives as a loose String-to-Object map.
     */
    void setSDKConfig(Map<String, Object> config);

    String getAppId(Context context);

    String getInstallID(Context context);

    String getChannel(Context context);

    String getChannelOp(Context context);

    String getPayChannelOp(Context context);

    String getGSDKVersion();

    void requestPermission(Activity activity, String[] permissions, IPermissionReqListener listener);

    /**
     * onEvent and requestTrackSDKEvent take the same event name and JSON pair, but they are
     * separate entry points.
     */
    void onEvent(String eventName, JSONObject params);

    void requestTrackSDKEvent(String eventName, JSONObject params);

    /**
     * The argument order differs from sdkMonitorEvent: here metric comes before category, and
     * there category comes before metric. Swapping them passes the wrong objects.
     */
    void monitorEvent(String event, JSONObject metric, JSONObject category, JSONObject extraValue);

    void sdkMonitorEvent(String event, JSONObject category, JSONObject metric, JSONObject extra);

    int getCurrentNetState(Context context);

    void setGameInfo(Context context, JSONObject gameInfo);

    void onLaunchEvent(Activity activity);

    int isAnomalous(Activity activity);

    boolean isPCAndroidGameEnv();

    /**
     * The keys are permission ints, the same kind that changePermissionState takes.
     */
    Map<Integer, Boolean> getAllPermissionsStates(Context context);

    void changePermissionState(Context context, int permission, boolean newState);

    /**
     * Start and end are longs. The scene string and the callback go along with them.
     */
    void uploadLog(long startTime, long endTime, String scene, IGLogUploadCallback callback);

    // Handed on from Rocket.
    void fetchDeviceInfo(long timeoutMs, GSDKDeviceInfoUpdateCallback callback);

    String getSdkOpenId(Context context);

    String getClientDID(Context context);

    /**
     * Rocket forwards both this setter and getPlayerDeviceId.
     */
    void setPlayerDeviceId(String playerDeviceId);

    String getPlayerDeviceId();

    boolean isDebugEnable();

    void setDebug(Context context, boolean enable);

    void setBOEEnable(Context context, boolean enable, String boeHeader);

    boolean isBOEEnable(Context context);

    void setSandboxEnable(Context context, boolean enable);

    boolean isSandboxEnable(Context context);

    void setRNDebugEnable(Context context, boolean enable);

    boolean isRNDebugEnable(Context context);

    long getApplicationStartTime();

    void changeLanguage(Context context, String language);

    void setPatchVersion(Context context, String version);

    /**
     * Answers through the callback instead of a return value.
     */
    void isEmulator(IEmulatorCallback<Boolean> callback);

    /**
     * Each register call has a matching unregister call that takes only the Context.
     */
    void batteryRegisterReceiver(Context context, StateChangedCallback callback);

    void batteryUnregisterReceiver(Context context);

    boolean isCharging(Context context);

    double getBatteryLevel(Context context);

    void headsetRegisterReceiver(Context context, StateChangedCallback callback);

    void headsetUnregisterReceiver(Context context);

    void isHeadsetPlugged(Activity activity, ICallback<HeadsetPluggedResult> callback);

    /**
     * Screen brightness and current-window brightness are separate getter and setter pairs, each
     * needing an Activity.
     */
    float getScreenBrightness(Activity activity);

    void setScreenBrightness(Activity activity, float brightness);

    float getCurrentWindowBrightness(Activity activity);

    void setCurrentWindowBrightness(Activity activity, float brightness);

    void setupFacebookAutoEnabled(boolean autoEnabled);
}
