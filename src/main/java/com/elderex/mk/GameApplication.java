package com.elderex.mk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.fileupload.api.IFileUploadService;
import com.bytedance.ttgame.module.main.bridge.FileUploadModule;
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService;
import com.bytedance.ttgame.module.appsflyer.bridge.AppsFlyerModule;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService;
import com.bytedance.ttgame.module.compliance.api.cookie.ICookieService;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;
import com.bytedance.ttgame.module.compliance.bridge.agegate.AgeGateModule;
import com.bytedance.ttgame.module.compliance.bridge.cookie.CookieModule;
import com.bytedance.ttgame.module.compliance.bridge.protocol.ProtocolModule;
import com.bytedance.ttgame.module.compliance.bridge.realname.RealNameModule;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.module.gameprotect.bridge.SecureModule;
import com.bytedance.ttgame.module.push.api.IPushService;
import com.bytedance.ttgame.module.push.bridge.PushModule;
import com.bytedance.ttgame.module.webview.api.IWebViewService;

import gsdk.impl.fileupload.DEFAULT.FileUploadService;
import gsdk.impl.main.DEFAULT.MainInternalService;
import gsdk.impl.appsflyer.DEFAULT.AppsFlyerService;
import gsdk.impl.compliance.DEFAULT.AgeGateService;
import gsdk.impl.compliance.DEFAULT.CookieService;
import gsdk.impl.compliance.DEFAULT.ProtocolService;
import gsdk.impl.compliance.DEFAULT.RealNameService;
import gsdk.impl.gameprotect.DEFAULT.SecureService;
import gsdk.impl.push.DEFAULT.LocalPushService;
import gsdk.impl.push.DEFAULT.PushChannel;
import gsdk.impl.push.DEFAULT.PushReceivedHandler;
import gsdk.impl.webview.DEFAULT.WebViewService;

/**
 * The game's start: registers the SDK's services, then builds the bridge modules that the engine
 * calls and registers them on the engine's tunnel.
 */
public class GameApplication extends Application implements IApplicationProvider {
    public static final String TUNNEL = "tunnel_unity";

    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        registerServices();
        registerModules();
    }

    private void registerServices() {
        ModuleManager services = ModuleManager.INSTANCE;
        services.init(this);
        MainInternalService main = new MainInternalService(this, SdkConfig.load(this));
        services.registerService(ICoreInternalService.class, main);
        services.registerService(IMainInternalService.class, main);
        services.registerService(IFileUploadService.class, new FileUploadService());
        // compliance, push, game protect, AppsFlyer
        services.registerService(IAgeGateService.class, new AgeGateService(this));
        services.registerService(IProtocolService.class, new ProtocolService(this));
        services.registerService(IRealNameService.class, new RealNameService());
        services.registerService(ICookieService.class, new CookieService());
        services.registerService(IPushService.class, new LocalPushService(this, this));
        services.registerService(IWebViewService.class, new WebViewService());
        services.registerService(ISecureService.class, new SecureService());
        services.registerService(IAppsFlyerService.class, new AppsFlyerService(this));
        PushChannel pushChannel = new PushChannel();
        pushChannel.setPushCallback(new PushReceivedHandler(this));
        services.registerService(PushChannel.class, pushChannel);
        AppsFlyerModule.setAFDeepLinkDataCallback();
        AppsFlyerModule.setAFDataCallback();
    }

    private void registerModules() {
        GBridgeManager.registerModule(new FileUploadModule(TUNNEL));
        GBridgeManager.registerModule(new ProtocolModule(TUNNEL, this));
        GBridgeManager.registerModule(new AgeGateModule(TUNNEL, this));
        GBridgeManager.registerModule(new RealNameModule(TUNNEL, this));
        GBridgeManager.registerModule(new CookieModule(TUNNEL, this));
        GBridgeManager.registerModule(new PushModule(TUNNEL, this));
        GBridgeManager.registerModule(new SecureModule(TUNNEL));
        GBridgeManager.registerModule(new AppsFlyerModule(TUNNEL, this));
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public Application getApplication() {
        return this;
    }

    /** Keeps the activity that was last created or resumed as the current one. */
    private final class CurrentActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
