/*
 * Implements the SDK's main API on top of device services and three servers. Identity values come
 * from SdkConfig unless setSDKConfig overrode them by key. Ids, switches and stored strings live
 * in the gsdk_main, gsdk_debug and gsdk_permission_states preferences. Events are wrapped in a
 * common envelope and handed to AppLogServer, and device registration stores its ids and then
 * broadcasts DEVICE_INFO_UPDATE. The pending deep link and the battery and headset receivers are
 * state of this instance, changed only in synchronized methods.
 */
package gsdk.impl.main.DEFAULT;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.facebook.FacebookSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import gsdk.impl.gameinfo.DEFAULT.GameInfoService;

/**
 * The SDK's main component on the device: settings, stored ids and switches, battery, headset,
 * brightness, permissions, network and emulator checks, deep links. Device registration, events
 * and log uploads go to the maker's servers.
 */
public class RocketApiService implements IRocketApi {
    /**
     * Local broadcast action sent after fetchDeviceInfo has stored new device and install ids.
     */
    public static final String DEVICE_INFO_UPDATE = "GSDK_deviceInfo_update_notification";
    /**
     * Values returned by getCurrentNetState.
     */
    public static final int NET_NONE = 0;
    public static final int NET_MOBILE = 1;
    public static final int NET_WIFI = 2;
    public static final int NET_OTHER = 3;
    /**
     * Codes for a failed device registration and for isHeadsetPlugged called without an activity.
     */
    public static final int REGISTER_FAILED = -3001;
    public static final int NO_ACTIVITY = -3002;
    private static final String TAG = "RocketApi";
    /**
     * Pairs of a lowercase substring to look for in the build properties and the name to report.
     * They are tried in order, so the broad substrings come last and only match when no specific
     * one did.
     */
    private static final String[][] EMULATORS = {{"genymotion", "Genymotion"}, {"bluestacks", "BlueStacks"},
            {"nox", "Nox"}, {"mumu", "MuMu"}, {"ldplayer", "LDPlayer"}, {"goldfish", "Android Emulator"},
            {"ranchu", "Android Emulator"}, {"sdk_gphone", "Android Emulator"}, {"generic", "Android Emulator"}};

    private final Context context;
    private final IMainInternalService main;
    private final DeviceRegisterServer deviceServer;
    public final AppLogServer appLogServer;
    private final GameInfoService gameInfoServer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Overrides from setSDKConfig, keyed by config name; a ConcurrentHashMap, so reads need no
     * lock while setSDKConfig writes.
     */
    private final Map<String, Object> configOverrides = new ConcurrentHashMap<>();
    /**
     * Taken when this instance is built and returned as the application start time.
     */
    private final long startTime = System.currentTimeMillis();
    private DeepLinkUrlCallback deepLinkCallback;
    /**
     * At most one deep link waits for a callback; both deep-link fields are guarded by this
     * object's lock.
     */
    private String pendingDeepLink;
    private BroadcastReceiver batteryReceiver;
    private BroadcastReceiver headsetReceiver;

