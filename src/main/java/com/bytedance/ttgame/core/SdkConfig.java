/*
 * A settings bean filled by Gson: load() opens the raw resource sdk_config, reads it as UTF-8 and
 * maps JSON keys onto the public fields by name. Keys missing from the file leave their fields
 * null, false or 0. The reader is closed by try-with-resources whether parsing succeeds or not.
 */
package com.bytedance.ttgame.core;

import android.content.Context;

import com.bytedance.ttgame.module.share.api.entity.TTShareConfig;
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
    public TTShareConfig shareConfig;
    // sign-in platforms: passport platform ids and each SDK's app id
    public String googlePlatformId;
    public String facebookPlatformId;
    public String kakaoPlatformId;
    public String linePlatformId;
    public String googleAppId;
    public String googleWebAppId;
    public String lineChannelId;
    public boolean facebookFriendPermission;
    /**
     * CryptUtils.isEncrypt reads this to choose the encoded goods query.
     */
    public boolean payEncrypt;
    // compliance: the protocols' addresses and current versions; AppsFlyer's dev key
    public String userAgreementUrl;
    public String privacyPolicyUrl;
    public int licenseVersion;
    public int privacyVersion;
    public String appsFlyerDevKey;
    public String sdkVersion;

    /**
     * Any failure to open or parse, such as a missing resource or malformed JSON, is rethrown as
     * an IllegalStateException that carries the cause.
     */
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
