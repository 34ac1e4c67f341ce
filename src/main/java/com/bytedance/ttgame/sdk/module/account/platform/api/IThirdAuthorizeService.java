/*
 * Contract that each third-party login provider implements; a provider is registered under one of
 * the ThirdVariant names and fetched with ModuleManager.getService. Only init, sendAuth and
 * isParamsConfigured must be written. The other methods have defaults that return false, true,
 * null or nothing, or report failure.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.internal.FriendsInfoResult;

import java.util.HashMap;
import java.util.Map;

public interface IThirdAuthorizeService extends IModuleApi {
    String TAG = "gsdk_account_third_auth_service";

    /**
     * Expected before sendAuth: the Facebook implementation obtains its login service only here
     * and cannot log in without it.
     */
    void init(Context context);

    /**
     * Starts login from the activity and reports through callback; the Facebook implementation
     * returns null when it cannot start.
     */
    a_2 sendAuth(final Activity activity, Map<String, Object> extraParams, b callback);

    // 非渠道服务不需要实现
    default boolean isSupportQuickLogin(Activity activity) {
        return false;
    }

    // 判断参数是否配置正确
    boolean isParamsConfigured();

    default boolean isPassportPlatform() {
        return true;
    }

    /**
     * The defaults here and in getData and getThirdExtraInfo return null, so callers must handle
     * null from providers that do not override them.
     */
    default HashMap<String, Object> getUserInfo() {
        return null;
    }

    // 非渠道服务不需要实现
    default boolean isAppInstalledAndSupportAuthorization(Activity activity) {
        return false;
    }

    // 取回调信息
    default Bundle getData() {
        return null;
    }

    default Map<String, Object> getThirdExtraInfo() {
        return null;
    }

    default void onDestroy() {
    }

    /**
     * Default never succeeds: it calls onFailed at once with error -105999 and "not support", so
     * the callback must be non-null.
     */
    default void getLoggedInUserFriends(boolean needAuthorize, ICallback<FriendsInfoResult> friendsFetchCallback) {
        friendsFetchCallback.onFailed(new FriendsInfoResult(null, false,
                new GSDKError(-105999, "not support")));
    }

    interface OperationType {
        String Logout = "logout";
    }

    interface Param {
        String Extra = "extra";
        String AuthType = "auth_type";
        String OperationType = "operation_type";
        String Scope = "scope";
        String OptionalScopeSelected = "optional_scope_selected";
        String OptionalScopeNotSelected = "optional_scope_not_selected";
    }

    interface AuthType {
        String PhoneInfo = "phone_info";
        String AuthToken = "auth_token";
    }

    /**
     * Scope and the two optional-scope keys share their string values with Param, so either
     * constant gives the same key.
     */
    interface DataKey {
        String Scope = "scope";
        String Carrier = "carrier";
        String OptionalScopeSelected = "optional_scope_selected";
        String OptionalScopeNotSelected = "optional_scope_not_selected";
        String GRANTED_PERMISSION = "granted_permission";
    }

    interface ThirdVariant {
        String Phone = "phone";//注意这里不是OneKey
        String Onekey = "onekey";//代指一件登录
        String Toutiao = "toutiao";
        String Douyin = "douyin";
        String Google = "google";
        String GooglePlay = "google_play";
        String Tiktok = "tiktok";
        String Line = "line";
        String Vk = "vk";
        String Pico = "pico";
        String Meta = "meta";
        String Facebook = "facebook";
        String Twitter = "twitter";
        String Kakao = "kakao";
        String Taptap = "taptap";
    }
}
