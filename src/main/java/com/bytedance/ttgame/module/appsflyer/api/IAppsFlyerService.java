/*
 * Callers register the two listeners through setters; getAppsFlyerUID needs a Context and returns
 * the id directly rather than through a callback.
 */
package com.bytedance.ttgame.module.appsflyer.api;

import android.content.Context;

/**
 * AppsFlyer attribution: deep links, install conversion data and the install's AppsFlyer id.
 */
public interface IAppsFlyerService {
    void setAFDeepLinkDataCallback(AppsFlyerDeepLinkCallback callback);

    void setAFDataCallback(AppsFlyerDataListener listener);

    String getAppsFlyerUID(Context context);
}
