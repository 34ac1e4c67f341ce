/*
 * Starts the game process. onCreate starts tracking the foreground activity, builds the SDK's
 * services and registers them with the module manager, and registers the engine-facing bridge
 * modules on one tunnel. It then starts the SDK init and keeps the outcome for getInitResult.
 * registerServices must run before initSdk, since it sets the cloud field that initSdk's success
 * callback reads and the rocketApi field the activity tracker uses. It also builds the shared
 * MainInternalService whose settings many other services are built from. The class is itself the
 * application provider handed to modules and services, answering them with the tracked activity
 * and with itself.
 */
package com.elderex.mk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.library.module_manager.ImplModule;
import com.bytedance.ttgame.library.api_common.annotations.ServiceVariant;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.account.bridge.PayModule;
import com.bytedance.ttgame.module.cdkey.api.ICDKeyService;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.bytedance.ttgame.module.account.bridge.LoginModule;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGameService;
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService;
import com.bytedance.ttgame.module.database.api.IUserInfoService;
import com.bytedance.ttgame.module.fileupload.api.IFileUploadService;
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.main.bridge.AppServiceModule;
import com.bytedance.ttgame.module.main.bridge.CDKeyModule;
import com.bytedance.ttgame.module.main.bridge.FileUploadModule;
import com.bytedance.ttgame.module.share.ShareService;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.facebook.FacebookSdk;

import java.util.Map;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants.AuthConfig;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.facebook.FacebookAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.facebook.Proxy__FacebookAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.google.GoogleAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.google.Proxy__GoogleAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.kakao.Proxy__KakaoAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService;
import com.bytedance.ttgame.module.pay.api.IPayService;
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
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;

import gsdk.impl.account.DEFAULT.AccountService;
import gsdk.impl.account.DEFAULT.AccountStore;
import gsdk.impl.account.DEFAULT.CloudGameService;
import gsdk.impl.account.DEFAULT.FusionUserInfoService;
import gsdk.impl.account.DEFAULT.UserCenterService;
import gsdk.impl.account.DEFAULT.UserInfoService;
import gsdk.impl.fileupload.DEFAULT.FileUploadService;
import gsdk.impl.main.DEFAULT.GLogService;
import gsdk.impl.main.DEFAULT.MainInternalService;
import gsdk.impl.share.DEFAULT.ShareAppConfigImpl;
import gsdk.impl.main.DEFAULT.RetrofitService;
import gsdk.impl.pay.DEFAULT.PayService;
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
import gsdk.impl.gameinfo.DEFAULT.GameInfoService;
import gsdk.impl.loccom.DEFAULT.IpLocationServer;
import gsdk.impl.loccom.DEFAULT.LocationCommonService;
import gsdk.impl.main.DEFAULT.AppLogServer;
import gsdk.impl.main.DEFAULT.DeviceRegisterServer;
import gsdk.impl.main.DEFAULT.RocketApiService;
import gsdk.impl.notice.DEFAULT.NoticeService;

/**
 * The game's start: registers the SDK's services, then builds the bridge modules that the engine
 * calls and registers them on the engine's tunnel.
 */
