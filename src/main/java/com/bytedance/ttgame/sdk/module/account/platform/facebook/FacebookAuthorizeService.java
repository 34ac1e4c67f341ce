/*
 * Facebook login provider, found by ModuleManager under the variant "facebook". init copies
 * AuthConfig.facebookPlatFormId and icon and color resources into Platform.Facebook, and obtains a
 * login service only when that id is non-empty. sendAuth then asks that service to log in with
 * read permissions, returning null if init never obtained it or the call throws. Each public
 * method wraps its work in moduleApiMonitor enter and exit calls, with an exit on every return
 * path.
 */
package com.bytedance.ttgame.sdk.module.account.platform.facebook;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.g_2;
import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.e;
import com.bytedance.sdk.account.platform.facebook.b;
import com.bytedance.sdk.account.platform.facebook.d;
import com.bytedance.ttgame.library.api_common.annotations.ServiceVariant;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This registration is how AccountConstants.checkValidity finds a provider for Facebook.
 */
@ServiceVariant(variant = IThirdAuthorizeService.ThirdVariant.Facebook)
public class FacebookAuthorizeService implements IThirdAuthorizeService {
    private static final String USER_FRIENDS = "user_friends";

    /**
     * Null until init runs with a configured id; sendAuth treats null as not ready.
     */
    private g_2 facebookService;

    /**
     * Each onApiExit repeats the arguments of the matching onApiEnter, so every path out of a
     * method must call it to keep the pair matched.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * 只执行初始化操作
     */
    @Override
    public void init(Context context) {
        this.moduleApiMonitor.onApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "init",
                new String[]{ "android.content.Context" }, "void");

        // Must come before isParamsConfigured below, which reads the id back from
        // Platform.Facebook rather than from AuthConfig.
        Platform.Facebook.setPlatformId(AccountConstants.AuthConfig.facebookPlatFormId);
        Platform.Facebook.setIconId(R.drawable.icon_facebook);
        Platform.Facebook.setIconIdWithDarkBackground(R.drawable.icon_facebook_with_dark_background);
        Platform.Facebook.setBackgroundIconId(R.drawable.shape_login_background_facebook);
        Platform.Facebook.setTextColorId(R.color.white);
        if (isParamsConfigured()) {
            b.b();

            e.init(context, new d[]{
                            new d()
                    }
            );

            // Left null when the id is empty.
            facebookService = e.getService(g_2.class);
        }

        this.moduleApiMonitor.onApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "init",
                new String[]{ "android.content.Context" }, "void");
    }

    @Override
    public a_2 sendAuth(Activity activity, Map<String, Object> extraParams, com.bytedance.sdk.account.platform.base.b callback) {
        this.moduleApiMonitor.onApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "sendAuth",
                new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");

        // Reached when init never ran or the id was empty; logs and returns null without touching
        // the callback.
        if (facebookService == null) {
            LoginLogger.e("gsdk_account", "", new GLogPathData.Builder("login")
                    .setCurrentClass(getClass().getSimpleName())
                    .setCurrentMethod("sendAuth")
                    .setCurrentLogic("facebookService = null")
                    .build());

            // Exit is recorded before the early return so the monitor pair stays matched.
            this.moduleApiMonitor.onApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "sendAuth",
                    new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");

            return null;
        }

        // public_profile is always requested; user_friends is added only when the AuthConfig flag
        // is set.
        List<String> authorities = new ArrayList<>();
        authorities.add("public_profile");
        if (AccountConstants.AuthConfig.facebook_friend_permission) {
            authorities.add(USER_FRIENDS);
        }
        a_2 result;
        // Exceptions from the login call are caught and logged, so the caller gets the same null
        // as in the unconfigured case and the callback is not invoked here.
        try {
            result = facebookService.loginWithReadPermissions(activity,
                    authorities,
                    callback);
        } catch (Exception e) {
            LoginLogger.e("gsdk_account", e, new GLogPathData.Builder("login")
                    .setCurrentClass(getClass().getSimpleName())
                    .setCurrentMethod("sendAuth")
                    .setCurrentLogic("exception: " + e)
                    .build());
            this.moduleApiMonitor.onApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "sendAuth",
                    new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");

            return null;
        }

        this.moduleApiMonitor.onApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "sendAuth",
                new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        return result;
    }

    @Override
    public boolean isParamsConfigured() {
        this.moduleApiMonitor.onApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "isParamsConfigured",
                new String[]{}, "boolean");

        // True only when the id is neither null nor empty; an id of "" yields false.
        boolean configured =!TextUtils.isEmpty(Platform.Facebook.getPlatformId());
        this.moduleApiMonitor.onApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "isParamsConfigured",
                new String[]{}, "boolean");
        return configured;
    }
}
