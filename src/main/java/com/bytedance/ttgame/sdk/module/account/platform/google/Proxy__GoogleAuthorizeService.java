/*
 * Wraps a GoogleAuthorizeService created along with the wrapper, and passes every
 * IThirdAuthorizeService call on to it unchanged. Each forwarding method first reports entry to
 * the delegate's moduleApiMonitor. It then calls the same method on the delegate with the same
 * arguments and reports exit before handing back the delegate's result. The only state is that one
 * delegate and the monitor it carries. getProxy hands the delegate out directly, so calls made
 * through it skip these reports.
 */
package com.bytedance.ttgame.sdk.module.account.platform.google;

import android.os.Bundle;

import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IThirdAuthorizeService itself, so it can be handed out anywhere the interface is
 * expected in place of the bare Google service.
 */
public class Proxy__GoogleAuthorizeService implements IThirdAuthorizeService {

	/**
	 * Construction does nothing beyond the field initializer below, which runs as part of it, so
	 * the delegate exists before any interface method can be called.
	 */
	public Proxy__GoogleAuthorizeService() {
	}

	/**
	 * One delegate for the wrapper's whole life. Every forwarding method reads the monitor from
	 * this same object, so the work and its reports both go through one instance.
	 */
	private GoogleAuthorizeService proxy = new GoogleAuthorizeService();

	/**
	 * Returns the delegate typed as the interface; calls made through it reach
	 * GoogleAuthorizeService directly and produce no onProxyApiEnter or onProxyApiExit reports.
	 */
	public IThirdAuthorizeService getProxy(){
		return this.proxy;
	}

	@Override
	public Bundle getData(){
		// The six arguments are fixed literals: module tag, interface name, implementation class
		// name, method name, parameter type names and return type name. Nothing derives them from
		// the signature, so renaming or retyping a method means editing both the enter and the
		// exit strings by hand.
		this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","getData",new String[]{},"android.os.Bundle");
		android.os.Bundle result = this.proxy.getData();
		// Exit is reported only after the delegate returns normally. If the delegate throws, the
		// exception propagates and no exit report is made, and the same holds for every forwarding
		// method here.
		this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","getData",new String[]{},"android.os.Bundle");
		// The Bundle is whatever the delegate returned; the wrapper adds nothing to it.
		return result;
	}

	@Override
	public void getLoggedInUserFriends(boolean needAuthorize, com.bytedance.ttgame.framework.module.callback.ICallback callback){
		// Parameter type names are listed in declaration order, boolean and then the callback's
		// fully qualified class, matching the two arguments forwarded on the next line.
		this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","getLoggedInUserFriends",new String[]{"boolean","com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
		// Both arguments pass through unchanged and nothing is returned, so any outcome reaches
		// the caller only through callback.
		this.proxy.getLoggedInUserFriends(needAuthorize,callback);
		this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","getLoggedInUserFriends",new String[]{"boolean","com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
	}

	@Override
	public Map getThirdExtraInfo(){
		this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","getThirdExtraInfo",new String[]{},"java.util.Map");
		// The raw Map is forwarded as-is; with raw types, no key or value types are checked at
		// this layer.
		Map result = this.proxy.getThirdExtraInfo();
		this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","getThirdExtraInfo",new String[]{},"java.util.Map");
		return result;
	}

	@Override
	public HashMap getUserInfo(){
		this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","getUserInfo",new String[]{},"java.util.HashMap");
		// The declared HashMap type is kept, and the result goes back exactly as the delegate
		// produced it.
		java.util.HashMap result = this.proxy.getUserInfo();
		this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","getUserInfo",new String[]{},"java.util.HashMap");
		return result;
	}

	@Override
	public void init(android.content.Context context){
		this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","init",new String[]{"android.content.Context"},"void");
		// The context goes straight to the delegate; the wrapper keeps no reference of its own.
		this.proxy.init(context);
		this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","init",new String[]{"android.content.Context"},"void");
	}

	@Override
	public boolean isAppInstalledAndSupportAuthorization(android.app.Activity activity){
		this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","isAppInstalledAndSupportAuthorization",new String[]{"android.app.Activity"},"boolean");
		// The delegate alone decides the answer; the wrapper neither caches nor alters the
		// boolean.
		boolean result = this.proxy.isAppInstalledAndSupportAuthorization(activity);
		this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","isAppInstalledAndSupportAuthorization",new String[]{"android.app.Activity"},"boolean");
		return result;
	}

	@Override
	public boolean isParamsConfigured(){
		this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","isParamsConfigured",new String[]{},"boolean");
		// Asked of the delegate on every call, so a change in the delegate's configuration shows
		// up on the next call.
		boolean result = this.proxy.isParamsConfigured();
		this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","isParamsConfigured",new String[]{},"boolean");
		return result;
	}

	@Override
	public boolean isPassportPlatform(){
		this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","isPassportPlatform",new String[]{},"boolean");
		// Forwarded with no arguments; only the monitor strings differ from the neighbouring
		// boolean methods.
		boolean result = this.proxy.isPassportPlatform();
		this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","isPassportPlatform",new String[]{},"boolean");
		return result;
	}

	@Override
	public boolean isSupportQuickLogin(android.app.Activity activity){
		this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","isSupportQuickLogin",new String[]{"android.app.Activity"},"boolean");
		// The same activity passed in is handed to the delegate, so any check it makes runs
		// against the caller's activity.
		boolean result = this.proxy.isSupportQuickLogin(activity);
		this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","isSupportQuickLogin",new String[]{"android.app.Activity"},"boolean");
		return result;
	}

	@Override
	public void onDestroy(){
		this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","onDestroy",new String[]{},"void");
		// The wrapper keeps its delegate after this call, so later calls through the wrapper still
		// reach the same instance.
		this.proxy.onDestroy();
		this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","onDestroy",new String[]{},"void");
	}

	@Override
	public a_2 sendAuth(android.app.Activity activity, Map extraParams, b callback){
		// These type strings are what the monitor receives for sendAuth, and they are kept
		// identical in the enter and exit calls.
		this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","sendAuth",new String[]{"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"},"com.bytedance.sdk.account.platform.base.ActivityResultHandler");
		// The delegate's result is returned without any check here, null included; the wrapper
		// adds no null handling.
		a_2 result = this.proxy.sendAuth(activity,extraParams,callback);
		this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:platform_google","com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService","sendAuth",new String[]{"android.app.Activity","java.util.Map","com.bytedance.sdk.account.platform.base.AuthorizeCallback"},"com.bytedance.sdk.account.platform.base.ActivityResultHandler");
		return result;
	}

}
