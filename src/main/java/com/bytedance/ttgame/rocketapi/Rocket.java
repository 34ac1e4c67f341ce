/*
 * Forwards every public call unchanged to a service fetched from ModuleManager at call time. Pay
 * calls go to IPayService; device, id, debug and hardware calls to IRocketApi; the SDK config and
 * device id to IMainInternalService; and account calls to IAccountService or ITTCloudGameService.
 * Rocket keeps no state besides its singleton and caches no service, so the implementation that
 * answers depends only on what is registered when the call is made. Results come back either as a
 * return value or through the callback passed in, which goes to the service untouched.
 */
package com.bytedance.ttgame.rocketapi;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGameService;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.account.AccountCodeResult;
import com.bytedance.ttgame.rocketapi.account.AccountInfo;
import com.bytedance.ttgame.rocketapi.account.AgeGateResult;
import com.bytedance.ttgame.rocketapi.account.CookieResult;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult;
import com.bytedance.ttgame.rocketapi.account.RegisterInfo;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.account.internal.BindInfo;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.rocketapi.minors.IMinorsCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;

import java.util.List;

/**
 * The SDK's facade: each method hands on to the registered service behind it.
 */
public final class Rocket {
    /**
     * Built eagerly when the class loads, so getInstance needs no lock.
     */
    private static final Rocket INSTANCE = new Rocket();

    /**
     * Always returns the same object. The class declares no constructor, so the default one is
     * public, but Rocket has no instance fields, so any instance forwards to the same services.
     */
    public static Rocket getInstance() {
        return INSTANCE;
    }

    /**
     * The lookup behind every method here: the class argument picks the service, for example
     * getComponent(IPayService.class) for the pay calls below. Nothing is cached, so each call
     * asks ModuleManager again.
     */
    public <T> T getComponent(Class<T> component) {
        return ModuleManager.INSTANCE.getService(component);
    }

    // pay: each hands on to the registered IPayService

    public void pay(Activity activity, RocketPayInfo payInfo, IPayCallback<RocketPayResult> callback) {
        // The callback is passed straight to the pay service. Rocket neither wraps it nor reports
        // anything itself.
        getComponent(IPayService.class).pay(activity, payInfo, callback);
    }

    /**
     * Follows the same pattern as pay, but the callback is typed for RocketGoods.
     */
    public void queryGoods(Activity activity, QueryGoodsParams params, IPayCallback<RocketGoods> callback) {
        getComponent(IPayService.class).queryGoods(activity, params, callback);
    }

    /**
     * Takes a plain list of product ids. Results come through IQueryProductsCallback rather than
     * IPayCallback.
     */
    public void queryProducts(List<String> productIds, IQueryProductsCallback callback) {
        getComponent(IPayService.class).queryProducts(productIds, callback);
    }

    /**
     * The QueryPurchaseReason goes along unchanged with the product id.
     */
    public void queryPurchaseByProductId(String productId, QueryPurchaseReason reason, IQueryPurchaseCallback callback) {
        getComponent(IPayService.class).queryPurchaseByProductId(productId, reason, callback);
    }

    /**
     * Hands a callback to the pay service instead of starting a purchase. Rocket keeps no copy of
     * it.
     */
    public void registerExtraPayCallback(IPayCallback<RocketPayResult> callback) {
        getComponent(IPayService.class).registerExtraPayCallback(callback);
    }

    /**
     * All three ids are strings, passed in this order: sdkOpenId, roleId, serverId.
     */
    public void compensate(String sdkOpenId, String roleId, String serverId) {
        getComponent(IPayService.class).compensate(sdkOpenId, roleId, serverId);
    }

    /**
     * The minor-limit calls go to IPayService, not to the account service, and report through
     * IMinorsCallback.
     */
    public void setV2MinorLimit(String country, String content, IMinorsCallback callback) {
        getComponent(IPayService.class).setV2MinorLimit(country, content, callback);
    }

    /**
     * Takes only the country. The answer comes through the callback.
     */
    public void getV2MinorLimit(String country, IMinorsCallback callback) {
        getComponent(IPayService.class).getV2MinorLimit(country, callback);
    }

    // main
    private IRocketApi api() {
        // Does one lookup per call. Every method in this block except getSDKConfig and getDeviceID
        // goes through it.
        return getComponent(IRocketApi.class);
    }

    public SdkConfig getSDKConfig() {
        // Answered by IMainInternalService rather than IRocketApi.
        return getComponent(IMainInternalService.class).getSdkConfig();
    }

