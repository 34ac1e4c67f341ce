/*
 * Backs the account module's third-party authorization interface with Google sign-in. init records
 * the platform id, auth flag, icon and text colour on Platform.Google. Only when that id is
 * non-empty does it also pass the Google app id, then the OAuth authorization and token endpoints
 * with the web app id, to e.init, and cache e.getService(h.class) in googleService. sendAuth
 * depends on that cached field: with no successful setup it logs and returns null. Each public
 * method sends entry and exit notifications to its own moduleApiMonitor on every return path,
 * including early returns and the two caught exception types.
 */
package com.bytedance.ttgame.sdk.module.account.platform.google;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.h;
import com.bytedance.sdk.account.platform.app.auth.b;
import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.d;
import com.bytedance.sdk.account.platform.base.e;
import com.bytedance.sdk.account.platform.google.c;
import com.bytedance.ttgame.library.api_common.annotations.ServiceVariant;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;

import java.util.Map;

/**
 * An authorizeService implementation which uses google auth.
 */
@ServiceVariant(variant = "google")
public class GoogleAuthorizeService implements IThirdAuthorizeService {

    /**
     * Error message attached when authorization fails with a NullPointerException.
     */
    private static final String GSDK_CLIENT_OTHER_MESSAGE = "Google sdk occured an unknown error.";
    /**
     * Public and final: one monitor per instance, reachable by code that holds the service, with
     * no setter to swap it.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    /**
     * Stays null until init sees a configured platform id. sendAuth treats null as not set up and
     * returns null without invoking the callback.
     */
    private h googleService;

    @Override
    public void init(Context context) {
        moduleApiMonitor.onApiEnter("account:impl:platform_google", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService", "init", new String[]{"android.content.Context"}, "void");
        Platform.Google.setPlatformId(AccountConstants.AuthConfig.googlePlatFormId);
        Platform.Google.setAuth(1);
        Platform.Google.setIconId(R.drawable.icon_google);
        Platform.Google.setTextColorId(R.color.gsdk_account_text_color_google);
        // The check reads the platform id assigned just above, so the setPlatformId call must stay
        // before it. If googlePlatFormId is null or empty, TextUtils.isEmpty makes the check
        // false, no setup happens and googleService stays null.
        if (isParamsConfigured()) {
            // Two separate e.init calls: the first takes only the Google app id, and the second
            // takes the two OAuth endpoint addresses and the web app id. All ids come from
            // AccountConstants.AuthConfig.
            e.init(context, new c[]{new c(AccountConstants.AuthConfig.sGoogleAppId)});
            e.init(context, new b[]{new b(
                    "https://accounts.google.com/o/oauth2/v2/auth",
                    "https://www.googleapis.com/oauth2/v4/token",
                    AccountConstants.AuthConfig.sGoogleWebAppId
            )});
            // Looked up only after both e.init calls have run.
            googleService = e.getService(h.class);
        }
        moduleApiMonitor.onApiExit("account:impl:platform_google", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService", "init", new String[]{"android.content.Context"}, "void");
    }

    @Override
    public a_2 sendAuth(Activity activity, Map<String, Object> authInfo, com.bytedance.sdk.account.platform.base.b callback) {
        moduleApiMonitor.onApiEnter("account:impl:platform_google", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService", "sendAuth", new String[]{"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        // On this path callback is never invoked, so the caller learns of the failure only from
        // the null return and the log entry.
        if (googleService == null) {
            LoginLogger.e("gsdk_account", "", new GLogPathData.Builder("login")
                    .setCurrentClass(this.getClass().getSimpleName())
                    .setCurrentMethod("sendAuth")
                    .setCurrentLogic("googleService = null")
                    .build());
            moduleApiMonitor.onApiExit("account:impl:platform_google", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService", "sendAuth", new String[]{"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
            return null;
        }
        // googleService.b(activity) runs only when an SDK config exists and its channel op equals
        // the exact string bsdkintl. Authorization then proceeds the same way whether or not that
        // call happened.
        if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null && ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp().equals("bsdkintl")) {
            googleService.b(activity);
        }
        // A logout needs a non-null, non-empty map whose operation_type value equals "logout". It
        // returns null without authorizing and without touching the callback. A null or empty map,
        // or any other operation_type, falls through to authorization.
        if (authInfo != null && authInfo.size() != 0 && "logout".equals(authInfo.get("operation_type"))) {
            moduleApiMonitor.onApiExit("account:impl:platform_google", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService", "sendAuth", new String[]{"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
            return null;
        } else {
            try {
                // Authorization receives the activity, the constant 1 and the caller's callback.
                // Its result is returned only after the exit notification.
                a_2 result = e.getService(h.class).authorize(activity, 1, callback);
                moduleApiMonitor.onApiExit("account:impl:platform_google", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService", "sendAuth", new String[]{"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
                return result;
            } catch (NullPointerException ex) {
                d errorInfo = new d();
                errorInfo.platformErrorCode = String.valueOf(-105999);
                errorInfo.platformErrorMsg = GSDK_CLIENT_OTHER_MESSAGE;
                callback.onError(errorInfo);
                LoginLogger.e("gsdk_account", ex, new GLogPathData.Builder("login")
                        .setCurrentClass(this.getClass().getSimpleName())
                        .setCurrentMethod("sendAuth")
                        .setCurrentLogic("exception: " + ex)
                        .build());
                moduleApiMonitor.onApiExit("account:impl:platform_google", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService", "sendAuth", new String[]{"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
                return null;
            } catch (ActivityNotFoundException ex) {
                d errorInfo = new d();
                errorInfo.platformErrorCode = String.valueOf(-100002);
                errorInfo.platformErrorMsg = ModuleManager.INSTANCE.getAppContext().getResources().getString(R.string.gsdk_account_gms_and_browser_not_available);
                callback.onError(errorInfo);
                LoginLogger.e("gsdk_account", ex, new GLogPathData.Builder("login")
                        .setCurrentClass(this.getClass().getSimpleName())
                        .setCurrentMethod("sendAuth")
                        .setCurrentLogic("exception: " + ex)
                        .build());
                moduleApiMonitor.onApiExit("account:impl:platform_google", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService", "sendAuth", new String[]{"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
                return null;
            }
        }
    }

    @Override
    public boolean isParamsConfigured() {
        moduleApiMonitor.onApiEnter("account:impl:platform_google", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService", "isParamsConfigured", new String[]{}, "boolean");
        // True only when Platform.Google holds a non-null, non-empty platform id. Because init
        // sets that id first, this mirrors whether AccountConstants supplied one.
        boolean result = !TextUtils.isEmpty(Platform.Google.getPlatformId());
        moduleApiMonitor.onApiExit("account:impl:platform_google", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService", "isParamsConfigured", new String[]{}, "boolean");
        return result;
    }

}
