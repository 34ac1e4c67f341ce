/*
 * Gives bridge modules one shared Gson instance and static helpers that write values into an
 * org.json object or convert between JSON text and objects through it, so no module builds its
 * own.
 */
package com.bytedance.ttgame.framework.gbridge.module;

import com.bytedance.ttgame.framework.gbridge.IBridgeModule;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its static JSON helpers never throw. Failures are printed and swallowed, so callers see either
 * no change or a null return.
 */
public interface BaseModule extends IBridgeModule {
    String TAG = "SdkInteraction";
    /**
     * One Gson instance shared by all the JSON helpers below.
     */
    Gson GSON = new Gson();

    static void add(JSONObject object, String key, int value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void add(JSONObject object, String key, String value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void add(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static <T> T fromJson(String str, Class<T> classOfT) {
        try {
            // Any Throwable ends in null, so a null result cannot tell a parse failure apart from
            // JSON text that is itself null.
            return BaseModule.GSON.fromJson(str, classOfT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes a Type for generic targets, such as a list built with a TypeToken, where a Class would
     * lose the element type.
     */
    static <T> T fromJson(String json, Type typeOfT) {
        try {
            return BaseModule.GSON.fromJson(json, typeOfT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    static String toJson(Object src) {
        try {
            return BaseModule.GSON.toJson(src);
        } catch (Throwable e) {
            e.printStackTrace();
            // Gson writes a null source as the text null, so a Java null here marks a failed
            // serialization.
            return null;
        }
    }
}