    public String getDeviceID(Context context) {
        // The context argument is ignored, because the id comes from
        // IMainInternalService.getDeviceId(), which takes none.
        return getComponent(IMainInternalService.class).getDeviceId();
    }

    public String getInstallID(Context context) {
        // From here through setCurrentWindowBrightness, each method hands its arguments to api()
        // unchanged and returns its value as is.
        return api().getInstallID(context);
    }

    public void fetchDeviceInfo(long timeoutMs, GSDKDeviceInfoUpdateCallback callback) {
        // timeoutMs goes along untouched. The result arrives through the callback, not a return
        // value.
        api().fetchDeviceInfo(timeoutMs, callback);
    }

    public String getSdkOpenId(Context context) {
        return api().getSdkOpenId(context);
    }

    public String getClientDID(Context context) {
        return api().getClientDID(context);
    }

    public void setPlayerDeviceId(String playerDeviceId) {
        // Paired with getPlayerDeviceId. The value is held by the IRocketApi implementation, since
        // Rocket has no field for it.
        api().setPlayerDeviceId(playerDeviceId);
    }

    public String getPlayerDeviceId() {
        return api().getPlayerDeviceId();
    }

    public boolean isDebugEnable() {
        return api().isDebugEnable();
    }

    public void setDebug(Context context, boolean enable) {
        // Debug, BOE, sandbox and RN debug each have a setter taking a Context and a getter. Only
        // isDebugEnable takes no Context.
        api().setDebug(context, enable);
    }

    public void setBOEEnable(Context context, boolean enable, String boeHeader) {
        // The extra boeHeader string goes along with the switch.
        api().setBOEEnable(context, enable, boeHeader);
    }

    public boolean isBOEEnable(Context context) {
        return api().isBOEEnable(context);
    }

    public void setSandboxEnable(Context context, boolean enable) {
        api().setSandboxEnable(context, enable);
    }

    public boolean isSandboxEnable(Context context) {
        return api().isSandboxEnable(context);
    }

    public void setRNDebugEnable(Context context, boolean enable) {
        api().setRNDebugEnable(context, enable);
    }

    public boolean isRNDebugEnable(Context context) {
        return api().isRNDebugEnable(context);
    }

    public long getApplicationStartTime() {
        return api().getApplicationStartTime();
    }

    public void changeLanguage(Context context, String language) {
        api().changeLanguage(context, language);
    }

    public void setPatchVersion(Context context, String version) {
        api().setPatchVersion(context, version);
    }

    public void isEmulator(IEmulatorCallback<Boolean> callback) {
        // The Boolean answer comes through IEmulatorCallback, not a return value.
        api().isEmulator(callback);
    }

    public void batteryRegisterReceiver(Context context, StateChangedCallback callback) {
        // Battery and headset receivers come in register and unregister pairs, and the unregister
        // calls take only the Context.
        api().batteryRegisterReceiver(context, callback);
    }

    public void batteryUnregisterReceiver(Context context) {
        api().batteryUnregisterReceiver(context);
    }

    public boolean isCharging(Context context) {
        return api().isCharging(context);
    }

    public double getBatteryLevel(Context context) {
        // Returns the double as the implementation gives it, with no range check here.
        return api().getBatteryLevel(context);
    }

    public void headsetRegisterReceiver(Context context, StateChangedCallback callback) {
        api().headsetRegisterReceiver(context, callback);
    }

    public void headsetUnregisterReceiver(Context context) {
        api().headsetUnregisterReceiver(context);
    }

    public void isHeadsetPlugged(Activity activity, ICallback<HeadsetPluggedResult> callback) {
        // Unlike the receiver calls, this one needs an Activity and answers through ICallback with
        // a HeadsetPluggedResult.
        api().isHeadsetPlugged(activity, callback);
    }

    public float getScreenBrightness(Activity activity) {
        // Brightness values pass through in both directions with no check or conversion.
        return api().getScreenBrightness(activity);
    }

    public void setScreenBrightness(Activity activity, float brightness) {
        api().setScreenBrightness(activity, brightness);
    }

    public float getCurrentWindowBrightness(Activity activity) {
        return api().getCurrentWindowBrightness(activity);
    }

    public void setCurrentWindowBrightness(Activity activity, float brightness) {
        api().setCurrentWindowBrightness(activity, brightness);
    }

