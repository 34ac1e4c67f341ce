/*
 * GBridgeManager's CallContext sends both overloads as the same callback message.
 */
package com.bytedance.ttgame.framework.gbridge;

import java.util.Map;

import org.json.JSONObject;

/**
 * The reply channel of one bridge call.
 */
public interface GBridgeContext {
    void callBackResult(JSONObject result);

    void callBackResult(Map<String, Object> result);
}
