/*
 * Single-method callback that receives each link as a String.
 */
package com.bytedance.ttgame.rocketapi.callback;

/**
 * Gets each deep link the app is opened with.
 */
public interface DeepLinkUrlCallback {
    void onResult(String data);
}
