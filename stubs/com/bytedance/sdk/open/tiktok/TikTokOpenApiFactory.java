/*
 * Stand-in for the TikTok open SDK's factory: the API it makes reads the response that the TikTok
 * app put in the intent and hands it to the given handler.
 */
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;
import com.bytedance.sdk.open.tiktok.share.Share;

public final class TikTokOpenApiFactory {
    private TikTokOpenApiFactory() {
    }

    public static TikTokOpenApi create(Activity activity) {
        return (intent, handler) -> {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || extras.getInt(BaseResp.KEY_TYPE) != Share.TYPE) {
                handler.onErrorIntent(intent);
                return false;
            }
            Share.Response response = new Share.Response();
            response.fromBundle(extras);
            handler.onResp(response);
            return true;
        };
    }
}
