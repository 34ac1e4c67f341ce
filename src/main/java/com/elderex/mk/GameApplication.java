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
import com.bytedance.ttgame.module.account.bridge.LoginModule;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGameService;
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService;
import com.bytedance.ttgame.module.database.api.IUserInfoService;
import com.bytedance.ttgame.module.fileupload.api.IFileUploadService;
import com.bytedance.ttgame.module.main.bridge.FileUploadModule;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;
import com.facebook.FacebookSdk;

import gsdk.impl.account.DEFAULT.AccountService;
import gsdk.impl.account.DEFAULT.AccountStore;
import gsdk.impl.account.DEFAULT.CloudGameService;
import gsdk.impl.account.DEFAULT.FusionUserInfoService;
import gsdk.impl.account.DEFAULT.UserCenterService;
import gsdk.impl.account.DEFAULT.UserInfoService;
import gsdk.impl.fileupload.DEFAULT.FileUploadService;
import gsdk.impl.main.DEFAULT.MainInternalService;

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
        // account
        UserInfoService userInfoService = new UserInfoService(this);
        FusionUserInfoService fusionUserInfoService = new FusionUserInfoService(this);
        services.registerService(IUserInfoService.class, userInfoService);
        services.registerService(IFusionUserInfoService.class, fusionUserInfoService);
        AccountService accountService = new AccountService(
                new AccountStore(this, userInfoService, fusionUserInfoService, main.getSdkConfig()), main);
        services.registerService(IAccountService.class, accountService);
        services.registerService(IUserCenterService.class, new UserCenterService(accountService));
        services.registerService(ITTCloudGameService.class, new CloudGameService(this, accountService));
        // the Facebook auto-init flag, until the main area's IRocketApi implementation takes it
        services.registerService(IRocketApi.class, FacebookSdk::setAutoInitEnabled);
    }

    private void registerModules() {
        GBridgeManager.registerModule(new FileUploadModule(TUNNEL));
        GBridgeManager.registerModule(new LoginModule(TUNNEL, this));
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
