/*
 * Stand-in for the TikTok open SDK's API: it hands a result intent to a handler.
 */
package com.bytedance.sdk.open.tiktok.api;

import android.content.Intent;

import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;

public interface TikTokOpenApi {
    boolean handleIntent(Intent intent, IApiEventHandler handler);
}
