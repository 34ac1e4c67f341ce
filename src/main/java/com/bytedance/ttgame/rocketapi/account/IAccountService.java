/*
 * Declares the account module's API, an IModuleApi whose calls mostly answer through a callback
 * typed with their result class. Results that can fail carry a gsdkError, and IAccountCallback
 * passes the same type to both onSuccess and onFailed. A few calls return at once instead:
 * isBsdkAccount, isLogin, isCanAutoLoginNoUI and getLatestUserInfoSync. bindUser both returns an
 * int and answers through its callback.
 */
package com.bytedance.ttgame.rocketapi.account;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.internal.BindInfo;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData;
import com.bytedance.ttgame.rocketapi.account.pojo.OSSwitchData;
import com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback;

import java.util.List;

/**
 * The account service: logins, binds, the account's codes and passwords, and the login data kept
 * on this device. Rocket's account methods hand on to it.
 */
public interface IAccountService extends IModuleApi {
    void login(Activity activity, IAccountCallback<UserInfoResult> callback, Runnable panelClosed);

    /**
     * There are two switchLogin overloads. This one takes a panelClosed Runnable, as login does.
     * The next takes an OSSwitchData naming the target system, which pairs with the OSAccount list
     * from queryAllOSAccountsList.
     */
    void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> callback, Runnable panelClosed);

    void switchLogin(Activity activity, OSSwitchData osSwitchData, ISwitchCallback<UserInfoResult> callback);

    void loginWithToken(Activity activity, int userType, String token, IAccountCallback<UserInfoResult> callback);

    int bindUser(Activity activity, IAccountCallback<UserInfoResult> callback, Runnable panelClosed);

    void getLatestUserInfoForCloudGame(String targetDeviceId, IAccountCallback<LatestUserInfoForCloudGame> callback);

    boolean isBsdkAccount();

    /**
     * Callbacks typed IAccountCallback<GSDKError> pass the error object itself as the result. This
     * holds here and in cancelLogoff, registerAccountWithUserType, modifyPasswordWithUserType and
     * getEmailCode.
     */
    void modifyAccountCode(String account, String password, IAccountCallback<GSDKError> callback);

    void authLoginUsingQRCode(Activity activity, IQRCodeLoginCallback callback);

    void cancelLogoff(IAccountCallback<GSDKError> callback);

    void queryAllOSAccountsList(IAccountCallback<OSAccountData> callback);

    boolean isLogin();

    boolean isCanAutoLoginNoUI();

    void logout(Activity activity, IAccountCallback<UserInfoResult> callback);

    void autoLoginNoUI(IAccountCallback<UserInfoResult> callback);

    void guestLogin(Activity activity, IAccountCallback<UserInfoResult> callback);

    void lastAccountLogin(IAccountCallback<UserInfoResult> callback);

    void multiVisitorLogin(Activity activity, IAccountCallback<UserInfoResult> callback);

    /**
     * The long user id here, in deleteHistoryAccount and in querySdkOpenIdWithUserId has the type
     * of ExtraData.userId, as getHistoryAccount lists it.
     */
    void switchAccountNoUI(long userId, ISwitchCallback<UserInfoResult> callback);

    void authLogin(Activity activity, int type, IAccountCallback<UserInfoResult> callback);

    void connectAccount(Activity activity, int type, IAccountCallback<UserInfoResult> callback);

    void authBindNoUI(Activity activity, int type, IAccountCallback<UserInfoResult> callback);

    void unBindNoUI(Activity activity, int type, IAccountCallback<UserInfoResult> callback);

    /**
     * This overload takes force as an int. The BindInfo overload carries force as a boolean and
     * adds the other account's password.
     */
    void forceRebindNoUI(Activity activity, int type, int force, IAccountCallback<UserInfoResult> callback);

    void forceRebindNoUI(Activity activity, BindInfo bindInfo, IAccountCallback<UserInfoResult> callback);

    /**
     * createSuccessionCode and querySuccessionCode need no Activity, while changeSuccessionCode
     * does. All three answer with SuccessionCodeResult, whose id and code are what
     * SuccessionCodeInfo wraps for loginNoUIWithSuccessionCode.
     */
    void createSuccessionCode(String successionCode, IAccountCallback<SuccessionCodeResult> callback);

    void querySuccessionCode(IAccountCallback<SuccessionCodeResult> callback);

    void changeSuccessionCode(Activity activity, String successionCode, IAccountCallback<SuccessionCodeResult> callback);

    void loginNoUIWithSuccessionCode(Activity activity, SuccessionCodeInfo info, IAccountCallback<UserInfoResult> callback);

    void deleteHistoryAccount(long userId, IAccountCallback<Boolean> callback);

    void getHistoryAccount(IAccountCallback<List<ExtraData>> callback);

    /**
     * Answers with PeerNetworkUserInfoResult rather than UserInfoResult, so callers get sdkOpenId
     * as a String beside the UserData.
     */
    void autoLoginWithPoorNetwork(Activity activity, IAccountCallback<PeerNetworkUserInfoResult> callback);

    void judgeAgeGate(IAccountCallback<AgeGateResult> callback);

    void querySdkOpenIdWithUserId(long userId, QuerySdkOpenIdCallback callback);

    /**
     * getLatestUserInfo answers through ILoginInfoCallback, which may receive null. The Sync form
     * returns the LatestUserInfo as its return value.
     */
    void getLatestUserInfo(Activity activity, ILoginInfoCallback callback);

    LatestUserInfo getLatestUserInfoSync();

    /**
     * These cookie and release calls, createAccountCode, modifyAccountPassword and getSMSCode use
     * the framework's ICallback rather than IAccountCallback.
     */
    void releaseGuest(ICallback<ReleaseResult> callback);

    void queryCookieSwitchStatus(ICallback<CookieResult> callback);

    void modifyCookieSwitchStatus(boolean status, ICallback<CookieResult> callback);

    void getAccountInfo(IAccountCallback<AccountInfo> callback);

    void createAccountCode(String accountCode, String password, ICallback<AccountCodeResult> callback);

    void modifyAccountPassword(Activity activity, String oldPassword, String newPassword, ICallback<AccountCodeResult> callback);

    void accountCodeLogin(Activity activity, String accountCode, String password, IAccountCallback<UserInfoResult> callback);

    /**
     * The userType forms take a user type for account login, registration and password change.
     * Registration and password change answer with a bare GSDKError, and login answers with
     * UserInfoResult.
     */
    void accountLoginWithUserType(Activity activity, int userType, String account, String password, IAccountCallback<UserInfoResult> callback);

    void registerAccountWithUserType(Activity activity, int userType, String account, String code, String password, IAccountCallback<GSDKError> callback);

    void modifyPasswordWithUserType(int userType, String account, String code, String password, IAccountCallback<GSDKError> callback);

    void isAccountRegistered(int userType, String account, IAccountCallback<RegisterInfo> callback);

    void getEmailCode(Activity activity, String email, int emailType, IAccountCallback<GSDKError> callback);

    /**
     * Email and phone bind and unbind answer with UserInfoResult. getEmailCode answers through
     * IAccountCallback and getSMSCode through ICallback, both with a GSDKError.
     */
    void bindEmail(Activity activity, String email, String code, String password, IAccountCallback<UserInfoResult> callback);

    void unbindEmail(Activity activity, String email, String code, IAccountCallback<UserInfoResult> callback);

    void getSMSCode(Activity activity, String mobile, int smsCodeType, ICallback<GSDKError> callback);

    void phoneLogin(Activity activity, String mobile, String code, IAccountCallback<UserInfoResult> callback);

    void phoneBind(Activity activity, String mobile, String code, IAccountCallback<UserInfoResult> callback);

    void unbindPhone(Activity activity, String mobile, String code, IAccountCallback<UserInfoResult> callback);
}
