/*
 * Wraps one FacebookAuthorizeService so that each overridden IThirdAuthorizeService method reports
 * to the delegate's moduleApiMonitor before and after the delegated call. The constructor creates
 * the delegate once. Each method sends an entry notification with a fixed set of descriptors:
 * module tag, interface name, implementing class name, method name, parameter type names and
 * return type name. It then forwards its arguments unchanged, sends an exit notification with the
 * same descriptors, and returns the delegate's result. The monitor is read from the delegate
 * itself, so the proxy and the delegate share one monitor.
 */
package com.bytedance.ttgame.sdk.module.account.platform.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;

import java.util.HashMap;
import java.util.Map;

public class Proxy__FacebookAuthorizeService implements IThirdAuthorizeService {

	/**
	 * Assigned only in the constructor and never replaced, so every forwarded call and every
	 * monitor notification goes through the same delegate instance.
	 */
	private FacebookAuthorizeService proxy;

	public Proxy__FacebookAuthorizeService() {
		proxy = new FacebookAuthorizeService();
	}

    /**
     * Hands out the bare delegate typed as the interface; calls made through this reference reach
     * the delegate directly and skip the entry and exit notifications that the methods below add.
     */
    public IThirdAuthorizeService getProxy() {
        return proxy;
    }

	@Override
	public Bundle getData() {
		 // The entry and exit calls take identical literal descriptors; a method with no arguments
		 // passes an empty String array for its parameter types. No try/finally surrounds the
		 // delegated call, so if the delegate throws, only the entry notification is sent and the
		 // exception reaches the caller.
		 proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "getData", new String[]{}, "android.os.Bundle");
        // The result is held in a local so the exit notification can run after the delegate
        // returns but before the value goes back to the caller.
        Bundle result = proxy.getData();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "getData", new String[]{}, "android.os.Bundle");
		return result;
	}

	@Override
	public void getLoggedInUserFriends(boolean needAuthorize, ICallback friendsFetchCallback) {
		 // Void methods report exit as soon as the delegate method returns. That moment tells
		 // nothing about when, or whether, friendsFetchCallback is invoked.
		 proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "getLoggedInUserFriends", new String[]{"boolean","com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // Arguments are passed in their declared order with no null checks, so a null callback or
        // flag handling is left entirely to the delegate.
        proxy.getLoggedInUserFriends(needAuthorize,friendsFetchCallback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "getLoggedInUserFriends", new String[]{"boolean","com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
	}

	@Override
	public Map getThirdExtraInfo() {
		 proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "getThirdExtraInfo", new String[]{}, "java.util.Map");
        // The raw Map from the delegate is returned as is; the proxy neither copies nor inspects
        // it.
        Map result = proxy.getThirdExtraInfo();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "getThirdExtraInfo", new String[]{}, "java.util.Map");
		return result;
	}

	@Override
	public HashMap getUserInfo() {
		 proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "getUserInfo", new String[]{}, "java.util.HashMap");
        // Same pattern as getThirdExtraInfo, with java.util.HashMap named as the return type in
        // both notifications.
        HashMap result = proxy.getUserInfo();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "getUserInfo", new String[]{}, "java.util.HashMap");
		return result;
	}

	@Override
	public void init(Context context) {
		 proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "init", new String[]{"android.content.Context"}, "void");
        // The context is forwarded untouched, and the entry notification is sent before the
        // delegate's own initialisation runs.
        proxy.init(context);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "init", new String[]{"android.content.Context"}, "void");
	}

	@Override
	public boolean isAppInstalledAndSupportAuthorization(Activity activity) {
		 proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "isAppInstalledAndSupportAuthorization", new String[]{"android.app.Activity"}, "boolean");
        // Boolean answers come straight from the delegate; the proxy adds no caching, so each
        // query reaches the delegate again.
        boolean result = proxy.isAppInstalledAndSupportAuthorization(activity);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "isAppInstalledAndSupportAuthorization", new String[]{"android.app.Activity"}, "boolean");
		return result;
	}

	@Override
	public boolean isParamsConfigured() {
		 proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "isParamsConfigured", new String[]{}, "boolean");
        boolean result = proxy.isParamsConfigured();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "isParamsConfigured", new String[]{}, "boolean");
		return result;
	}

	@Override
	public boolean isPassportPlatform() {
		 proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "isPassportPlatform", new String[]{}, "boolean");
        boolean result = proxy.isPassportPlatform();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "isPassportPlatform", new String[]{}, "boolean");
		return result;
	}

	@Override
	public boolean isSupportQuickLogin(Activity activity) {
		 proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "isSupportQuickLogin", new String[]{"android.app.Activity"}, "boolean");
        boolean result = proxy.isSupportQuickLogin(activity);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "isSupportQuickLogin", new String[]{"android.app.Activity"}, "boolean");
		return result;
	}

	@Override
	public void onDestroy() {
		 proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "onDestroy", new String[]{}, "void");
        // Lifecycle teardown is forwarded like any other call, bracketed by the same entry and
        // exit notifications.
        proxy.onDestroy();
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "onDestroy", new String[]{}, "void");
	}

	@Override
	public a_2 sendAuth(Activity activity, Map extraParams, b callback) {
		 // The parameter and return type names here are string literals, not derived from the Java
		 // signature. A signature change has to be mirrored by hand in both this entry call and
		 // the matching exit call.
		 proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "sendAuth", new String[]{"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        // Whatever the delegate returns for the activity, extra parameters and callback is passed
        // back without inspection.
        a_2 result = proxy.sendAuth(activity,extraParams,callback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_facebook", "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", "com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService", "sendAuth", new String[]{"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"}, "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
		return result;
	}

}
