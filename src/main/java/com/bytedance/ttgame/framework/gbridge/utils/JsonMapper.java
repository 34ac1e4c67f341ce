/*
 * Each overload first serializes with one shared Gson to JSON text, then reparses that text with
 * org.json; the array overload wraps the array in a list and reuses the collection overload.
 */
package com.bytedance.ttgame.framework.gbridge.utils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns beans into org.json values by their fields. A null bean or one that does not map gives
 * null.
 */
public final class JsonMapper {
    private static final Gson GSON = new Gson();

    private JsonMapper() {
    }

    public static JSONObject toJson(Object bean) {
        if (bean == null) {
            return null;
        }
        try {
            return new JSONObject(GSON.toJson(bean));
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray toJson(Collection<?> beans) {
        if (beans == null) {
            return null;
        }
        try {
            return new JSONArray(GSON.toJson(beans));
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray toJson(Object[] beans) {
        return beans == null ? null : toJson(Arrays.asList(beans));
    }
}
