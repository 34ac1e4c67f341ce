/*
 * Registers the Line login platform's identifiers and display resources, then sets up the
 * underlying authorization service only when a platform id is present. init writes the
 * Platform.Line settings first and relies on isParamsConfigured reading them back, so init must
 * run before sendAuth. sendAuth uses the service obtained during init and returns null if none was
 * obtained. Every method brackets its work with onApiEnter and onApiExit on a monitor owned by
 * this class.
 */
package com.bytedance.ttgame.sdk.module.account.platform.line;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.k;
import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;
import com.bytedance.sdk.account.platform.base.e;
import com.bytedance.sdk.account.platform.line.c;
import com.bytedance.ttgame.library.api_common.annotations.ServiceVariant;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;

import java.util.Map;

@ServiceVariant(variant = "line")
public class LineAuthorizeService implements IThirdAuthorizeService {

    /**
     * Stays null until init runs with a non-empty platform id. sendAuth treats null as the signal
     * that authorization is unavailable.
     */
    private k lineService;

    /**
     * Public and final, so code outside this class can record on this monitor but cannot replace
     * it.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    public LineAuthorizeService() {
    }

    @Override
    public void init(Context context) {
        moduleApiMonitor.onApiEnter(
                "account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "init",
                new String[] {"android.content.Context"},
                "void"
        );
        // These setters must run before isParamsConfigured below, which reads the platform id set
        // on this line. If the order were swapped, the check would test whatever value
        // Platform.Line held before.
        Platform.Line.setPlatformId(AccountConstants.AuthConfig.linePlatFormId);
        Platform.Line.setIconId(R.drawable.icon_line);
        Platform.Line.setBackgroundIconId(R.drawable.shape_login_background_line);
        Platform.Line.setTextColorId(R.color.white);
        // isParamsConfigured makes its own monitor calls, so one init produces an enter and exit
        // pair for isParamsConfigured nested inside init's own pair.
        if (isParamsConfigured()) {
            // This block is skipped when the platform id is empty, which leaves lineService null.
            // The channel id passed here is not checked for emptiness.
            e.init(context, new c[]{new c(AccountConstants.AuthConfig.sLineChannelId)});
            lineService = e.getService(k.class);
        }
        moduleApiMonitor.onApiExit(
                "account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "init",
                new String[] {"android.content.Context"},
                "void"
        );
    }

    @Override
    public a_2 sendAuth(Activity activity, Map<String, Object> extras, b authorizeCallback) {
        moduleApiMonitor.onApiEnter(
                "account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "sendAuth",
                new String[] {"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"},
                "com.bytedance.sdk.account.platform.base.ActivityResultHandler"
        );
        // This branch covers any case where init did not assign a service, such as init not yet
        // called or an empty platform id.
        if (null == this.lineService) {
            // Logging is optional. When no IGLogService is registered, the method still records
            // exit and returns null without reporting anything.
            if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                ModuleManager.INSTANCE.getService(IGLogService.class)
                        .e("gsdk_account", new GLogPathData.Builder("login")
                                .setCurrentClass(getClass().getSimpleName())
                                .setCurrentMethod("sendAuth")
                                .setCurrentLogic("lineService = null")
                                .build());
            }
            // Exit is recorded on this early return too, so this path also leaves a matched enter
            // and exit pair.
            moduleApiMonitor.onApiExit(
                    "account:impl:platform_line",
                    "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                    "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                    "sendAuth",
                    new String[] {"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"},
                    "com.bytedance.sdk.account.platform.base.ActivityResultHandler"
            );
            // Callers get null rather than an exception and must check for it before using the
            // result.
            return null;
        }
        // Only the activity and the callback reach authorize. The result comes back from the Line
        // service and is returned unchanged after the exit record.
        k.a_2 result = this.lineService.authorize(activity, authorizeCallback);
        moduleApiMonitor.onApiExit(
                "account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "sendAuth",
                new String[] {"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"},
                "com.bytedance.sdk.account.platform.base.ActivityResultHandler"
        );
        return result;
    }

    @Override
    public boolean isParamsConfigured() {
        moduleApiMonitor.onApiEnter(
                "account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "isParamsConfigured",
                new String[] {},
                "boolean"
        );
        // True exactly when the stored platform id is neither null nor empty. TextUtils.isEmpty
        // treats null as empty, so an unset id reads as not configured.
        boolean result = !TextUtils.isEmpty(Platform.Line.getPlatformId());
        moduleApiMonitor.onApiExit(
                "account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "isParamsConfigured",
                new String[] {},
                "boolean"
        );
        return result;
    }

}
