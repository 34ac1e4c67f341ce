package com.elderex.mk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.cdkey.api.ICDKeyService;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.bytedance.ttgame.module.fileupload.api.IFileUploadService;
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.main.bridge.AppServiceModule;
import com.bytedance.ttgame.module.main.bridge.CDKeyModule;
import com.bytedance.ttgame.module.main.bridge.FileUploadModule;
import com.bytedance.ttgame.module.main.bridge.GameInfoModule;
import com.bytedance.ttgame.module.main.bridge.LocationCommonModule;
import com.bytedance.ttgame.module.main.bridge.NoticeModule;
import com.bytedance.ttgame.module.main.bridge.SdkModule;
import com.bytedance.ttgame.module.main.bridge.common.IInitialAbilityProvider;
import com.bytedance.ttgame.module.notice.api.INoticeService;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;

import gsdk.impl.cdkey.DEFAULT.CDKeyService;
import gsdk.impl.cloud.DEFAULT.CloudService;
import gsdk.impl.fileupload.DEFAULT.FileUploadService;
import gsdk.impl.gameinfo.DEFAULT.GameInfoService;
import gsdk.impl.loccom.DEFAULT.IpLocationServer;
import gsdk.impl.loccom.DEFAULT.LocationCommonService;
import gsdk.impl.main.DEFAULT.AppLogServer;
import gsdk.impl.main.DEFAULT.DeviceRegisterServer;
import gsdk.impl.main.DEFAULT.GLogService;
import gsdk.impl.main.DEFAULT.MainInternalService;
import gsdk.impl.main.DEFAULT.RocketApiService;
import gsdk.impl.notice.DEFAULT.NoticeService;

/**
 * The game's start: registers the SDK's services, then builds the bridge modules that the engine
 * calls and registers them on the engine's tunnel.
 */
public class GameApplication extends Application implements IApplicationProvider,
        IInitialAbilityProvider {
    public static final String TUNNEL = "tunnel_unity";

    private Activity currentActivity;
    private RocketApiService rocketApi;
    private CloudService cloud;
    private volatile Pair<Integer, String> initResult = STATUS_INITING;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        registerServices();
        registerModules();
        initSdk(new InitCallback() {
            @Override
            public void onSuccess(InitResult result) {
                initResult = STATUS_INIT_SUCCESS;
            }

            @Override
            public void onFailed(GSDKError error) {
                initResult = new Pair<>(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public Pair<Integer, String> getInitResult() {
        return initResult;
    }

    /** The SDK's init: registers the device, then records the cloud settings request. */
    @Override
    public void initSdk(InitCallback callback) {
        Rocket.getInstance().fetchDeviceInfo(5000, new GSDKDeviceInfoUpdateCallback() {
            @Override
            public void onSuccess(String deviceID, String installID) {
                IRocketApi api = Rocket.getInstance().getComponent(IRocketApi.class);
                cloud.record(new RequestCloudData(api.getAppId(GameApplication.this), deviceID,
                        api.getChannel(GameApplication.this), System.currentTimeMillis()));
                callback.onSuccess(new InitResult());
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFailed(new GSDKError(code, message));
            }
        });
    }

    private void registerServices() {
        ModuleManager services = ModuleManager.INSTANCE;
        services.init(this);
        MainInternalService main = new MainInternalService(this, SdkConfig.load(this));
        services.registerService(ICoreInternalService.class, main);
        services.registerService(IMainInternalService.class, main);
        services.registerService(IFileUploadService.class, new FileUploadService());
        GameInfoService gameInfo = new GameInfoService();
        services.registerService(IGameInfoService.class, gameInfo);
        rocketApi = new RocketApiService(this, main, new DeviceRegisterServer(), new AppLogServer(), gameInfo);
        services.registerService(IRocketApi.class, rocketApi);
        services.registerService(IGLogService.class, new GLogService(this));
        cloud = new CloudService(this);
        services.registerService(ICloudService.class, cloud);
        services.registerService(ILocationCommonService.class, new LocationCommonService(new IpLocationServer()));
        services.registerService(ICDKeyService.class, new CDKeyService());
        services.registerService(INoticeService.class, new NoticeService());
    }

    private void registerModules() {
        GBridgeManager.registerModule(new FileUploadModule(TUNNEL));
        GBridgeManager.registerModule(new SdkModule(TUNNEL, this, this));
        GBridgeManager.registerModule(new GameInfoModule(TUNNEL));
        GBridgeManager.registerModule(new AppServiceModule(TUNNEL, this));
        GBridgeManager.registerModule(new CDKeyModule(TUNNEL));
        GBridgeManager.registerModule(new NoticeModule(TUNNEL, this));
        GBridgeManager.registerModule(new LocationCommonModule(TUNNEL, this));
        AppServiceModule.registerDeeplinkCallback();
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
            if (activity.getIntent() != null && activity.getIntent().getData() != null) {
                rocketApi.onDeepLink(activity.getIntent().getDataString());
            }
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
