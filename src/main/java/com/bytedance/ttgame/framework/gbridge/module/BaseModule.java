package com.bytedance.ttgame.framework.gbridge.module;

import com.bytedance.ttgame.framework.gbridge.IBridgeModule;
import com.google.gson.Gson;

import org.json.JSONObject;

public interface BaseModule extends IBridgeModule {
    /**
     * TAG comes from begin$TAG(), so it is always "SdkInteraction".
     */
    String TAG = begin$TAG();
    /**
     * One Gson instance shared by all the JSON helpers in BaseModule$_CC.
     */
    Gson GSON = new Gson();

    static void add(JSONObject object, String key, int value) {
        BaseModule$_CC.add(object, key, value);
    }

    static void add(JSONObject object, String key, String value) {
        BaseModule$_CC.add(object, key, value);
    }

    static void add(JSONObject object, String key, Object value) {
        BaseModule$_CC.add(object, key, value);
    }

    static String begin$TAG() {
        return "SdkInteraction";
    }
}
