package com.bytedance.ttgame.framework.gbridge.module;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers that never throw. Failures are printed and swallowed, so callers see either no
 * change or a null return.
 */
public final class BaseModule$_CC {
    /**
     * On JSONException, such as a null key, the object is left unchanged.
     */
    public static void add(JSONObject object, String key, int value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void add(JSONObject object, String key, String value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void add(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on any parse error, so callers must check for null. A null or empty input also
     * yields null.
     */
    public static <T> T fromJson(String str, Class<T> classOfT) {
        try {
            return BaseModule.GSON.fromJson(str, classOfT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return BaseModule.GSON.fromJson(json, typeOfT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null instead of throwing if serialization fails.
     */
    public static String toJson(Object src) {
        try {
            return BaseModule.GSON.toJson(src);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

}
