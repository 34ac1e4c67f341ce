/*
 * Stands in for the game engine: it captures every message the game side sends to UnityPlayer,
 * shows a UnityPlayerActivity and makes bridge calls through GBridgeManager. call sends a request,
 * runs pending main-looper work and returns the synchronous result. reply and event then search
 * the kept messages, newest first. Because the listener is static, the most recently built Engine
 * receives all messages.
 */
package com.elderex.mk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * The engine's side for tests: shows the game's activity, calls the bridge as the engine does and
 * keeps every message that reaches the engine.
 */
public final class Engine {
    public final List<JSONObject> messages = new ArrayList<>();
    public final UnityPlayerActivity activity;

    public Engine() {
        // The listener is set before the activity is built, so messages sent while the activity
        // starts up are kept as well.
        UnityPlayer.listener = (gameObject, method, message) -> {
            try {
                messages.add(new JSONObject(message).put("method", method));
            } catch (JSONException e) {
                // A message that is not JSON fails the test at once rather than being dropped.
                throw new AssertionError(e);
            }
        };
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** Calls callName with the given params (JSON text), runs what is due and returns the sync value. */
    public String call(String callName, String params) throws JSONException {
        JSONObject message = new JSONObject().put("callName", callName)
                .put("params", new JSONObject(params)).put("callbackId", callName);
        String result = GBridgeManager.call(GameApplication.TUNNEL, message.toString());
        // Replies and events posted to the main looper only arrive when it is idled, so they are
        // recorded before call returns.
        idle();
        return result;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The data of the last reply to callName, or null. */
    public JSONObject reply(String callName) {
        return last(GBridgeManager.ON_CALLBACK, "callbackId", callName);
    }

    /** The data of the last event of that name, or null. */
    public JSONObject event(String name) {
        return last(GBridgeManager.ON_EVENT, "event", name);
    }

    /**
     * Walks backwards so the newest matching message wins. It returns its "data" object, or null
     * when nothing matches or data is not an object.
     */
    private JSONObject last(String method, String key, String value) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            JSONObject message = messages.get(i);
            if (method.equals(message.optString("method")) && value.equals(message.optString(key))) {
                return message.optJSONObject("data");
            }
        }
        return null;
    }
}