public class GameApplication extends Application implements IApplicationProvider,
        IInitialAbilityProvider {
    /**
     * Every bridge module in registerModules is built with this tunnel name, so they all sit on
     * the same tunnel.
     */
    public static final String TUNNEL = "tunnel_unity";

    /**
     * Set and cleared only by CurrentActivityTracker. It is null before the first activity is
     * created and after the held one is destroyed.
     */
    private Activity currentActivity;
    /**
     * Kept in a field so the activity tracker can pass deep links to it; assigned in
     * registerServices.
     */
    private RocketApiService rocketApi;
    /**
     * Kept in a field so initSdk's success callback can record the cloud settings request;
     * assigned in registerServices.
     */
    private CloudService cloud;
    /**
     * Starts as STATUS_INITING and is replaced by the init callback with STATUS_INIT_SUCCESS or
     * with the error's code and message. It is volatile so a reader on another thread sees the
     * callback's write.
     */
    private volatile Pair<Integer, String> initResult = STATUS_INITING;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so that every activity created afterwards is tracked. Android creates
        // no activity before the application's onCreate returns, so rocketApi is already set when
        // the tracker first uses it.
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        // Services come before modules and init, because the modules are built against the
        // registered services and initSdk's callback uses the cloud field set here.
        registerServices();
        registerModules();
        // The outcome is only stored here; callers poll it through getInitResult instead of
        // getting a callback.
        initSdk(new InitCallback() {
            @Override
            public void onSuccess(InitResult result) {
                initResult = STATUS_INIT_SUCCESS;
            }

            @Override
            public void onFailed(GSDKError error) {
                // A failure keeps the error as a pair, for example a device fetch failing with
                // code c and message m leaves Pair(c, m) for getInitResult.
                initResult = new Pair<>(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public Pair<Integer, String> getInitResult() {
        // Returns STATUS_INITING until one of the init callbacks has run.
        return initResult;
    }

    /** The SDK's init: registers the device, then records the cloud settings request. */
    @Override
    public void initSdk(InitCallback callback) {
        // On success, the device id is combined with the app id and channel from IRocketApi and
        // the current time into one RequestCloudData. That request is recorded before the caller
        // hears success.
        Rocket.getInstance().fetchDeviceInfo(5000, new GSDKDeviceInfoUpdateCallback() {
            @Override
            public void onSuccess(String deviceID, String installID) {
                IRocketApi api = Rocket.getInstance().getComponent(IRocketApi.class);
                cloud.record(new RequestCloudData(api.getAppId(GameApplication.this), deviceID,
                        api.getChannel(GameApplication.this), System.currentTimeMillis()));
                // Success is reported only after record returns, so an exception from record
                // leaves the caller's callback uncalled.
                callback.onSuccess(new InitResult());
            }

            @Override
            public void onFail(int code, String message) {
                // The device-info failure reaches the caller unchanged, as a GSDKError with the
                // same code and message.
                callback.onFailed(new GSDKError(code, message));
            }
        });
    }

    private void registerServices() {
        // One module manager holds every service; init(this) runs before any registration.
        ModuleManager services = ModuleManager.INSTANCE;
        services.init(this);
        // Shared by many services: it is registered under both internal interfaces, and its
        // SdkConfig feeds share, pay, account and sign-in setup.
        MainInternalService main = new MainInternalService(this, SdkConfig.load(this));
        services.registerService(ICoreInternalService.class, main);
        services.registerService(IMainInternalService.class, main);
        services.registerService(IFileUploadService.class, new FileUploadService());
        GameInfoService gameInfo = new GameInfoService();
        services.registerService(IGameInfoService.class, gameInfo);
        // Built after gameInfo, which it takes as a dependency; it is also stored in a field for
        // the activity tracker.
        rocketApi = new RocketApiService(this, main, new DeviceRegisterServer(), new AppLogServer(), gameInfo);
        services.registerService(IRocketApi.class, rocketApi);
        services.registerService(IGLogService.class, new GLogService(this));
        // Also stored in a field so initSdk can record on the same instance that is registered
        // here.
        cloud = new CloudService(this);
        services.registerService(ICloudService.class, cloud);
        services.registerService(ILocationCommonService.class, new LocationCommonService(new IpLocationServer()));
        services.registerService(ICDKeyService.class, new CDKeyService());
        services.registerService(INoticeService.class, new NoticeService());
        // share: the share module and the channels this build carries, then the share SDK
        Map<String, ImplModule> shareImpls = services.getComponent("share").getImpls();
        shareImpls.put("DEFAULT", new ShareService(main.getSdkConfig()));
        shareImpls.put(TTShareItemType.getChannel(TTShareItemType.FACEBOOK), TTShareItemType.FACEBOOK);
        shareImpls.put(TTShareItemType.getChannel(TTShareItemType.TIKTOK), TTShareItemType.TIKTOK);
        // The share manager is set up from ShareService.shareConfig after the ShareService has
        // been built.
        ShareManager.getInstance().init(new ShareAppConfigImpl(ShareService.shareConfig));
        FacebookSdk.sdkInitialize(this);
        services.registerService(IRetrofitService.class, new RetrofitService());
        PayService pay = new PayService();
        // The pay service gets the app id from the shared settings before it is registered.
        pay.init(this, main.getSdkConfig().appId);
        services.registerService(IPayService.class, pay);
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
        // The received-push handler is attached before the push channel is registered.
        pushChannel.setPushCallback(new PushReceivedHandler(this));
        services.registerService(PushChannel.class, pushChannel);
        // These are static callbacks on the bridge module, set here once per onCreate.
        AppsFlyerModule.setAFDeepLinkDataCallback();
        AppsFlyerModule.setAFDataCallback();
        // account
        UserInfoService userInfoService = new UserInfoService(this);
        FusionUserInfoService fusionUserInfoService = new FusionUserInfoService(this);
        services.registerService(IUserInfoService.class, userInfoService);
        services.registerService(IFusionUserInfoService.class, fusionUserInfoService);
        // One AccountService backs the user center and the cloud-game login, so all three act on
        // the same stored login.
        AccountService accountService = new AccountService(
                new AccountStore(this, userInfoService, fusionUserInfoService, main.getSdkConfig()), main);
        services.registerService(IAccountService.class, accountService);
        services.registerService(IUserCenterService.class, new UserCenterService(accountService));
        services.registerService(ITTCloudGameService.class, new CloudGameService(this, accountService));
        // Runs after the account services are registered, with the same settings object used
        // above.
        registerSignIn(services, main.getSdkConfig());
    }

    /** The sign-in platforms: their ids from the settings, then each service under its variant, set up. */
    private void registerSignIn(ModuleManager services, SdkConfig config) {
        // The platform ids are copied into AuthConfig's static fields before any sign-in service
        // below is built or initialized.
        AuthConfig.googlePlatFormId = config.googlePlatformId;
        AuthConfig.facebookPlatFormId = config.facebookPlatformId;
        AuthConfig.kakaoTalkPlatFormId = config.kakaoPlatformId;
        AuthConfig.linePlatFormId = config.linePlatformId;
        AuthConfig.sGoogleAppId = config.googleAppId;
        AuthConfig.sGoogleWebAppId = config.googleWebAppId;
        AuthConfig.sLineChannelId = config.lineChannelId;
        AuthConfig.facebook_friend_permission = config.facebookFriendPermission;
        // Three platforms register a Proxy__ instance, with the variant read from the plain
        // service class; the Line platform registers the service itself.
        registerSignIn(services, FacebookAuthorizeService.class, new Proxy__FacebookAuthorizeService());
        registerSignIn(services, GoogleAuthorizeService.class, new Proxy__GoogleAuthorizeService());
        registerSignIn(services, KakaoAuthorizeService.class, new Proxy__KakaoAuthorizeService());
        registerSignIn(services, LineAuthorizeService.class, new LineAuthorizeService());
    }

    private void registerSignIn(ModuleManager services, Class<? extends IThirdAuthorizeService> impl,
                                IThirdAuthorizeService service) {
        // The class must carry @ServiceVariant. Otherwise getAnnotation returns null and this line
        // throws a NullPointerException.
        String variant = impl.getAnnotation(ServiceVariant.class).variant();
        // All platforms are registered under the one interface, told apart by variant. Registering
        // a second service with the same variant would target the same slot.
        services.registerService(IThirdAuthorizeService.class, variant, service);
        // Each service is initialized with the application right after it is registered.
        service.init(this);
    }

    private void registerModules() {
        // Every module uses the same tunnel; the modules given this receive the application
        // provider, which answers with the tracked activity.
        GBridgeManager.registerModule(new FileUploadModule(TUNNEL));
        GBridgeManager.registerModule(new PayModule(TUNNEL, this));
        GBridgeManager.registerModule(new ProtocolModule(TUNNEL, this));
        GBridgeManager.registerModule(new AgeGateModule(TUNNEL, this));
        GBridgeManager.registerModule(new RealNameModule(TUNNEL, this));
        GBridgeManager.registerModule(new CookieModule(TUNNEL, this));
        GBridgeManager.registerModule(new PushModule(TUNNEL, this));
        GBridgeManager.registerModule(new SecureModule(TUNNEL));
        GBridgeManager.registerModule(new AppsFlyerModule(TUNNEL, this));
        GBridgeManager.registerModule(new SdkModule(TUNNEL, this, this));
        GBridgeManager.registerModule(new GameInfoModule(TUNNEL));
        GBridgeManager.registerModule(new AppServiceModule(TUNNEL, this));
        GBridgeManager.registerModule(new CDKeyModule(TUNNEL));
        GBridgeManager.registerModule(new NoticeModule(TUNNEL, this));
        GBridgeManager.registerModule(new LocationCommonModule(TUNNEL, this));
        // The deep-link callback is set after AppServiceModule is registered, and LoginModule is
        // registered last.
        AppServiceModule.registerDeeplinkCallback();
        GBridgeManager.registerModule(new LoginModule(TUNNEL, this));
    }

    @Override
    public Activity getCurrentActivity() {
        // May be null, before the first activity is created or after the held activity is
        // destroyed.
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
            // A newly created activity becomes current at once, before it resumes.
            currentActivity = activity;
            // Only a fresh creation whose intent carries a data URI counts as a deep link. A
            // non-null savedInstanceState means the activity is being recreated with the same
            // intent, so its link was already passed on.
            if (savedInstanceState == null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                rocketApi.onDeepLink(activity.getIntent().getDataString());
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resuming makes an activity current again, for example when the user comes back to it
            // from another activity.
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
            // Clears the field only when the destroyed activity is the held one. For example, if B
            // was created and then A resumed, destroying B leaves A current.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