    public RocketApiService(Context context, IMainInternalService main, DeviceRegisterServer deviceServer,
                            AppLogServer appLogServer, GameInfoService gameInfoServer) {
        this.context = context;
        this.main = main;
        this.deviceServer = deviceServer;
        this.appLogServer = appLogServer;
        this.gameInfoServer = gameInfoServer;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(MainInternalService.PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A key that was never stored reads as empty.
     */
    private String stored(String key) {
        return prefs().getString(key, "");
    }

    private void store(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * An override of any type wins and is turned into a string, for example an Integer 100 for
     * appId gives "100".
     */
    private String config(String key, String value) {
        Object override = configOverrides.get(key);
        return override == null ? value : override.toString();
    }

    /** Hands a deep link the app was opened with to the callback, or keeps it until one is set. */
    public synchronized void onDeepLink(String data) {
        // Without a callback the link is kept, replacing any link kept before, so only the latest
        // one is delivered.
        if (deepLinkCallback == null) {
            pendingDeepLink = data;
        } else {
            deepLinkCallback.onResult(data);
        }
    }

    @Override
    public synchronized void setDeepLinkUrlCallback(DeepLinkUrlCallback callback) {
        deepLinkCallback = callback;
        // A waiting link is delivered once to the new callback and then cleared; the callback runs
        // while the lock is held.
        if (pendingDeepLink != null) {
            String data = pendingDeepLink;
            pendingDeepLink = null;
            callback.onResult(data);
        }
    }

    @Override
    public void setSDKConfig(Map<String, Object> config) {
        // Adds or replaces keys but never removes them, so an override lasts for the life of this
        // instance.
        configOverrides.putAll(config);
    }

    @Override
    public String getAppId(Context context) {
        return config("appId", main.getSdkConfig().appId);
    }

    @Override
    public String getInstallID(Context context) {
        // Written by fetchDeviceInfo; empty before registration.
        return stored(MainInternalService.KEY_INSTALL_ID);
    }

    @Override
    public String getChannel(Context context) {
        return config("channel", main.getSdkConfig().channel);
    }

    @Override
    public String getChannelOp(Context context) {
        return config("channelOp", main.getSdkConfig().getChannelOp());
    }

    @Override
    public String getPayChannelOp(Context context) {
        return config("payChannelOp", main.getSdkConfig().getPayChannelOp());
    }

    @Override
    public String getGSDKVersion() {
        return main.getSdkConfig().sdkVersion;
    }

    @Override
    public void requestPermission(Activity activity, String[] permissions, IPermissionReqListener listener) {
        // One missing permission is enough to ask for the whole array through a headless fragment,
        // which reports later; this method then returns without reporting.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionFragment fragment = new PermissionFragment();
                fragment.permissions = permissions;
                fragment.listener = listener;
                activity.getFragmentManager().beginTransaction().add(fragment, PermissionFragment.TAG).commit();
                return;
            }
        }
        // With everything granted, the new array's zeros equal PERMISSION_GRANTED for every entry.
        // onPrivacyResult gets false first because no system prompt was shown. An empty array also
        // ends up here and is reported as granted.
        int[] results = new int[permissions.length];
        listener.onPermissionRequest(true, permissions, results);
        listener.onPrivacyResult(false, true);
    }

    /** Asks the user for runtime permissions on the activity's behalf and tells the answer. */
    public static class PermissionFragment extends Fragment {
        static final String TAG = "gsdk_permission";
        String[] permissions;
        IPermissionReqListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system rebuilds, for example after a configuration change, has none
            // of the fields set by requestPermission, so it removes itself instead of asking.
            if (listener == null) {
                getFragmentManager().beginTransaction().remove(this).commit();
            } else {
                // The request code is not checked in the result, because this fragment makes only
                // one request.
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Starts false for empty arrays, which is what a cancelled request returns, and stays
            // true only if every result is granted.
            boolean allGranted = permissions.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            listener.onPermissionRequest(allGranted, permissions, grantResults);
            // true first here marks that the system prompt was shown, unlike the all-granted path
            // in requestPermission.
            listener.onPrivacyResult(true, allGranted);
            // The fragment removes itself after reporting, so each request adds and removes
            // exactly one fragment.
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    private void sendEvent(String type, String name, JSONObject payload) {
        try {
            // Every event carries its type, name, params (an empty object for null), device id,
            // app id, stored patch version and send time in epoch milliseconds.
            JSONObject event = new JSONObject().put("type", type).put("event", name)
                    .put("params", payload == null ? new JSONObject() : payload)
                    .put("device_id", main.getDeviceId()).put("app_id", getAppId(context))
                    .put("patch_version", stored("patch_version")).put("time", System.currentTimeMillis());
            appLogServer.receive(event);
        } catch (JSONException e) {
            // A JSON failure drops the event after logging it; nothing is retried.
            SdkLog.e(TAG, "event " + name + " dropped: " + e);
        }
    }

    private static JSONObject monitor(JSONObject category, JSONObject metric, JSONObject extra) {
        JSONObject payload = new JSONObject();
        try {
            // If a put fails, the payload keeps whatever was put before it and is still sent.
            payload.put("category", category).put("metric", metric).put("extra", extra);
        } catch (JSONException e) {
            SdkLog.e(TAG, "monitor: " + e);
        }
        return payload;
    }

    @Override
    public void onEvent(String eventName, JSONObject params) {
        sendEvent("game", eventName, params);
    }

    @Override
    public void requestTrackSDKEvent(String eventName, JSONObject params) {
        sendEvent("sdk", eventName, params);
    }

    @Override
    public void monitorEvent(String event, JSONObject metric, JSONObject category, JSONObject extraValue) {
        // Arguments are passed to monitor by name, not by their position in this method's
        // signature.
        sendEvent("monitor", event, monitor(category, metric, extraValue));
    }

    @Override
    public void sdkMonitorEvent(String event, JSONObject category, JSONObject metric, JSONObject extra) {
        sendEvent("sdk_monitor", event, monitor(category, metric, extra));
    }

    @Override
    public void onLaunchEvent(Activity activity) {
        JSONObject params = new JSONObject();
        try {
            // A null activity is sent as an empty name.
            params.put("activity", activity == null ? "" : activity.getClass().getName());
        } catch (JSONException e) {
            SdkLog.e(TAG, "launch: " + e);
        }
        sendEvent("launch", "launch", params);
    }

    @Override
    public int getCurrentNetState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Without capabilities for the active network, the state is NET_NONE.
        if (caps == null) {
            return NET_NONE;
        }
        // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports counts as
        // NET_WIFI; any other transport alone gives NET_OTHER.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NET_WIFI;
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? NET_MOBILE : NET_OTHER;
    }

    @Override
    public void setGameInfo(Context context, JSONObject gameInfo) {
        // The info is stored locally before it is reported with the device id.
        store("game_info", gameInfo.toString());
        gameInfoServer.reportRole(main.getDeviceId(), gameInfo);
    }

    @Override
    public int isAnomalous(Activity activity) {
        // 1 while the activity is in multi-window mode, otherwise 0.
        return activity.isInMultiWindowMode() ? 1 : 0;
    }

    @Override
    public boolean isPCAndroidGameEnv() {
        return context.getPackageManager().hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE");
    }

    private SharedPreferences permissionStates(Context context) {
        return context.getSharedPreferences("gsdk_permission_states", Context.MODE_PRIVATE);
    }

    @Override
    public Map<Integer, Boolean> getAllPermissionsStates(Context context) {
        Map<Integer, Boolean> states = new HashMap<>();
        // Keys are the int permission ids that changePermissionState stored as strings, parsed
        // back with Integer.valueOf; values are the stored booleans.
        for (Map.Entry<String, ?> entry : permissionStates(context).getAll().entrySet()) {
            states.put(Integer.valueOf(entry.getKey()), (Boolean) entry.getValue());
        }
        return states;
    }

    @Override
    public void changePermissionState(Context context, int permission, boolean newState) {
        permissionStates(context).edit().putBoolean(String.valueOf(permission), newState).apply();
    }

    @Override
    public void uploadLog(long startTime, long endTime, String scene, IGLogUploadCallback callback) {
        List<File> files = new ArrayList<>();
        // Log files are picked by last-modified time, inclusive at both ends, in epoch
        // milliseconds. Because GLogService appends to one file per day, a file's time is that of
        // its last entry. The startTime parameter here hides the field.
        File[] all = GLogService.logDir(context).listFiles();
        if (all != null) {
            for (File file : all) {
                if (file.lastModified() >= startTime && file.lastModified() <= endTime) {
                    files.add(file);
                }
            }
        }
        // No matching files counts as failure without calling the server; the upload runs on the
        // calling thread, and only the callback is posted to the main thread.
        boolean success = !files.isEmpty() && appLogServer.upload(scene, files);
        // A failure reports a count of 0; a success reports the number of files sent.
        handler.post(() -> callback.onCallback(success, success ? files.size() : 0));
    }

    @Override
    public void fetchDeviceInfo(long timeoutMs, GSDKDeviceInfoUpdateCallback callback) {
        // Registration is posted to the main looper and runs there, sending the app id, the
        // Android id and the client id.
        handler.post(() -> {
            String[] ids;
            try {
                ids = deviceServer.register(getAppId(context),
                        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                        getClientDID(context));
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException counts as a failed registration, and the stored
                // ids stay as they were.
                callback.onFail(REGISTER_FAILED, "device register failed: " + e.getMessage());
                return;
            }
            // ids[0] is stored as the device id and ids[1] as the install id; commit finishes the
            // write to disk before the broadcast and the callback.
            prefs().edit().putString(MainInternalService.KEY_DEVICE_ID, ids[0])
                    .putString(MainInternalService.KEY_INSTALL_ID, ids[1]).commit();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(DEVICE_INFO_UPDATE));
            callback.onSuccess(ids[0], ids[1]);
        });
    }

    @Override
    public String getSdkOpenId(Context context) {
        String sdkOpenId = ModuleManager.INSTANCE.getService(IAccountService.class).getLatestUserInfoSync().sdkOpenId;
        // A null open id is returned as empty.
        return sdkOpenId != null ? sdkOpenId : "";
    }

    @Override
    public synchronized String getClientDID(Context context) {
        String did = stored("client_did");
        if (did.isEmpty()) {
            did = UUID.randomUUID().toString();
            store("client_did", did);
        }
        return did;
    }

    @Override
    public void setPlayerDeviceId(String playerDeviceId) {
        store("player_device_id", playerDeviceId);
    }

    @Override
    public String getPlayerDeviceId() {
        return stored("player_device_id");
    }

    /**
     * Debug switches live in their own file, separate from the ids in gsdk_main.
     */
    private SharedPreferences debug(Context context) {
        return context.getSharedPreferences("gsdk_debug", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isDebugEnable() {
        return debug(context).getBoolean("debug", false);
    }

    @Override
    public void setDebug(Context context, boolean enable) {
        debug(context).edit().putBoolean("debug", enable).apply();
    }

    @Override
    public void setBOEEnable(Context context, boolean enable, String boeHeader) {
        // The header is stored with the switch, in the same write.
        debug(context).edit().putBoolean("boe", enable).putString("boe_header", boeHeader).apply();
    }

    @Override
    public boolean isBOEEnable(Context context) {
        return debug(context).getBoolean("boe", false);
    }

    @Override
    public void setSandboxEnable(Context context, boolean enable) {
        debug(context).edit().putBoolean("sandbox", enable).apply();
    }

    @Override
    public boolean isSandboxEnable(Context context) {
        return debug(context).getBoolean("sandbox", false);
    }

    @Override
    public void setRNDebugEnable(Context context, boolean enable) {
        debug(context).edit().putBoolean("rn_debug", enable).apply();
    }

    @Override
    public boolean isRNDebugEnable(Context context) {
        return debug(context).getBoolean("rn_debug", false);
    }

    @Override
    public long getApplicationStartTime() {
        return startTime;
    }

    @Override
    public void changeLanguage(Context context, String language) {
        // The language tag is stored and then applied only to the given context's resources, for
        // example "en-US" becomes the locale en_US.
        store("language", language);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void setPatchVersion(Context context, String version) {
        store("patch_version", version);
    }

    @Override
    public void isEmulator(IEmulatorCallback<Boolean> callback) {
        // All build properties are joined into one lowercase string, so a match in any of them
        // counts. For example, a fingerprint containing "generic" reports "Android Emulator"
        // unless an earlier entry also matches.
        String build = (Build.FINGERPRINT + " " + Build.MODEL + " " + Build.MANUFACTURER + " " + Build.BRAND
                + " " + Build.PRODUCT + " " + Build.HARDWARE + " " + Build.DEVICE).toLowerCase(Locale.ROOT);
        for (String[] emulator : EMULATORS) {
            if (build.contains(emulator[0])) {
                callback.onSuccess(true, emulator[1]);
                return;
            }
        }
        // The callback is called synchronously, on the calling thread, in both outcomes.
        callback.onSuccess(false, "");
    }

    private Intent battery(Context context) {
        // Registering a null receiver returns the last sticky battery broadcast without
        // registering anything, or null if there is none.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private static boolean charging(Intent battery) {
        // A full battery counts as charging; a missing intent or status gives -1 and so false.
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    @Override
    public synchronized void batteryRegisterReceiver(Context context, StateChangedCallback callback) {
        // The previous receiver is removed first, so at most one battery receiver is registered
        // and only the newest callback hears changes.
        batteryUnregisterReceiver(context);
        batteryReceiver = new BroadcastReceiver() {
            // null until the first broadcast, so the first one always reports; after that, only a
            // change of charging state is reported.
            private Boolean last;

            @Override
            public void onReceive(Context context, Intent intent) {
                boolean now = charging(intent);
                if (last == null || last != now) {
                    last = now;
                    callback.stateChanged(now);
                }
            }
        };
        // The battery broadcast is sticky, so registering delivers the current state at once and
        // gives the first report.
        context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public synchronized void batteryUnregisterReceiver(Context context) {
        if (batteryReceiver != null) {
            context.unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    @Override
    public boolean isCharging(Context context) {
        return charging(battery(context));
    }

    @Override
    public double getBatteryLevel(Context context) {
        Intent battery = battery(context);
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level over scale as a percentage, for example 45 of 100 gives 45.0 and 3 of 4 gives
        // 75.0; a missing value or a scale of 0 gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100.0 / scale;
    }

    @Override
    public synchronized void headsetRegisterReceiver(Context context, StateChangedCallback callback) {
        // Same one-receiver rule as the battery receiver.
        headsetUnregisterReceiver(context);
        headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The headset broadcast's state extra is 1 when plugged in; a missing extra reads
                // as 0, unplugged.
                callback.stateChanged(intent.getIntExtra("state", 0) == 1);
            }
        };
        context.registerReceiver(headsetReceiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
    }

    @Override
    public synchronized void headsetUnregisterReceiver(Context context) {
        if (headsetReceiver != null) {
            context.unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    @Override
    public void isHeadsetPlugged(Activity activity, ICallback<HeadsetPluggedResult> callback) {
        HeadsetPluggedResult result = new HeadsetPluggedResult();
        if (activity == null) {
            result.gsdkError = new GSDKError(NO_ACTIVITY, "no activity in front");
            callback.onFailed(result);
            return;
        }
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A wired headset or a Bluetooth A2DP device both count as plugged.
        result.isPlugged = audio.isWiredHeadsetOn() || audio.isBluetoothA2dpOn();
        callback.onSuccess(result);
    }

    @Override
    public float getScreenBrightness(Activity activity) {
        // The system setting runs from 0 to 255 and is scaled to 0 to 1, for example 128 gives
        // about 0.502; an unreadable setting gives 0.
        int value = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        return value / 255f;
    }

    @Override
    public void setScreenBrightness(Activity activity, float brightness) {
        // Writing system settings needs the user's WRITE_SETTINGS grant; without it the call only
        // logs.
        if (!Settings.System.canWrite(activity)) {
            SdkLog.e(TAG, "setScreenBrightness: no WRITE_SETTINGS permission");
            return;
        }
        // The value is clamped to 0..1 before scaling, for example 1.4 gives 255 and 0.5 rounds to
        // 128.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                Math.round(Math.max(0f, Math.min(1f, brightness)) * 255));
    }

    @Override
    public float getCurrentWindowBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value means the window follows the system setting, so that setting is
        // read instead.
        return brightness < 0 ? getScreenBrightness(activity) : brightness;
    }

    @Override
    public void setCurrentWindowBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // The value is set without clamping; a negative one hands the window back to the system
        // brightness.
        attributes.screenBrightness = brightness;
        activity.getWindow().setAttributes(attributes);
    }

    @Override
    public void setupFacebookAutoEnabled(boolean autoEnabled) {
        // Passes the flag straight to the Facebook SDK's auto-init setting.
        FacebookSdk.setAutoInitEnabled(autoEnabled);
    }
}
