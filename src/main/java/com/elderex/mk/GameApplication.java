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
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.account.bridge.PayModule;
import com.bytedance.ttgame.module.fileupload.api.IFileUploadService;
import com.bytedance.ttgame.module.main.bridge.FileUploadModule;
import com.bytedance.ttgame.module.pay.api.IPayService;

import gsdk.impl.fileupload.DEFAULT.FileUploadService;
import gsdk.impl.main.DEFAULT.MainInternalService;
import gsdk.impl.main.DEFAULT.RetrofitService;
import gsdk.impl.pay.DEFAULT.PayService;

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
        services.registerService(IRetrofitService.class, new RetrofitService());
        PayService pay = new PayService();
        pay.init(this, main.getSdkConfig().appId);
        services.registerService(IPayService.class, pay);
    }

    private void registerModules() {
        GBridgeManager.registerModule(new FileUploadModule(TUNNEL));
        GBridgeManager.registerModule(new PayModule(TUNNEL, this));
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