    // account: each call hands on to the registered account service or cloud game service
    public boolean isCloudRuntime() {
        // The two cloud-game calls go to ITTCloudGameService, and everything after them goes to
        // IAccountService.
        return getComponent(ITTCloudGameService.class).isCloudRuntime();
    }

    public void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        getComponent(ITTCloudGameService.class).cloudGameLogin(activity, callback);
    }

    public boolean isLogin() {
        // Synchronous: returns the account service's answer directly.
        return getComponent(IAccountService.class).isLogin();
    }

    public boolean isCanAutoLoginNoUI() {
        return getComponent(IAccountService.class).isCanAutoLoginNoUI();
    }

    public void logout(Activity activity, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).logout(activity, callback);
    }

    public void autoLoginNoUI(IAccountCallback<UserInfoResult> callback) {
        // Needs no Activity, unlike guestLogin and the other logins that take one.
        getComponent(IAccountService.class).autoLoginNoUI(callback);
    }

    public void guestLogin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).guestLogin(activity, callback);
    }

    public void lastAccountLogin(IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).lastAccountLogin(callback);
    }

    public void multiVisitorLogin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).multiVisitorLogin(activity, callback);
    }

    public void switchAccountNoUI(long userId, ISwitchCallback<UserInfoResult> callback) {
        // Switches by a numeric userId and reports through ISwitchCallback rather than
        // IAccountCallback.
        getComponent(IAccountService.class).switchAccountNoUI(userId, callback);
    }

    public void authLogin(Activity activity, int type, IAccountCallback<UserInfoResult> callback) {
        // type is passed on unread, so its meaning lies with the account service. The same goes
        // for the connect, bind and unbind calls below.
        getComponent(IAccountService.class).authLogin(activity, type, callback);
    }

    public void connectAccount(Activity activity, int type, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).connectAccount(activity, type, callback);
    }

    public void authBindNoUI(Activity activity, int type, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).authBindNoUI(activity, type, callback);
    }

    public void unBindNoUI(Activity activity, int type, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).unBindNoUI(activity, type, callback);
    }

    public void forceRebindNoUI(Activity activity, int type, int force, IAccountCallback<UserInfoResult> callback) {
        // This overload takes type and force as ints, and the one below takes a BindInfo instead.
        getComponent(IAccountService.class).forceRebindNoUI(activity, type, force, callback);
    }

    public void forceRebindNoUI(Activity activity, BindInfo bindInfo, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).forceRebindNoUI(activity, bindInfo, callback);
    }

    public void createSuccessionCode(String successionCode, IAccountCallback<SuccessionCodeResult> callback) {
        // Create, query and change report a SuccessionCodeResult, while the login with a
        // SuccessionCodeInfo reports a UserInfoResult.
        getComponent(IAccountService.class).createSuccessionCode(successionCode, callback);
    }

    public void querySuccessionCode(IAccountCallback<SuccessionCodeResult> callback) {
        getComponent(IAccountService.class).querySuccessionCode(callback);
    }

    public void changeSuccessionCode(Activity activity, String successionCode, IAccountCallback<SuccessionCodeResult> callback) {
        getComponent(IAccountService.class).changeSuccessionCode(activity, successionCode, callback);
    }

    public void loginNoUIWithSuccessionCode(Activity activity, SuccessionCodeInfo info, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).loginNoUIWithSuccessionCode(activity, info, callback);
    }

    public void deleteHistoryAccount(long userId, IAccountCallback<Boolean> callback) {
        // Takes the same long userId as switchAccountNoUI. The Boolean answer comes through the
        // callback.
        getComponent(IAccountService.class).deleteHistoryAccount(userId, callback);
    }

    public void getHistoryAccount(IAccountCallback<List<ExtraData>> callback) {
        // Answers with a list of ExtraData through the callback.
        getComponent(IAccountService.class).getHistoryAccount(callback);
    }

    public void autoLoginWithPoorNetwork(Activity activity, IAccountCallback<PeerNetworkUserInfoResult> callback) {
        // Reports a PeerNetworkUserInfoResult instead of a UserInfoResult.
        getComponent(IAccountService.class).autoLoginWithPoorNetwork(activity, callback);
    }

    public void judgeAgeGate(IAccountCallback<AgeGateResult> callback) {
        getComponent(IAccountService.class).judgeAgeGate(callback);
    }

    public void querySdkOpenIdWithUserId(long userId, QuerySdkOpenIdCallback callback) {
        // Answers through QuerySdkOpenIdCallback, while getSdkOpenId returns its value at once
        // from IRocketApi.
        getComponent(IAccountService.class).querySdkOpenIdWithUserId(userId, callback);
    }

    public void getLatestUserInfo(Activity activity, ILoginInfoCallback callback) {
        // The callback form. getLatestUserInfoSync below returns the LatestUserInfo directly and
        // needs no Activity.
        getComponent(IAccountService.class).getLatestUserInfo(activity, callback);
    }

    public LatestUserInfo getLatestUserInfoSync() {
        return getComponent(IAccountService.class).getLatestUserInfoSync();
    }

    public void releaseGuest(ICallback<ReleaseResult> callback) {
        // This call, the cookie calls and the account-code calls use the framework's ICallback
        // rather than IAccountCallback.
        getComponent(IAccountService.class).releaseGuest(callback);
    }

    public void queryCookieSwitchStatus(ICallback<CookieResult> callback) {
        getComponent(IAccountService.class).queryCookieSwitchStatus(callback);
    }

    public void modifyCookieSwitchStatus(boolean status, ICallback<CookieResult> callback) {
        // status is the new switch value, and the result comes back as a CookieResult.
        getComponent(IAccountService.class).modifyCookieSwitchStatus(status, callback);
    }

    public void getAccountInfo(IAccountCallback<AccountInfo> callback) {
        getComponent(IAccountService.class).getAccountInfo(callback);
    }

    public void createAccountCode(String accountCode, String password, ICallback<AccountCodeResult> callback) {
        // The accountCode and password go on exactly as given.
        getComponent(IAccountService.class).createAccountCode(accountCode, password, callback);
    }

    public void modifyAccountPassword(Activity activity, String oldPassword, String newPassword, ICallback<AccountCodeResult> callback) {
        getComponent(IAccountService.class).modifyAccountPassword(activity, oldPassword, newPassword, callback);
    }

    public void accountCodeLogin(Activity activity, String accountCode, String password, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).accountCodeLogin(activity, accountCode, password, callback);
    }

    public void accountLoginWithUserType(Activity activity, int userType, String account, String password, IAccountCallback<UserInfoResult> callback) {
        // userType selects the kind of account. The register, modify-password and is-registered
        // calls take the same userType and account pair.
        getComponent(IAccountService.class).accountLoginWithUserType(activity, userType, account, password, callback);
    }

    public void registerAccountWithUserType(Activity activity, int userType, String account, String code, String password, IAccountCallback<GSDKError> callback) {
        // Reports through IAccountCallback typed with GSDKError rather than a result object.
        getComponent(IAccountService.class).registerAccountWithUserType(activity, userType, account, code, password, callback);
    }

    public void modifyPasswordWithUserType(int userType, String account, String code, String password, IAccountCallback<GSDKError> callback) {
        getComponent(IAccountService.class).modifyPasswordWithUserType(userType, account, code, password, callback);
    }

    public void isAccountRegistered(int userType, String account, IAccountCallback<RegisterInfo> callback) {
        getComponent(IAccountService.class).isAccountRegistered(userType, account, callback);
    }

    public void getEmailCode(Activity activity, String email, int emailType, IAccountCallback<GSDKError> callback) {
        // emailType is passed on unread.
        getComponent(IAccountService.class).getEmailCode(activity, email, emailType, callback);
    }

    public void bindEmail(Activity activity, String email, String code, String password, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).bindEmail(activity, email, code, password, callback);
    }

    public void unbindEmail(Activity activity, String email, String code, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).unbindEmail(activity, email, code, callback);
    }

    public void getSMSCode(Activity activity, String mobile, int smsCodeType, ICallback<GSDKError> callback) {
        // Reports through ICallback with a GSDKError, unlike the phone login and bind calls after
        // it, which use IAccountCallback.
        getComponent(IAccountService.class).getSMSCode(activity, mobile, smsCodeType, callback);
    }

    public void phoneLogin(Activity activity, String mobile, String code, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).phoneLogin(activity, mobile, code, callback);
    }

    public void phoneBind(Activity activity, String mobile, String code, IAccountCallback<UserInfoResult> callback) {
        // Bind and unbind take the same mobile and code pair as phoneLogin.
        getComponent(IAccountService.class).phoneBind(activity, mobile, code, callback);
    }

    public void unbindPhone(Activity activity, String mobile, String code, IAccountCallback<UserInfoResult> callback) {
        getComponent(IAccountService.class).unbindPhone(activity, mobile, code, callback);
    }
}
