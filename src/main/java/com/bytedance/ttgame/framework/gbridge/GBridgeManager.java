/*
 * Two static concurrent tables are all the state: METHODS maps a callName to its module and
 * Method, and EVENTS records tunnel/event pairs. Modules must be registered before the engine
 * calls them, because an unknown callName is only logged. call parses the message, builds a
 * CallContext for this tunnel, callName and callbackId, and invoke fills in the arguments through
 * convert.
 */
package com.bytedance.ttgame.framework.gbridge;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.unity3d.player.UnityPlayer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The engine's way in: modules are registered here, each @GBridgeMethod is found by its callName,
 * and replies and events go back to the engine through UnityPlayer.UnitySendMessage, to the game
 * object named by the tunnel.
 * <p>
 * A call is JSON: {"callName": ..., "params": {...}, "callbackId": ...}. A sync method runs on the
 * caller's thread and its return value, as JSON text, is what {@link #call} returns; any other
 * runs on the main thread and answers later through its GBridgeContext or by events.
 */
public final class GBridgeManager {
    public static final String ON_CALLBACK = "OnBridgeCallback";
    public static final String ON_EVENT = "OnBridgeEvent";
    private static final String TAG = "GBridgeManager";

    /**
     * Keyed across all modules, so a callName registered twice keeps the later module's method.
     */
    private static final Map<String, Entry> METHODS = new ConcurrentHashMap<>();
    /**
     * Only consulted to log a warning; sendEvent sends unregistered events anyway.
     */
    private static final Set<String> EVENTS = ConcurrentHashMap.newKeySet();

    private GBridgeManager() {
    }

    private static final class Entry {
        final IBridgeModule module;
        final Method method;
        final boolean sync;

        Entry(IBridgeModule module, Method method, boolean sync) {
            this.module = module;
            this.method = method;
            this.sync = sync;
        }
    }

    public static void registerModule(IBridgeModule module) {
        // getMethods lists public methods only, inherited ones included, so a non-public annotated
        // method is never registered.
        for (Method method : module.getClass().getMethods()) {
            GBridgeMethod bridgeMethod = method.getAnnotation(GBridgeMethod.class);
            if (bridgeMethod != null) {
                METHODS.put(bridgeMethod.callName(), new Entry(module, method, bridgeMethod.sync()));
            }
        }
    }

    public static void registerEvent(String tunnel, String event) {
        EVENTS.add(tunnel + "/" + event);
    }

    public static void sendEvent(String tunnel, String event, JSONObject data) {
        if (!EVENTS.contains(tunnel + "/" + event)) {
            SdkLog.d(TAG, "event sent before it was registered: " + event);
        }
        JSONObject message = new JSONObject();
        try {
            message.put("event", event);
            message.put("data", data == null ? new JSONObject() : data);
        } catch (Exception e) {
            SdkLog.e(TAG, "sendEvent " + event + ": " + e);
        }
        UnityPlayer.UnitySendMessage(tunnel, ON_EVENT, message.toString());
    }

    /**
     * The engine's entry. Returns a sync method's value as JSON text; null for an async call, a
     * void method, an unknown callName or a call that failed.
     */
    public static String call(String tunnel, String json) {
        final String callName;
        final JSONObject params;
        final String callbackId;
        try {
            // Example: {"callName":"login","callbackId":"7"} gives empty params and callbackId 7;
            // with callName missing, getString throws and null is returned.
            JSONObject message = new JSONObject(json);
            callName = message.getString("callName");
            JSONObject given = message.optJSONObject("params");
            params = given == null ? new JSONObject() : given;
            callbackId = message.optString("callbackId", "");
        } catch (Exception e) {
            SdkLog.e(TAG, "bad call " + json + ": " + e);
            return null;
        }
        final Entry entry = METHODS.get(callName);
        if (entry == null) {
            SdkLog.e(TAG, "no bridge method " + callName);
            return null;
        }
        final GBridgeContext context = new CallContext(tunnel, callName, callbackId);
        // A sync call runs on the engine's calling thread and blocks it until the method returns.
        if (entry.sync) {
            return toJsonText(invoke(entry, params, context));
        }
        // A fresh main-looper Handler posts the call; the method's return value is dropped, so an
        // async method answers only through its context or through events.
        new Handler(Looper.getMainLooper()).post(() -> invoke(entry, params, context));
        return null;
    }

