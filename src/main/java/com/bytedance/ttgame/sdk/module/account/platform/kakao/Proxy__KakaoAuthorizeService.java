/*
 * Wraps one KakaoAuthorizeService instance behind the IThirdAuthorizeService interface and
 * brackets every forwarded call with API monitoring. Each public method reports entry to the
 * wrapped service's moduleApiMonitor through onProxyApiEnter, passes its arguments on unchanged,
 * reports exit through onProxyApiExit with the same six descriptor arguments, and then returns the
 * delegate's result as is. The monitor is a field of the wrapped service, so the proxy's records
 * and any the service makes itself go to one shared monitor. The proxy holds no other state and
 * adds no checks, so nulls and return values pass straight through.
 */
package com.bytedance.ttgame.sdk.module.account.platform.kakao;

import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;

/**
 * Each method repeats the same descriptor tuple: module id, interface name, implementation class
 * name, method name, parameter type names and return type name. A method added to the interface
 * needs a matching wrapper whose enter and exit calls carry identical tuples, or the two records
 * will not pair up.
 */
public class Proxy__KakaoAuthorizeService
        implements IThirdAuthorizeService{

    /**
     * Created once in the constructor and never reassigned here, so every call through this proxy
     * reaches the same service instance and whatever state it keeps between calls.
     */
    private KakaoAuthorizeService proxy;

    public Proxy__KakaoAuthorizeService() {
        this.proxy = new KakaoAuthorizeService();
    }

    /**
     * Returns the wrapped service itself. Calls made on that reference skip the onProxyApiEnter
     * and onProxyApiExit records that this class adds.
     */
    public IThirdAuthorizeService getProxy() {
        return this.proxy;
    }

    public android.os.Bundle getData() {
        // The exit call comes after the delegate with no try or finally. If the delegate throws,
        // the exception propagates and only the enter record is made. The same holds for every
        // method below.
        proxy.moduleApiMonitor.onProxyApiEnter(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "getData",
                new String[] {},
                "android.os.Bundle"
        );
        android.os.Bundle result = proxy.getData();
        proxy.moduleApiMonitor.onProxyApiExit(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "getData",
                new String[] {},
                "android.os.Bundle"
        );
        return result;
    }

    /**
     * The exit record marks the return of the delegate's getLoggedInUserFriends. It does not mark
     * any later invocation of callback, which the proxy passes on without wrapping.
     */
    public void getLoggedInUserFriends(boolean needAuthorize, com.bytedance.ttgame.framework.module.callback.ICallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "getLoggedInUserFriends",
                new String[] {"boolean","com.bytedance.ttgame.framework.module.callback.ICallback"},
                "void"
        );
        proxy.getLoggedInUserFriends(needAuthorize, callback);
        proxy.moduleApiMonitor.onProxyApiExit(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "getLoggedInUserFriends",
                new String[] {"boolean","com.bytedance.ttgame.framework.module.callback.ICallback"},
                "void"
        );
    }

    /**
     * The map is returned by reference exactly as the delegate produced it. The proxy neither
     * copies nor inspects it, so a null or empty result reaches the caller unchanged.
     */
    public java.util.Map getThirdExtraInfo() {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "getThirdExtraInfo",
                new String[] {},
                "java.util.Map"
        );
        java.util.Map result = proxy.getThirdExtraInfo();
        proxy.moduleApiMonitor.onProxyApiExit(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "getThirdExtraInfo",
                new String[] {},
                "java.util.Map"
        );
        return result;
    }

    /**
     * The parameter type array is empty and the return descriptor names java.util.HashMap. These
     * fixed strings are what the monitor receives; they are not types looked up at runtime.
     */
    public java.util.HashMap getUserInfo() {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "getUserInfo",
                new String[] {},
                "java.util.HashMap"
        );
        java.util.HashMap result = proxy.getUserInfo();
        proxy.moduleApiMonitor.onProxyApiExit(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "getUserInfo",
                new String[] {},
                "java.util.HashMap"
        );
        return result;
    }

    /**
     * The Context is forwarded without a null check. The monitor brackets the whole of the
     * delegate's init, so the exit record marks the moment that initialization returned.
     */
    public void init(android.content.Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "init",
                new String[] {"android.content.Context"},
                "void"
        );
        proxy.init(context);
        proxy.moduleApiMonitor.onProxyApiExit(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "init",
                new String[] {"android.content.Context"},
                "void"
        );
    }

    /**
     * The activity is passed to the delegate untouched, and the boolean comes solely from the
     * wrapped service.
     */
    public boolean isAppInstalledAndSupportAuthorization(android.app.Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "isAppInstalledAndSupportAuthorization",
                new String[] {"android.app.Activity"},
                "boolean"
        );
        boolean result = proxy.isAppInstalledAndSupportAuthorization(activity);
        proxy.moduleApiMonitor.onProxyApiExit(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "isAppInstalledAndSupportAuthorization",
                new String[] {"android.app.Activity"},
                "boolean"
        );
        return result;
    }

    /**
     * Returns the delegate's answer as is. The proxy keeps no cached copy, so each call asks the
     * wrapped service again and is recorded again.
     */
    public boolean isParamsConfigured() {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "isParamsConfigured",
                new String[] {},
                "boolean"
        );
        boolean result = proxy.isParamsConfigured();
        proxy.moduleApiMonitor.onProxyApiExit(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "isParamsConfigured",
                new String[] {},
                "boolean"
        );
        return result;
    }

    /**
     * Follows the same pattern with no parameters: an empty descriptor array and a boolean return
     * descriptor.
     */
    public boolean isPassportPlatform() {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "isPassportPlatform",
                new String[] {},
                "boolean"
        );
        boolean result = proxy.isPassportPlatform();
        proxy.moduleApiMonitor.onProxyApiExit(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "isPassportPlatform",
                new String[] {},
                "boolean"
        );
        return result;
    }

    /**
     * Has the same shape as isAppInstalledAndSupportAuthorization, with its own method-name string
     * in both descriptor tuples. A wrong name there would credit the records to another method.
     */
    public boolean isSupportQuickLogin(android.app.Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "isSupportQuickLogin",
                new String[] {"android.app.Activity"},
                "boolean"
        );
        boolean result = proxy.isSupportQuickLogin(activity);
        proxy.moduleApiMonitor.onProxyApiExit(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "isSupportQuickLogin",
                new String[] {"android.app.Activity"},
                "boolean"
        );
        return result;
    }

    /**
     * The proxy itself releases nothing. The wrapped instance stays referenced after onDestroy, so
     * later calls through this object still reach it.
     */
    public void onDestroy() {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "onDestroy",
                new String[] {},
                "void"
        );
        proxy.onDestroy();
        proxy.moduleApiMonitor.onProxyApiExit(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "onDestroy",
                new String[] {},
                "void"
        );
    }

    /**
     * All three arguments are forwarded as received. Whatever a_2 the delegate returns, null
     * included, is handed back to the caller without inspection once the exit record is made.
     */
    public a_2 sendAuth(android.app.Activity activity, java.util.Map extras, b authorizeCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "sendAuth",
                new String[] {"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"},
                "com.bytedance.sdk.account.platform.base.ActivityResultHandler"
        );
        a_2 result = proxy.sendAuth(activity, extras, authorizeCallback);
        proxy.moduleApiMonitor.onProxyApiExit(
                "account:impl:platform_kakao",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService",
                "sendAuth",
                new String[] {"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"},
                "com.bytedance.sdk.account.platform.base.ActivityResultHandler"
        );
        return result;
    }

}
