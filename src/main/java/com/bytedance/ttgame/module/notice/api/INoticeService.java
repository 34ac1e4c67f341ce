/*
 * Callers put the request in a string map and get the result through FetchNoticesCallback:
 * onSuccess carries a ResponseData and onFail a GSDKError.
 */
package com.bytedance.ttgame.module.notice.api;

import android.content.Context;

import com.bytedance.ttgame.base.GSDKError;

import java.util.Map;

/**
 * Fetches the game's bulletins for the given server, language, region and scene.
 */
public interface INoticeService {
    /**
     * Both outcomes reach the caller through this one callback object, not through a return value.
     */
    interface FetchNoticesCallback {
        void onSuccess(ResponseData data);

        void onFail(GSDKError error);
    }

    void fetchNotices(Context context, Map<String, String> params, FetchNoticesCallback callback);
}