    /**
     * Anything thrown while binding or running, including conversion errors, is logged and gives
     * null; it never propagates to the engine.
     */
    private static Object invoke(Entry entry, JSONObject params, GBridgeContext context) {
        try {
            Type[] types = entry.method.getGenericParameterTypes();
            Annotation[][] annotations = entry.method.getParameterAnnotations();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String key = null;
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof GBridgeParam) {
                        key = ((GBridgeParam) annotation).value();
                    }
                }
                // A parameter without @GBridgeParam, or with an empty key, receives the context in
                // any position; if its type is not GBridgeContext, invoke throws and the call is
                // logged.
                args[i] = key == null || key.isEmpty()
                        ? context : convert(params.opt(key), types[i]);
            }
            return entry.method.invoke(entry.module, args);
        } catch (Throwable e) {
            // Method.invoke wraps the method's own exception in InvocationTargetException; taking
            // the cause puts the real error in the log.
            Throwable cause = e.getCause() == null ? e : e.getCause();
            SdkLog.e(TAG, "call " + entry.method.getName() + " failed: " + cause);
            return null;
        }
    }

    /**
     * JSONObject.NULL counts as null. Numeric types take a Number's value or parse the text, and
     * null gives 0, 0L or 0d. Example: for an int, 3.9 gives 3, "12" gives 12, and "abc" throws,
     * which invoke logs.
     */
    static Object convert(Object value, Type type) {
        if (value == JSONObject.NULL) {
            value = null;
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue()
                    : value == null ? 0 : Integer.parseInt(value.toString());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue()
                    : value == null ? 0L : Long.parseLong(value.toString());
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue()
                    : value == null ? 0d : Double.parseDouble(value.toString());
        }
        // Only the text true, in any case, gives true; 1 or "yes" gives false.
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value
                    : value != null && Boolean.parseBoolean(value.toString());
        }
        if (type == String.class) {
            return value == null ? null : value.toString();
        }
        // A missing or non-object value becomes an empty JSONObject, never null.
        if (type == JSONObject.class) {
            return value instanceof JSONObject ? value : new JSONObject();
        }
        // For other parameter types, an array becomes a List of strings via optString, and
        // anything else passes through unchanged, which Method.invoke may reject.
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
            return list;
        }
        return value;
    }

    /**
     * Strings are quoted and escaped, so ab is returned as "ab"; other values use toString, which
     * for JSONObject, JSONArray, numbers and booleans is already JSON.
     */
    private static String toJsonText(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        return String.valueOf(value);
    }

    /**
     * Every reply carries the original callbackId and callName so the engine can match it; nothing
     * here limits a call to one reply.
     */
    private static final class CallContext implements GBridgeContext {
        private final String tunnel;
        private final String callName;
        private final String callbackId;

        CallContext(String tunnel, String callName, String callbackId) {
            this.tunnel = tunnel;
            this.callName = callName;
            this.callbackId = callbackId;
        }

        @Override
        public void callBackResult(JSONObject result) {
            JSONObject message = new JSONObject();
            try {
                message.put("callbackId", callbackId);
                message.put("callName", callName);
                // A null result is sent as an empty data object.
                message.put("data", result == null ? new JSONObject() : result);
            } catch (Exception e) {
                SdkLog.e(TAG, "callBackResult " + callName + ": " + e);
            }
            UnityPlayer.UnitySendMessage(tunnel, ON_CALLBACK, message.toString());
        }

        @Override
        public void callBackResult(Map<String, Object> result) {
            callBackResult(new JSONObject(result));
        }
    }
}
