package com.bytedance.ttgame.core;

import android.content.Context;

import com.elderex.mk.R;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's settings, read at the start from res/raw/sdk_config.json.
 */
public class SdkConfig {
    public String appId;
    public String channel;
    public String channelOp;
    public String payChannelOp;
    public String mainActivityName;
    public String sdkVersion;

    public static SdkConfig load(Context context) {
        try (Reader reader = new InputStreamReader(
                context.getResources().openRawResource(R.raw.sdk_config), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, SdkConfig.class);
        } catch (Exception e) {
            throw new IllegalStateException("res/raw/sdk_config.json can't be read", e);
        }
    }

    public String getChannelOp() {
        return channelOp;
    }

    public String getPayChannelOp() {
        return payChannelOp;
    }
}
