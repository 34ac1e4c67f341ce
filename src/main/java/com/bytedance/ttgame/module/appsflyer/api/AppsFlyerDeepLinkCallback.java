/*
 * Deep link parameters arrive as a map of string keys to string values.
 */
package com.bytedance.ttgame.module.appsflyer.api;

import java.util.Map;

/**
 * Told of each deep link the game was opened with.
 */
public interface AppsFlyerDeepLinkCallback {
    void onAppsFlyerDeepLinking(Map<String, String> data);
}
