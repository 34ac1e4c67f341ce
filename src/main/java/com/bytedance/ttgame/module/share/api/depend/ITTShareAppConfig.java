/*
 * The game subclasses this and supplies all four methods. getExtraConfig returns a JSONObject, so
 * extra settings travel as keys rather than as typed fields.
 */
package com.bytedance.ttgame.module.share.api.depend;

import android.content.Context;

import org.json.JSONObject;

/**
 * What the share SDK asks the game: its app id, the device id, extra settings, and how to open a
 * web page.
 */
public abstract class ITTShareAppConfig {
    public abstract void openPage(Context context, String url);

    public abstract String getAppId();

    public abstract String getDeviceId();

    public abstract JSONObject getExtraConfig();
}
