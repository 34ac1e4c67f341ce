/*
 * Registers Kakao as a login platform and runs its authorization through a service looked up
 * during init. init fills Platform.Kakao with the platform id from AccountConstants.AuthConfig and
 * two drawables. Only when that id is non-empty does it initialize e with a new d and store the
 * service found for j.class in kakaoService. sendAuth and onDestroy depend on that field: while it
 * is null, sendAuth logs and returns null and onDestroy does nothing, so init with a configured id
 * must come first. Each public method brackets its work with onApiEnter and onApiExit, with an
 * exit call on every return path.
 */
package com.bytedance.ttgame.sdk.module.account.platform.kakao;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.j;
import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;
import com.bytedance.sdk.account.platform.base.e;
import com.bytedance.sdk.account.platform.kakao.d;
import com.bytedance.ttgame.library.api_common.annotations.ServiceVariant;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;

import java.util.Map;

@ServiceVariant(variant = "kakao")
public class KakaoAuthorizeService implements IThirdAuthorizeService {
    /**
     * Stays null until init runs with a non-empty platform id; sendAuth and onDestroy test it for
     * null before any use.
     */
    private j kakaoService;
    /**
     * One monitor per instance, created with the object, receives every enter and exit report from
     * this class.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void init(Context context) {
        moduleApiMonitor.onApiEnter("account:impl:platform_kakao", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService", "init", new String[]{"android.content.Context"}, "void");
        // The platform id must be set before the isParamsConfigured check below, because that
        // check reads this same value back.
        Platform.Kakao.setPlatformId(AccountConstants.AuthConfig.kakaoTalkPlatFormId);
        // Icon and background are set even when the id is empty, so the platform carries its
        // drawables whether or not a service is obtained.
        Platform.Kakao.setIconId(R.drawable.icon_kakao);
        Platform.Kakao.setBackgroundIconId(R.drawable.shape_login_background_kakao);
        // isParamsConfigured makes its own enter and exit reports, which nest inside init's pair.
        // With a null or "" id the block is skipped and kakaoService stays null.
        if (isParamsConfigured()) {
            e.init(context, new d[]{new d()});
            kakaoService = e.getService(j.class);
        }
        moduleApiMonitor.onApiExit("account:impl:platform_kakao", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService", "init", new String[]{"android.content.Context"}, "void");
    }

    @Override
    public a_2 sendAuth(Activity activity, Map<String, Object> params, b callback) {
        moduleApiMonitor.onApiEnter("account:impl:platform_kakao", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService", "sendAuth", new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        // Without a service no authorization is attempted and callback is never invoked; the
        // caller only sees the null return.
        if (this.kakaoService == null) {
            // The log service is looked up twice. If none is registered the log line is skipped,
            // but null is still returned.
            if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login").setCurrentClass(getClass().getSimpleName()).setCurrentMethod("sendAuth").setCurrentLogic("kakaoService = null").build());
            }
            moduleApiMonitor.onApiExit("account:impl:platform_kakao", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService", "sendAuth", new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
            return null;
        }
        j.a_2 authorize;
        try {
            authorize = this.kakaoService.authorize(activity, callback);
        } catch (Exception e) {
            com.bytedance.sdk.account.platform.base.d errorInfo = new com.bytedance.sdk.account.platform.base.d();
            errorInfo.isCancel = false;
            errorInfo.platformErrorCode = String.valueOf(-1004);
            errorInfo.platformErrorMsg = e.getMessage();
            callback.onError(errorInfo);
            if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login").setCurrentClass(getClass().getSimpleName()).setCurrentMethod("sendAuth").setCurrentLogic("exception: " + e).build());
            }
            moduleApiMonitor.onApiExit("account:impl:platform_kakao", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService", "sendAuth", new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
            return null;
        }
        // The normal path returns authorize's result exactly as given; it is the only path here
        // that can return something other than null.
        moduleApiMonitor.onApiExit("account:impl:platform_kakao", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService", "sendAuth", new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        return authorize;
    }

    @Override
    public boolean isParamsConfigured() {
        moduleApiMonitor.onApiEnter("account:impl:platform_kakao", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService", "isParamsConfigured", new String[0], "boolean");
        // TextUtils.isEmpty treats both null and "" as empty, so an id of "" counts as not
        // configured, the same as an unset one.
        boolean result = !TextUtils.isEmpty(Platform.Kakao.getPlatformId());
        moduleApiMonitor.onApiExit("account:impl:platform_kakao", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService", "isParamsConfigured", new String[0], "boolean");
        return result;
    }

    @Override
    public void onDestroy() {
        moduleApiMonitor.onApiEnter("account:impl:platform_kakao", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService", "onDestroy", new String[0], "void");
        // Returns early when init never obtained a service, so calling onDestroy before init, or
        // without a configured id, does nothing beyond the two monitor reports.
        if (this.kakaoService == null) {
            moduleApiMonitor.onApiExit("account:impl:platform_kakao", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService", "onDestroy", new String[0], "void");
            return;
        }
        // The field is not cleared afterwards, so a later sendAuth still goes to the same service
        // object.
        this.kakaoService.onDestroy();
        moduleApiMonitor.onApiExit("account:impl:platform_kakao", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService", "onDestroy", new String[0], "void");
    }
}
