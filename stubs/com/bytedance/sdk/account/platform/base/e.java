// Stand-in for the sign-in SDK's registry (obfuscated name e): init keeps the platform configs it
// is given, and getService hands out the stand-in login service of each configured platform.
package com.bytedance.sdk.account.platform.base;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.g_2;
import com.bytedance.sdk.account.platform.api.h;
import com.bytedance.sdk.account.platform.api.j;
import com.bytedance.sdk.account.platform.api.k;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class e {
    private static final Map<Class<?>, Object> configs = new ConcurrentHashMap<>();

    private e() {
    }

    public static void init(Context context, Object[] platformConfigs) {
        for (Object config : platformConfigs) {
            configs.put(config.getClass(), config);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        Object login = null;
        if (service == g_2.class) {
            login = configured(com.bytedance.sdk.account.platform.facebook.d.class)
                    ? new StandInLogin("facebook", null, null) : null;
        } else if (service == h.class) {
            com.bytedance.sdk.account.platform.google.c google =
                    config(com.bytedance.sdk.account.platform.google.c.class);
            com.bytedance.sdk.account.platform.app.auth.b auth =
                    config(com.bytedance.sdk.account.platform.app.auth.b.class);
            login = google != null ? new StandInLogin("google", idOf(google.googleAppId),
                    auth != null ? auth.authEndpoint : null) : null;
        } else if (service == j.class) {
            login = configured(com.bytedance.sdk.account.platform.kakao.d.class)
                    ? new StandInLogin("kakao", null, "https://kauth.kakao.com/oauth/authorize") : null;
        } else if (service == k.class) {
            com.bytedance.sdk.account.platform.line.c line =
                    config(com.bytedance.sdk.account.platform.line.c.class);
            login = line != null ? new StandInLogin("line", idOf(line.lineChannelId), null) : null;
        }
        return (T) login;
    }

    private static String idOf(String appId) {
        return appId == null ? "" : appId;
    }

    private static boolean configured(Class<?> configClass) {
        return configs.containsKey(configClass);
    }

    @SuppressWarnings("unchecked")
    private static <C> C config(Class<C> configClass) {
        return (C) configs.get(configClass);
    }
}
