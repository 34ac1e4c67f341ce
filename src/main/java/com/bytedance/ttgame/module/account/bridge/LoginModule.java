/*
 * Exposes the account SDK as named bridge calls: login variants, binding and unbinding, succession
 * codes, account codes and passwords, history accounts, cookie switches, the user center and
 * cross-OS account switching. Each annotated method logs the call, looks up the current Activity
 * from the application provider where the SDK needs one, and starts one SDK call through Rocket or
 * one of its components. The SDK callback turns the result into a JSONObject. Methods that take a
 * GBridgeContext answer through callBackResult; the others first register a named event on mTunnel
 * and later publish on it with sendEvent. Methods marked sync return a value directly.
 */
package com.bytedance.ttgame.module.account.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.account.bridge.mapper.GMOSAccountMapper;
import com.bytedance.ttgame.module.account.bridge.mapper.GMUserInfoMapper;
import com.bytedance.ttgame.module.account.bridge.model.GMAgeGateResultKt;
import com.bytedance.ttgame.module.account.bridge.utils.AccountErrorManager;
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService;
import com.bytedance.ttgame.module.database.api.IUserInfoService;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.rocketapi.account.AccountCodeResult;
import com.bytedance.ttgame.rocketapi.account.AccountInfo;
import com.bytedance.ttgame.rocketapi.account.AgeGateResult;
import com.bytedance.ttgame.rocketapi.account.CookieResult;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfoForCloudGame;
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult;
import com.bytedance.ttgame.rocketapi.account.RegisterInfo;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.account.internal.BindInfo;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData;
import com.bytedance.ttgame.rocketapi.account.pojo.OSSwitchData;
import com.bytedance.ttgame.rocketapi.account.pojo.OSType;
import com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 向桥接侧提供登录模块相关能力的实现类。
 */
public class LoginModule implements BaseModule {
    /**
     * Bridge tunnel name given at construction; every registerEvent and sendEvent in this class is
     * scoped to it, and getBridgeTunnel hands it back to the bridge framework.
     */
    private String mTunnel;
    /**
     * Supplies the current Activity for SDK calls that show UI or need one, and the Application
     * whose shared preferences openUserCenter updates on logout.
     */
    private IApplicationProvider mApplication;

    // 登录结果请求通道
    private static final String LOGIN_RESULT = "requestLoginResult";

    // 登出结果请求通道
    private static final String LOGOUT_RESULT = "requestLogoutResult";

    // 实名信息回调
    private static final String REAL_NAME_RESULT = "requestRealNameResult";

    // 绑定接口的监听通道
    private static final String BIND_RESULT = "requestBindResult";

    // 账号登录USERTYPE的监听通道
    private static final String ACCOUNT_LOGIN_USERTYPE_RESULT = "loginWithPasswordInterfaceResult";

    // 注册结果请求通道
    public static final String REGISTER_ACCOUNT_USERTYPE_RESULT = "registerAccountResult";

    // 修改密码用户类型结果请求通道
    public static final String MODIFY_PASSWORD_USERTYPE_RESULT = "modifyPasswordInterfaceResult";

    // 绑定邮箱结果请求通道
    public static final String EMAIL_BIND_RESULT = "emailBindNoUIInterfaceResult";

    // 绑定手机号结果请求通道
    public static final String PHONE_BIND_RESULT = "phoneBindNoUIInterfaceResult";

    // 解绑手机号结果请求通道
    public static final String PHONE_UNBIND_RESULT = "unBindPhoneInterfaceResult";

    // 解绑邮箱结果请求通道
    public static final String UNBIND_EMAIL_RESULT = "unBindEmailInterfaceResult";

    // 发送邮箱验证码结果请求通道
    public static final String EMAIL_SEND_CODE_RESULT = "emailSendCodeInterfaceResult";

    // 发送短信验证码结果请求通道
    private static final String SEND_SMS_CODE_RESULT = "sendSMSCodeInterfaceResult";

    // 手机号登录结果请求通道
    private static final String PHONE_LOGIN_RESULT = "phoneLoginInterfaceResult";

    // 修改账号密码 反馈通道
    public static final String MODIFY_ACCOUNT_PASSWORD_RESULT = "modifyAccountPasswordInterfaceResult";

    // 账号登录 反馈通道
    public static final String LOGIN_ACCOUNT_CODE_RESULT = "accountCodeLoginInterfaceResult";

    // 处理强绑错误接口通道
    public static final String HANDLE_FORCE_BIND_RESULT = "handleForceBindErrorInterfaceResult";

    // ScanQRCode登录结果请求通道
    private static final String SCAN_QRCODE_LOGIN_RESULT = "scanQRCodeLoginResult";

    // 传承二维码登录结果请求通道
    private static final String SUCCESSION_LOGIN_INTERFACE_RESULT = "successionLoginInterfaceResult";

    // 改变传承二维码结果请求通道
    private static final String CHANGE_SUCCESSION_CODE_INTERFACE_RESULT = "changeSuccessionCodeInterfaceResult";

    // 授权登录结果请求通道
    private static final String AUTH_LOGIN_RESULT = "authLoginInterfaceResult";

    // 授权连接结果请求通道
    private static final String AUTH_CONNECT_RESULT = "authConnectInterfaceResult";

    // 授权绑定结果请求通道
    private static final String AUTH_BIND_RESULT = "authBindInterfaceResult";

    // 用户中心内绑定结果通道
    private static final String BIND_INUSERCENTER_RESULT = "bindInUserCenterResult";

    // 身份信息录入通道
    private static final String AGE_GATE_RESULT = "ageGateResult";

    // 登录面板关闭通知通道
    private static final String LOGIN_PANEL_CLOSED_RESULT = "requestLoginPanelClosedResult";

    // 账号管理关闭通知通道
    private static final String MANAGEMENT_PANEL_CLOSED_RESULT = "requestManagementPanelClosedResult";


    /**
     * Error code placed in the reply when querySdkOpenId cannot turn its userId string into a
     * long; no other method in this class uses it.
     */
    private static final int PARAM_ERROR = -1001;


    /**
     * Stores both arguments and does nothing else, so no channel is registered and no SDK call is
     * made until a bridge method runs.
     */
    public LoginModule(String tunnel, IApplicationProvider applicationProvider) {
        this.mTunnel = tunnel;
        this.mApplication = applicationProvider;
    }

    /**
     * 登录接口
     */
    @GBridgeMethod(callName = "requestLogin")
    public void login() {
        // The result comes back on two events, not as a direct reply: LOGIN_RESULT carries success
        // or failure and LOGIN_PANEL_CLOSED_RESULT signals that the panel was dismissed. Both are
        // registered before the SDK call starts, so each channel is already in place when a
        // callback fires, even a synchronous one.
        SdkLog.i("SdkInteraction", "login");
        GBridgeManager.registerEvent(mTunnel, LOGIN_RESULT);
        GBridgeManager.registerEvent(mTunnel, LOGIN_PANEL_CLOSED_RESULT);

        Activity activity = mApplication.getCurrentActivity();
        // Passes the login callback plus a separate close listener (the lambda at the end) to the
        // account component, so a panel close and a login outcome arrive on different channels and
        // can both occur for one call.
        Rocket.getInstance().getComponent(IAccountService.class).login(activity, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                // A success payload always has code 0 and a fixed message. Token and userInfo are
                // added only when both the result and its data are non-null, so a null result
                // still yields a success event with just code and message.
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "login success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "login success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        // userInfo is the user ExtraData run through GMUserInfoMapper and
                        // serialized by JsonMapper, so it is nested as a JSON value under one key
                        // rather than spread into the top-level object.
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                // Failure JSON is built by AccountErrorManager from the result, with the given
                // text as the message to use when the result is null.
                GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        }, () -> {
            // The panel-closed event carries an empty JSONObject; the event name alone tells the
            // listener what happened.
            JSONObject jsonObject = new JSONObject();
            GBridgeManager.sendEvent(mTunnel, LOGIN_PANEL_CLOSED_RESULT, jsonObject);
        });
    }

    /**
     * 切换登录界面
     * 调用该接口拉起界面，无参数
     */
    @GBridgeMethod(callName = "requestSwitchLogin")
    public void switchLogin() {
        SdkLog.i("SdkInteraction", "switch login");
        // Same channels and payload shape as login, so listeners on LOGIN_RESULT cannot tell
        // whether a result came from a switch or a first login.
        GBridgeManager.registerEvent(mTunnel, LOGIN_RESULT);
        GBridgeManager.registerEvent(mTunnel, LOGIN_PANEL_CLOSED_RESULT);

        Activity activity = mApplication.getCurrentActivity();
        Rocket.getInstance().getComponent(IAccountService.class).switchLogin(activity, new ISwitchCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "switch login success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "switch login success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                // Unlike login's failure branch, this one logs the raw result before converting
                // it.
                SdkLog.i("SdkInteraction", "switch login failed, errorInfo:" + result);
                GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }

            @Override
            public void onLogout(UserInfoResult result) {

            }
        }, () -> {
            JSONObject jsonObject = new JSONObject();
            GBridgeManager.sendEvent(mTunnel, LOGIN_PANEL_CLOSED_RESULT, jsonObject);
        });
    }

    /**
     * 是否已经登录
     *
     * @return 是否登录
     */
    @GBridgeMethod(callName = "requestLoginState", sync = true)
    public boolean isLogin() {
        SdkLog.i("SdkInteraction", "isLogin");
        // Answered synchronously from the SDK's current state, without a callback or event.
        return Rocket.getInstance().isLogin();
    }

    /**
     * 退出登录
     */
    @GBridgeMethod(callName = "requestLogout")
    public void logout(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "logout");
        Activity activity = mApplication.getCurrentActivity();
        // No event is registered here: the outcome goes back through the caller's bridgeContext,
        // as one direct reply per call.
        Rocket.getInstance().logout(activity, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "logout success");
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                // The failure reply uses "result = null" as its fallback message, not the
                // "UserInfoResult == null" text the login methods use.
                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "result = null"));
            }
        });
    }

    /**
     * 是否在云游环境
     */
    @GBridgeMethod(callName = "isCloudRuntime", sync = true)
    public boolean isCloudRuntime() {
        SdkLog.i("SdkInteraction", "isCloudRuntime");
        // A synchronous pass-through of the SDK's cloud-runtime flag.
        return Rocket.getInstance().isCloudRuntime();
    }

    /**
     * 云游登录接口
     */
    @GBridgeMethod(callName = "requestCloudGameLogin")
    public void cloudGameLogin() {
        SdkLog.i("SdkInteraction", "cloudGameLogin");
        // Only LOGIN_RESULT is registered, because this SDK call takes no close listener and so
        // never sends a panel-closed event.
        GBridgeManager.registerEvent(mTunnel, LOGIN_RESULT);
        Activity activity = mApplication.getCurrentActivity();
        Rocket.getInstance().cloudGameLogin(activity, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "login success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "login success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    /**
     * 使用渠道token登录
     *
     * @param userType
     * @param token
     */
    @GBridgeMethod(callName = "requestLoginWithToken")
    public void loginWithToken(@GBridgeParam("userType") int userType, @GBridgeParam("token") String token) {
        SdkLog.i("SdkInteraction", "loginWithToken");
        GBridgeManager.registerEvent(mTunnel, LOGIN_RESULT);
        Activity activity = mApplication.getCurrentActivity();
        // userType and token go to the account component unchanged; the success and failure
        // handling matches login, except that failures are logged first.
        Rocket.getInstance().getComponent(IAccountService.class).loginWithToken(activity, userType, token, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "login success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "login success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                SdkLog.i("SdkInteraction", "login failed, UserInfoResult = " + result);
                GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    /**
     * 免密登录
     *
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "autoLoginInterface")
    public void autoLogin(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "autoLogin.");
        // The no-UI auto login needs no Activity and replies directly through bridgeContext rather
        // than through an event.
        Rocket.getInstance().autoLoginNoUI(new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "auto login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "auto login success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "auto login success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    @GBridgeMethod(callName = "guestLoginInterface")
    public void guestLogin(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "guestLogin.");
        Activity activity = mApplication.getCurrentActivity();
        // Guest login answers through bridgeContext with the same success shape as the other
        // logins.
        Rocket.getInstance().guestLogin(activity, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "guest login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "guest login no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "guest login no ui success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                // A null JSON from the converter is replaced by an empty object, so a reply is
                // always sent, and userInfo can still be attached below.
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null");
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                // Even a failed guest login can carry user data; when it does, the serialized
                // userInfo is added next to the error code and message.
                if (result != null && result.data != null) {
                    BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * 上一次登录结果
     *
     * @param context
     */
    @GBridgeMethod(callName = "lastLoginInterface")
    public void lastAccountLogin(@GBridgeParam GBridgeContext context) {
        SdkLog.i("SdkInteraction", "lastAccountLogin.");
        // Replays the last account login without an Activity; the reply goes straight back through
        // the given context.
        Rocket.getInstance().lastAccountLogin(new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "last login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "auto login success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "auto login success:" + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                context.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                context.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    /**
     * 在游戏内切换账号。传入userId调用。
     *
     * @param userId
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "switchLoginInterface")
    public void switchAccount(@GBridgeParam("userId") String userId, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "switchAccount.");
        long userIdLong;
        // The bridge passes userId as a string. A value that Long.parseLong rejects, such as null,
        // "abc" or "9223372036854775808" (one past Long.MAX_VALUE), is logged and replaced with 0,
        // and the switch is still attempted with that id.
        try {
            userIdLong = Long.parseLong(userId);
        } catch (NumberFormatException e) {
            SdkLog.i("SdkInteraction", "switchAccount. parse userId to long failed.");
            userIdLong = 0;
        }
        // Switches without UI, using the parsed id; success and failure are answered directly, and
        // logout notifications are not forwarded.
        Rocket.getInstance().switchAccountNoUI(userIdLong, new ISwitchCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "switch account success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "switchAccount success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "switchAccount success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }

            @Override
            public void onLogout(UserInfoResult result) {

            }
        });
    }

    /**
     * 渠道登录接口，用于渠道登录。
     *
     * @param authType
     */
    @GBridgeMethod(callName = "authLoginInterface")
    public void authLogin(@GBridgeParam("type") int authType) {
        SdkLog.i("SdkInteraction", "authLogin.");
        Activity activity = mApplication.getCurrentActivity();
        // The result is published on AUTH_LOGIN_RESULT; the channel is registered before the SDK
        // call begins.
        GBridgeManager.registerEvent(mTunnel, AUTH_LOGIN_RESULT);
        Rocket.getInstance().authLogin(activity, authType, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "auth login success");

                if (result == null) {
                    SdkLog.i("SdkInteraction", "auth login no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "auth login no ui success, code:" + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                GBridgeManager.sendEvent(mTunnel, AUTH_LOGIN_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                // A null JSON from the converter is replaced with an empty object so that the
                // event is still sent.
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null");
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }

                GBridgeManager.sendEvent(mTunnel, AUTH_LOGIN_RESULT, jsonObject);
            }
        });
    }

    /**
     * 渠道解绑接口
     *
     * @param type
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "unBindInterface")
    public void unBindNoUI(@GBridgeParam("type") int type, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "unBindNoUI.");
        Activity activity = mApplication.getCurrentActivity();
        // Unbinding by channel type replies directly. On success the reply also carries the token
        // and userInfo that the SDK returns after the unbind, when present.
        Rocket.getInstance().unBindNoUI(activity, type, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "unbind success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "unbind no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "unbind no ui success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    @GBridgeMethod(callName = "unBindEmailInterface")
    public void unBindEmailNoUI(@GBridgeParam("email") String email, @GBridgeParam("code") String code) {
        SdkLog.i("SdkInteraction", "unBindNoUI.");
        Activity activity = mApplication.getCurrentActivity();
        // The email unbind takes the address and its verification code and answers on
        // UNBIND_EMAIL_RESULT, not through a bridge context.
        GBridgeManager.registerEvent(mTunnel, UNBIND_EMAIL_RESULT);
        Rocket.getInstance().unbindEmail(activity, email, code, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "unbind success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "unbind no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "unbind no ui success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                GBridgeManager.sendEvent(mTunnel, UNBIND_EMAIL_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                GBridgeManager.sendEvent(mTunnel, UNBIND_EMAIL_RESULT, AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    /**
     * 渠道绑定接口
     *
     * @param type
     */
    @GBridgeMethod(callName = "authBindInterface")
    public void authBindNoUI(@GBridgeParam("type") int type) {
        SdkLog.i("SdkInteraction", "authBindNoUI.");
        // The bind result is sent as an event on AUTH_BIND_RESULT, registered before the SDK call.
        GBridgeManager.registerEvent(mTunnel, AUTH_BIND_RESULT);
        Activity activity = mApplication.getCurrentActivity();
        Rocket.getInstance().authBindNoUI(activity, type, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "auth bind success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "auth bind no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "auth bind no ui success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                GBridgeManager.sendEvent(mTunnel, AUTH_BIND_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null");
                // As with guest login, a failed bind may still carry user data, and it is attached
                // as userInfo alongside the error fields.
                if (result != null && result.data != null) {
                    BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                }

                GBridgeManager.sendEvent(mTunnel, AUTH_BIND_RESULT, jsonObject);
            }
        });
    }

    /**
     * 强绑接口。
     *
     * @param type
     * @param forceBind
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "handleBindErrorInterface")
    public void forceRebindNoUI(@GBridgeParam("type") int type, @GBridgeParam("force") boolean forceBind, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "forceRebindNoUI.");
        Activity activity = mApplication.getCurrentActivity();
        // The bridge boolean becomes the int flag the SDK method takes: true maps to 1 and false
        // to 0.
        int force = forceBind ? 1 : 0;
        Rocket.getInstance().forceRebindNoUI(activity, type, force, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "force rebind success");

                if (result == null) {
                    SdkLog.i("SdkInteraction", "force rebind no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "force rebind no ui success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                bridgeContext.callBackResult(jsonObject);

            }

            @Override
            public void onFailed(UserInfoResult result) {

                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    @GBridgeMethod(callName = "handleForceBindErrorInterface")
    public void handleForceBindInfo(@GBridgeParam("userType") int userType,
                                    @GBridgeParam("force") boolean forceBind,
                                    @GBridgeParam("password") String password){
        SdkLog.i("SdkInteraction", "handleForceBindErrorInterface." + userType+ ","+ forceBind);
        GBridgeManager.registerEvent(mTunnel, HANDLE_FORCE_BIND_RESULT);
        Activity activity = mApplication.getCurrentActivity();
        // This overload packs userType, the force flag and the password into a BindInfo and
        // answers on HANDLE_FORCE_BIND_RESULT, while forceRebindNoUI above answers the caller
        // directly.
        BindInfo bindInfo = new BindInfo(userType,forceBind,password);
        Rocket.getInstance().forceRebindNoUI(activity, bindInfo, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "force rebind success");

                if (result == null) {
                    SdkLog.i("SdkInteraction", "force rebind no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "force rebind no ui success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }
                GBridgeManager.sendEvent(mTunnel, HANDLE_FORCE_BIND_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                SdkLog.i("SdkInteraction", "force rebind no ui onFailed");
                GBridgeManager.sendEvent(mTunnel, HANDLE_FORCE_BIND_RESULT, AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }
    /**
     * 创建传承码。
     *
     * @param successionCode
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "createSuccessionCodeInterface")
    public void createSuccessionCodeInterface(@GBridgeParam("successionCode") String successionCode,
                                              @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "createSuccessionCodeInterface.");
        mApplication.getCurrentActivity();
        // The given successionCode is passed to the SDK; the reply goes straight back through
        // bridgeContext.
        Rocket.getInstance().createSuccessionCode(successionCode, new IAccountCallback<SuccessionCodeResult>() {
            @Override
            public void onSuccess(SuccessionCodeResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "create successionCode success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "createSuccessionCodeInterface success, but SuccessionCodeResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "createSuccessionCodeInterface success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        // The reply keys are camelCase, read from the snake_case fields
                        // succession_id and succession_code of the result data; the keys are
                        // absent when data is null.
                        BaseModule.add(jsonObject, "successionId", result.data.succession_id);
                        BaseModule.add(jsonObject, "successionCode", result.data.succession_code);
                    }
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(SuccessionCodeResult result) {
                if (result != null) {
                    SdkLog.i("SdkInteraction", "createSuccessionCodeInterface success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                }

                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "SuccessionCodeResult == null"));
            }
        });
    }

    /**
     * 使用传承码登录
     *
     * @param successionId
     * @param successionCode
     * @param context
     */
    @GBridgeMethod(callName = "successionLoginInterface")
    public void SuccessionCodeLogin(@GBridgeParam("successionId") String successionId,
                                    @GBridgeParam("successionCode") String successionCode,
                                    @GBridgeParam GBridgeContext context) {
        SdkLog.i("SdkInteraction", "SuccessionCodeLogin.");
        Activity activity = mApplication.getCurrentActivity();
        GBridgeManager.registerEvent(mTunnel, SUCCESSION_LOGIN_INTERFACE_RESULT);
        // The id and code are wrapped in a SuccessionCodeInfo for the no-UI login. The result is
        // published on SUCCESSION_LOGIN_INTERFACE_RESULT; the context parameter is not used for
        // the reply.
        SuccessionCodeInfo successionCodeInfo = new SuccessionCodeInfo(successionId, successionCode);
        Rocket.getInstance().loginNoUIWithSuccessionCode(activity, successionCodeInfo, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login with successionCode success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "login with successionCode no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "login with successionCode no ui success:" + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                GBridgeManager.sendEvent(mTunnel, SUCCESSION_LOGIN_INTERFACE_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                GBridgeManager.sendEvent(mTunnel, SUCCESSION_LOGIN_INTERFACE_RESULT, AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    /**
     * 获取传承码
     *
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "querySuccessionCodeInterface")
    public void querySuccessionCodeInterface(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "querySuccessionCodeInterface.");
        // Reads the current succession code; the reply has the same successionId and
        // successionCode keys as the create call.
        Rocket.getInstance().querySuccessionCode(new IAccountCallback<SuccessionCodeResult>() {
            @Override
            public void onSuccess(SuccessionCodeResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "query successionCode success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "querySuccessionCodeInterface success, but SuccessionCodeResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "querySuccessionCodeInterface success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "successionId", result.data.succession_id);
                        BaseModule.add(jsonObject, "successionCode", result.data.succession_code);
                    }
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(SuccessionCodeResult result) {
                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "SuccessionCodeResult == null"));
            }
        });
    }

    /**
     * 改变传承码
     *
     * @param successionCode
     * @param context
     */
    @GBridgeMethod(callName = "changeSuccessionCodeInterface")
    public void changeSuccessionCode(@GBridgeParam("successionCode") String successionCode,
                                     @GBridgeParam GBridgeContext context) {
        SdkLog.i("SdkInteraction", "changeSuccessionCodeInterface.");
        Activity activity = mApplication.getCurrentActivity();
        GBridgeManager.registerEvent(mTunnel, CHANGE_SUCCESSION_CODE_INTERFACE_RESULT);
        // Same payload as create and query, but sent as an event on
        // CHANGE_SUCCESSION_CODE_INTERFACE_RESULT instead of a direct reply.
        Rocket.getInstance().changeSuccessionCode(activity, successionCode, new IAccountCallback<SuccessionCodeResult>() {
            @Override
            public void onSuccess(SuccessionCodeResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "change successionCode success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "changeSuccessionCodeInterface success, but SuccessionCodeResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "changeSuccessionCodeInterface success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "successionId", result.data.succession_id);
                        BaseModule.add(jsonObject, "successionCode", result.data.succession_code);
                    }
                }

                GBridgeManager.sendEvent(mTunnel, CHANGE_SUCCESSION_CODE_INTERFACE_RESULT, jsonObject);
            }

            @Override
            public void onFailed(SuccessionCodeResult result) {
                GBridgeManager.sendEvent(mTunnel, CHANGE_SUCCESSION_CODE_INTERFACE_RESULT, AccountErrorManager.convertFailInfoToJson(result, "SuccessionCodeResult == null"));
            }
        });
    }

    /**
     * 连接账号接口
     *
     * @param authType
     */
    @GBridgeMethod(callName = "authConnectInterface")
    public void connectAccount(@GBridgeParam("type") int authType) {
        SdkLog.i("SdkInteraction", "connectAccount.");
        // Connecting an account by auth type reports on AUTH_CONNECT_RESULT with the standard
        // login-style payload.
        GBridgeManager.registerEvent(mTunnel, AUTH_CONNECT_RESULT);
        Activity activity = mApplication.getCurrentActivity();
        Rocket.getInstance().connectAccount(activity, authType, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "connect account success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "connect account success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "connect account success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                GBridgeManager.sendEvent(mTunnel, AUTH_CONNECT_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                GBridgeManager.sendEvent(mTunnel, AUTH_CONNECT_RESULT, AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    /**
     * 删除历史账号
     */
    @GBridgeMethod(callName = "deleteUserInterface", sync = true)
    public boolean deleteHistoryAccount(@GBridgeParam("userId") String userId) {
        SdkLog.i("SdkInteraction", "deleteHistoryAccount.");
        long userIdLong;
        try {
            // A userId that does not parse, such as null, is turned into 0 and the delete request
            // is still issued.
            userIdLong = Long.parseLong(userId);
        } catch (NumberFormatException e) {
            SdkLog.i("SdkInteraction", "deleteHistoryAccount. parse userId to long failed.");
            userIdLong = 0;
        }
        // The SDK callback only logs. Neither success nor failure reaches the bridge.
        Rocket.getInstance().deleteHistoryAccount(userIdLong, new IAccountCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                SdkLog.v("SdkInteraction", "deleteHistoryAccount succcess, result: %s.", result);
            }

            @Override
            public void onFailed(Boolean result) {
                SdkLog.v("SdkInteraction", "deleteHistoryAccount failed, exception: %s.", result);
            }
        });
        // Returns true once the request is issued, before the asynchronous delete reports back, so
        // the value does not reflect the outcome.
        return true;
    }

    /**
     * 获取历史账号
     *
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "historyUsersInterface")
    public void getHistoryAccount(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "getHistoryAccount.");
        Rocket.getInstance().getHistoryAccount(new IAccountCallback<List<ExtraData>>() {
            @Override
            public void onSuccess(List<ExtraData> result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "get history account success");
                // A null or empty list leaves out the userInfos key, and the reply is still a
                // success with code 0.
                if (result != null && !result.isEmpty()) {
                    // Each ExtraData is mapped in order, so three history entries give a
                    // three-element userInfos array serialized under one key.
                    List<Object> userInfos = new ArrayList<>(result.size());
                    for (ExtraData item : result) {
                        userInfos.add(GMUserInfoMapper.transform(item));
                    }
                    BaseModule.add(jsonObject, "userInfos", JsonMapper.toJson(userInfos));
                }
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(List<ExtraData> result) {
                JSONObject jsonObject = new JSONObject();
                // On failure the code is the generic client-side constant from
                // AccountErrorManager; the failed list is not inspected.
                BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                BaseModule.add(jsonObject, "message", "get history account failed.");
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * 是否可以免密登录
     */
    @GBridgeMethod(callName = "canAutoLoginInterface", sync = true)
    public boolean isCanAutoLogin() {
        SdkLog.i("SdkInteraction", "isCanAutoLogin.");
        // A synchronous check of whether the SDK can log in without UI.
        return Rocket.getInstance().isCanAutoLoginNoUI();
    }

    /**
     * 绑定用户
     */
    @GBridgeMethod(callName = "requestBind", sync = true)
    public int bindUser() {
        SdkLog.i("SdkInteraction", "bindUser.");
        // Registers the bind result channel and the management-panel-closed channel, which
        // openUserCenter shares.
        GBridgeManager.registerEvent(mTunnel, BIND_RESULT);
        GBridgeManager.registerEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT);

        Activity activity = mApplication.getCurrentActivity();
        // Marked sync, it returns the int from the account component's bindUser at once; the bind
        // outcome itself arrives later on BIND_RESULT.
        return Rocket.getInstance().getComponent(IAccountService.class).bindUser(activity, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "bind user success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "bind user success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "bind user success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                        // bindType and bindStatus are added only when ExtraData exists and its
                        // bindType is non-zero, so a bindType of 0 leaves both keys out.
                        if (result.data.getExtraData() != null && result.data.getExtraData().getBindType() != 0) {
                            //增加bindtype和bindStatus
                            BaseModule.add(jsonObject, "bindType", result.data.getExtraData().getBindType());
                            BaseModule.add(jsonObject, "bindStatus", result.data.getExtraData().getBindStatus());
                        }

                    }
                }

                GBridgeManager.sendEvent(mTunnel, BIND_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                GBridgeManager.sendEvent(mTunnel, BIND_RESULT, AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        }, () -> {
            JSONObject jsonObject = new JSONObject();
            GBridgeManager.sendEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT, jsonObject);
        });
    }

    /**
     * 弱网下自动登录
     *
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "autoLoginWithPoorNetworkInterface")
    public void autoLoginWithPoorNetworkInterface(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "autoLoginWithPoorNetwork.");
        Activity activity = mApplication.getCurrentActivity();
        // The poor-network auto login needs an Activity and answers directly through
        // bridgeContext.
        Rocket.getInstance().autoLoginWithPoorNetwork(activity, new IAccountCallback<PeerNetworkUserInfoResult>() {
            @Override
            public void onSuccess(PeerNetworkUserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "auto login with peer network success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "auto login success with peer network, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "auto login success with peer network," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        // sdkOpenId comes from the result object itself, not its data, but it is
                        // only added inside the data-non-null branch along with token and
                        // userInfo.
                        BaseModule.add(jsonObject, "sdkOpenId", result.sdkOpenId);
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(PeerNetworkUserInfoResult result) {
                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    @GBridgeMethod(callName = "setupFacebookAutoEnabled")
    public void setupFacebookAutoEnabled(@GBridgeParam("autoEnabled") boolean enable) {
        SdkLog.i("SdkInteraction", "setupFacebookAutoEnabled.");

        // Forwards the autoEnabled flag unchanged to the IRocketApi component; no result or event
        // comes back.
        Rocket.getInstance().getComponent(IRocketApi.class).setupFacebookAutoEnabled(enable);
    }

    @GBridgeMethod(callName = "multiGuestLoginInterface")
    public void multiVisitorLogin(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "multiVisitorLogin.");
        Activity activity = mApplication.getCurrentActivity();
        // Creates a visitor account through the multi-visitor login and replies directly, with the
        // same payload shape as guest login success.
        Rocket.getInstance().multiVisitorLogin(activity, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "create visitor success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "create visitor no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "create visitor no ui success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    @GBridgeMethod(callName = "judgeAgeGateInterface")
    public void judgeAgeGate(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "judgeAgeGate");
        // The age gate result goes through GMAgeGateResultKt.transformAgeGateResult and
        // JsonMapper, so the reply fields come from that mapper, not from code and message keys
        // set here.
        Rocket.getInstance().judgeAgeGate(new IAccountCallback<AgeGateResult>() {
            @Override
            public void onSuccess(AgeGateResult result) {
                if (result != null) {
                    bridgeContext.callBackResult(JsonMapper.toJson(GMAgeGateResultKt.transformAgeGateResult(result)));
                } else {
                    SdkLog.i("SdkInteraction", "judge age gate success, AgeGateResult == null");
                }
            }

            @Override
            public void onFailed(AgeGateResult result) {
                // A non-null failure result is mapped the same way as a success. Only a null
                // result produces the generic client error code with the message "AgeGateResult ==
                // null".
                JSONObject jsonObject;
                if (result != null) {
                    jsonObject = JsonMapper.toJson(GMAgeGateResultKt.transformAgeGateResult(result));
                } else {
                    jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "AgeGateResult == null");
                }
                bridgeContext.callBackResult(jsonObject);
            }

        });
    }

    @GBridgeMethod(callName = "querySdkOpenId")
    public void querySdkOpenId(@GBridgeParam("userId") String userId, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "querySdkOpenId");
        // One JSONObject is shared by the callback and the catch block, so every exit path fills
        // and sends this same instance.
        JSONObject jsonObject = new JSONObject();

        try {
            // Parsing happens inside the try; a null or non-numeric userId throws
            // NumberFormatException before the SDK is called, and the catch then sends
            // PARAM_ERROR.
            long id = Long.parseLong(userId);
            Rocket.getInstance().querySdkOpenIdWithUserId(id, new QuerySdkOpenIdCallback() {
                @Override
                public void onSuccess(String sdkOpenId) {
                    BaseModule.add(jsonObject, "sdkOpenId", sdkOpenId);
                    bridgeContext.callBackResult(jsonObject);
                }

                @Override
                public void onFailed(GSDKError gsdkError) {
                    bridgeContext.callBackResult(AccountErrorManager.convertGSDKErrorToJson(gsdkError, ""));
                }
            });
        } catch (Exception e) {
            // This catch takes any Exception thrown in the try, including one thrown synchronously
            // from querySdkOpenIdWithUserId, and reports it as an invalid userId.
            BaseModule.add(jsonObject, "code", PARAM_ERROR);
            BaseModule.add(jsonObject, "message", "userId is invalid");
            bridgeContext.callBackResult(jsonObject);
        }
    }

    /**
     * 获取登录结果，即获取上次登录成功的数据
     */
    @GBridgeMethod(callName = "getLoginResult")
    public void getLoginResult(@GBridgeParam GBridgeContext bridgeContext) {
        Activity activity = mApplication.getCurrentActivity();
        // Asks the SDK for the latest user info with an Activity and a single-result callback;
        // there is no separate failure method, so a null userInfo stands for failure.
        Rocket.getInstance().getLatestUserInfo(activity, new ILoginInfoCallback() {
            @Override
            public void onResult(LatestUserInfo userInfo) {
                JSONObject jsonObject = new JSONObject();
                // On success the reply has code 0, the token, sdkOpenId and the mapped
                // gameUserInfo as userInfo.
                if (userInfo != null) {
                    BaseModule.add(jsonObject, "code", 0);
                    BaseModule.add(jsonObject, "message", "success");
                    BaseModule.add(jsonObject, "token", userInfo.token);
                    BaseModule.add(jsonObject, "sdkOpenId", userInfo.sdkOpenId);
                    BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(userInfo.gameUserInfo)));
                } else {
                    // A null userInfo gives the generic client error code with the message "fail".
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "fail");
                }

                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * 获取登录结果，即获取上次登录成功的数据
     */
    @GBridgeMethod(callName = "getLoginResultSync", sync = true)
    public JSONObject getLoginResultSync(@GBridgeParam GBridgeContext bridgeContext) {
        // The sync variant returns only token, sdkOpenId and userInfo. Unlike getLoginResult, it
        // has no code or message keys, and with no latest user it returns an empty object.
        LatestUserInfo userInfo = Rocket.getInstance().getLatestUserInfoSync();
        SdkLog.i("SdkInteraction", "getLoginResultSync result:" + userInfo);
        JSONObject jsonObject = new JSONObject();
        if (userInfo == null) {
            return jsonObject;
        }
        BaseModule.add(jsonObject, "token", userInfo.token);
        BaseModule.add(jsonObject, "sdkOpenId", userInfo.sdkOpenId);
        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(userInfo.gameUserInfo)));
        return jsonObject;
    }

    /**
     * 获取云游戏登录信息
     */
    @GBridgeMethod(callName = "getLoginResultForCloudGame")
    public void getLoginResultForCloudGame(@GBridgeParam("targetDeviceId") String targetDeviceId, @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "getLoginResultForCloudGame.");
        // The targetDeviceId is passed to the account component unchanged; the reply has userType
        // and token, not userInfo.
        Rocket.getInstance().getComponent(IAccountService.class).getLatestUserInfoForCloudGame(targetDeviceId, new IAccountCallback<LatestUserInfoForCloudGame>() {
            @Override
            public void onSuccess(LatestUserInfoForCloudGame cloudGameLoginInfo) {
                JSONObject jsonObject = new JSONObject();
                if (cloudGameLoginInfo != null) {
                    BaseModule.add(jsonObject, "code", 0);
                    BaseModule.add(jsonObject, "message", "success");
                    // userType and token come straight from the cloud-game info object; this
                    // branch only runs when that object is non-null.
                    BaseModule.add(jsonObject, "userType", cloudGameLoginInfo.userType);
                    BaseModule.add(jsonObject, "token", cloudGameLoginInfo.token);
                } else {
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "fail");
                }
                SdkLog.i("SdkInteraction", "getLoginResultForCloudGame succeed: " + jsonObject);
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(LatestUserInfoForCloudGame cloudGameLoginInfo) {
                JSONObject jsonObject;
                if (cloudGameLoginInfo != null) {
                    // A non-null failure object has its gsdkError converted with an empty fallback
                    // message; a null one gives the generic client error code with "fail".
                    jsonObject = AccountErrorManager.convertGSDKErrorToJson(cloudGameLoginInfo.gsdkError, "");
                } else {
                    jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "fail");
                }
                SdkLog.i("SdkInteraction", "getLoginResultForCloudGame failed: " + jsonObject);
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    @Override
    public String getBridgeTunnel() {
        // Returns the tunnel given to the constructor; the bridge framework reads this through the
        // BaseModule interface.
        return mTunnel;
    }

    /**
     * 释放游客账号
     *
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "requestReleaseGuest")
    public void releaseGuest(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "start to call releaseGuest");
        // Releasing the guest account uses ICallback, not IAccountCallback, and replies directly.
        Rocket.getInstance().releaseGuest(new ICallback<ReleaseResult>() {
            @Override
            public void onSuccess(ReleaseResult result) {
                SdkLog.i("SdkInteraction", "call releaseGuest onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "success");
                if (result != null) {
                    // needLogout is copied from the release result only when the result is
                    // non-null, so a null result gives a success reply without that key.
                    BaseModule.add(jsonObject, "needLogout", result.needLogout);
                    SdkLog.i("SdkInteraction", "call releaseGuest onSuccess, result:" + result.needLogout);
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(ReleaseResult result) {
                SdkLog.i("SdkInteraction", "call releaseGuest onFailed");
                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "fail"));
            }
        });
    }

    /**
     * 查询当前的中心化查询开关
     *
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "queryCookieSwitchStatusInterface")
    public void queryCookieSwitchStatus(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "queryCookieSwitchStatus");
        // The cookie switch query answers directly with code, message and status.
        Rocket.getInstance().queryCookieSwitchStatus(new ICallback<CookieResult>() {
            @Override
            public void onSuccess(CookieResult result) {
                SdkLog.i("SdkInteraction", "queryCookieSwitchStatus -> onSuccess, result:" + result);
                JSONObject jsonObject = new JSONObject();
                // On success, code and message come from the result's own gsdkError rather than a
                // fixed 0, so a success callback can still report a non-zero code. A null result
                // or null gsdkError gives the generic client error code with status false.
                if (result != null && result.gsdkError != null) {
                    BaseModule.add(jsonObject, "code", result.gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", result.gsdkError.getMessage());
                    BaseModule.add(jsonObject, "status", result.status);
                } else {
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "fail");
                    BaseModule.add(jsonObject, "status", false);
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(CookieResult result) {
                SdkLog.i("SdkInteraction", "queryCookieSwitchStatus -> onFailed, exception:" + result);
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "fail");
                // The failure reply always has status false on top of the converted error, so
                // callers can read status on every path.
                BaseModule.add(jsonObject, "status", false);
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * 修改中心化查询开关状态
     *
     * @param bridgeContext
     * @param status        要修改的开关状态 ture：打开   false：关闭
     */
    @GBridgeMethod(callName = "modifyCookieSwitchStatusInterface")
    public void modifyCookieSwitchStatus(@GBridgeParam GBridgeContext bridgeContext, @GBridgeParam("status") boolean status) {
        SdkLog.i("SdkInteraction", "modifyCookieSwitchStatus, status: " + status);
        // The requested status is passed as given: true to turn the switch on, false to turn it
        // off.
        Rocket.getInstance().modifyCookieSwitchStatus(status, new ICallback<CookieResult>() {
            @Override
            public void onSuccess(CookieResult result) {
                SdkLog.i("SdkInteraction", "modifyCookieSwitchStatus -> onSuccess, result:" + result);
                JSONObject jsonObject = new JSONObject();
                // As in the query, the reply code is the gsdkError code, not 0; no status key is
                // returned by this method.
                if (result != null && result.gsdkError != null) {
                    BaseModule.add(jsonObject, "code", result.gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", result.gsdkError.getMessage());
                } else {
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "fail");
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(CookieResult result) {
                SdkLog.i("SdkInteraction", "modifyCookieSwitchStatus -> onFailed, exception:" + result);
                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "fail"));
            }
        });
    }

    /**
     * 获取详尽的历史登录记录数据
     *
     * @param bridgeContext
     */
    @GBridgeMethod(callName = "getDetailedLoginRecordInterface")
    public void getAccountInfo(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "getDetailedLoginRecordInterface");
        // The detailed login record is read without an Activity and returned directly.
        Rocket.getInstance().getAccountInfo(new IAccountCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                SdkLog.i("SdkInteraction", "getAccountInfoInterface -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                // All record fields are added only when both accountInfo and its gsdkError exist;
                // otherwise the reply is just the generic error code and "fail".
                if (accountInfo != null && accountInfo.gsdkError != null) {
                    BaseModule.add(jsonObject, "code", accountInfo.gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", accountInfo.gsdkError.getMessage());
                    BaseModule.add(jsonObject, "account", accountInfo.account);
                    BaseModule.add(jsonObject, "mobile", accountInfo.mobile);
                    BaseModule.add(jsonObject, "email", accountInfo.email);
                    BaseModule.add(jsonObject, "hasPassword", accountInfo.hasPassword);
                    BaseModule.add(jsonObject, "changeAccountCodeTime", accountInfo.changeAccountCodeTime);
                    BaseModule.add(jsonObject, "lastChangeAccountCodeTime", accountInfo.lastChangeAccountCodeTime);
                } else {
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "fail");
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(AccountInfo accountInfo) {
                SdkLog.i("SdkInteraction", "getAccountInfoInterface -> onFailed, exception:" + accountInfo);
                // A null accountInfo passes a null error to the converter, with "fail" as the
                // fallback message.
                bridgeContext.callBackResult(AccountErrorManager.convertGSDKErrorToJson(accountInfo != null ? accountInfo.gsdkError : null, "fail"));
            }
        });
    }

    /**
     * 创建account_code，即用户名
     */
    @GBridgeMethod(callName = "createAccountCodeInterface")
    public void createAccountCode(@GBridgeParam GBridgeContext bridgeContext, @GBridgeParam("accountCode") String accountCode,
                                  @GBridgeParam("accountPassword") String accountPassword) {
        SdkLog.i("SdkInteraction", "createAccountCodeInterface");
        // Creates an account code, meaning a username, from the given code and password; the reply
        // echoes the SDK's accountCode.
        Rocket.getInstance().createAccountCode(accountCode, accountPassword, new ICallback<AccountCodeResult>() {
            @Override
            public void onSuccess(AccountCodeResult accountCodeResult) {
                SdkLog.i("SdkInteraction", "createAccountCodeInterface -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                // The reply code is taken from gsdkError, so the success callback relays whatever
                // code the SDK set there.
                if (accountCodeResult != null && accountCodeResult.gsdkError != null) {
                    BaseModule.add(jsonObject, "code", accountCodeResult.gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", accountCodeResult.gsdkError.getMessage());
                    BaseModule.add(jsonObject, "accountCode", accountCodeResult.accountCode);
                } else {
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "fail");
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(AccountCodeResult accountCodeResult) {
                SdkLog.i("SdkInteraction", "createAccountCodeInterface -> onFailed, exception:" + accountCodeResult);
                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(accountCodeResult, "fail"));
            }
        });
    }

    /**
     * 修改账号密码
     */
    @GBridgeMethod(callName = "modifyAccountPasswordInterface")
    public void modifyAccountPassword(@GBridgeParam GBridgeContext context, @GBridgeParam("oldAccountPassword") String oldPassword,
                                      @GBridgeParam("newAccountPassword") String newPassword) {
        SdkLog.i("SdkInteraction", "modifyAccountPasswordInterface");
        // The result is published on MODIFY_ACCOUNT_PASSWORD_RESULT; the context parameter is not
        // used for the reply.
        GBridgeManager.registerEvent(mTunnel, MODIFY_ACCOUNT_PASSWORD_RESULT);
        Activity activity = mApplication.getCurrentActivity();
        Rocket.getInstance().modifyAccountPassword(activity, oldPassword, newPassword, new ICallback<AccountCodeResult>() {
            @Override
            public void onSuccess(AccountCodeResult accountCodeResult) {
                SdkLog.i("SdkInteraction", "modifyAccountPasswordInterface -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                if (accountCodeResult != null && accountCodeResult.gsdkError != null) {
                    BaseModule.add(jsonObject, "code", accountCodeResult.gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", accountCodeResult.gsdkError.getMessage());
                    BaseModule.add(jsonObject, "accountCode", accountCodeResult.accountCode);
                } else {
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "fail");
                }

                // The payload mirrors createAccountCode: gsdkError code and message plus
                // accountCode, or the generic error when the result or its error is null.
                GBridgeManager.sendEvent(mTunnel, MODIFY_ACCOUNT_PASSWORD_RESULT, jsonObject);
            }

            @Override
            public void onFailed(AccountCodeResult accountCodeResult) {
                SdkLog.i("SdkInteraction", "modifyAccountPasswordInterface -> onFailed, exception:" + accountCodeResult);
                GBridgeManager.sendEvent(mTunnel, MODIFY_ACCOUNT_PASSWORD_RESULT, AccountErrorManager.convertFailInfoToJson(accountCodeResult, "fail"));

            }
        });
    }

    /**
     * 账号登录
     */
    @GBridgeMethod(callName = "accountCodeLoginInterface")
    public void loginAccountCode(@GBridgeParam GBridgeContext context, @GBridgeParam("accountCode") String accountCode,
                                 @GBridgeParam("accountPassword") String accountPassword) {
        SdkLog.i("SdkInteraction", "accountCodeLoginInterface");
        // The account-code login reports on LOGIN_ACCOUNT_CODE_RESULT; the context parameter is
        // not used for the reply.
        GBridgeManager.registerEvent(mTunnel, LOGIN_ACCOUNT_CODE_RESULT);
        Activity activity = mApplication.getCurrentActivity();
        Rocket.getInstance().accountCodeLogin(activity, accountCode, accountPassword, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult userInfoResult) {
                SdkLog.i("SdkInteraction", "accountCodeLoginInterface -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login success");
                // One combined null check: token and userInfo are added only when both the result
                // and its data exist, and nothing is logged for the partial cases.
                if (userInfoResult != null && userInfoResult.data != null) {
                    BaseModule.add(jsonObject, "token", userInfoResult.data.getToken());
                    BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(userInfoResult.data.getExtraData())));
                }

                GBridgeManager.sendEvent(mTunnel, LOGIN_ACCOUNT_CODE_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult userInfoResult) {
                SdkLog.i("SdkInteraction", "accountCodeLoginInterface -> onFailed, exception:" + userInfoResult);
                GBridgeManager.sendEvent(mTunnel, LOGIN_ACCOUNT_CODE_RESULT, AccountErrorManager.convertFailInfoToJson(userInfoResult, ""));
            }
        });
    }

    @GBridgeMethod(callName = "requestIsBsdkAccount", sync = true)
    public boolean isBsdkAccount() {
        SdkLog.i("SdkInteraction", "isBsdkAccount");
        // A synchronous pass-through of the account component's isBsdkAccount answer.
        return Rocket.getInstance().getComponent(IAccountService.class).isBsdkAccount();
    }

    /**
     * account登录
     */
    @GBridgeMethod(callName = "loginWithPasswordInterface")
    public void accountLoginWithUserType(@GBridgeParam("userType") int userType,
                                         @GBridgeParam("account") String account,
                                         @GBridgeParam("password") String password) {
        SdkLog.i("SdkInteraction", "loginWithPasswordInterface");
        Activity activity = mApplication.getCurrentActivity();
        GBridgeManager.registerEvent(mTunnel, ACCOUNT_LOGIN_USERTYPE_RESULT);
        // userType, account and password go to the SDK unchanged; the result is published on
        // ACCOUNT_LOGIN_USERTYPE_RESULT.
        Rocket.getInstance().accountLoginWithUserType(activity, userType, account, password, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult userInfoResult) {
                SdkLog.i("SdkInteraction", "accountLoginWithUserType -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login success");
                if (userInfoResult != null && userInfoResult.data != null) {
                    BaseModule.add(jsonObject, "token", userInfoResult.data.getToken());
                    BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(userInfoResult.data.getExtraData())));
                }

                GBridgeManager.sendEvent(mTunnel, ACCOUNT_LOGIN_USERTYPE_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult userInfoResult) {
                SdkLog.i("SdkInteraction", "accountLoginWithUserType -> onFailed, exception:" + userInfoResult);
                // A null JSON from the converter is replaced with an empty object so that the
                // event is still sent.
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(userInfoResult, "UserInfoResult == null");
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }

                GBridgeManager.sendEvent(mTunnel, ACCOUNT_LOGIN_USERTYPE_RESULT, jsonObject);
            }
        });
    }

    @GBridgeMethod(callName = "emailSendCodeInterface")
    public void emailSendCode(@GBridgeParam("email") String email, @GBridgeParam("emailType") int emailType) {
        SdkLog.i("SdkInteraction", "emailSendCodeInterface");
        Activity activity = mApplication.getCurrentActivity();
        GBridgeManager.registerEvent(mTunnel, EMAIL_SEND_CODE_RESULT);
        // Requests an email verification code of the given emailType; the result goes out on
        // EMAIL_SEND_CODE_RESULT.
        Rocket.getInstance().getEmailCode(activity, email, emailType, new IAccountCallback<GSDKError>() {
            @Override
            public void onSuccess(GSDKError gsdkError) {
                SdkLog.i("SdkInteraction", "emailSendCodeInterface -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                // Success carries only code 0 and a message; the GSDKError handed to onSuccess is
                // not read.
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "emailSendCode success");

                GBridgeManager.sendEvent(mTunnel, EMAIL_SEND_CODE_RESULT, jsonObject);
            }

            @Override
            public void onFailed(GSDKError gsdkError) {
                SdkLog.i("SdkInteraction", "emailSendCodeInterface -> onFailed");
                // On failure the GSDKError is converted with "fail" as the fallback message, and a
                // null conversion becomes an empty object.
                JSONObject jsonObject = AccountErrorManager.convertGSDKErrorToJson(gsdkError, "fail");
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }

                GBridgeManager.sendEvent(mTunnel, EMAIL_SEND_CODE_RESULT, jsonObject);
            }
        });
    }

    @GBridgeMethod(callName = "emailBindNoUIInterface")
    public void emailBindNoUI(@GBridgeParam("email") String email, @GBridgeParam("password") String password,
                              @GBridgeParam("code") String code) {
        SdkLog.i("SdkInteraction", "emailBindNoUIInterface");
        Activity activity = mApplication.getCurrentActivity();
        GBridgeManager.registerEvent(mTunnel, EMAIL_BIND_RESULT);
        // The bridge parameters arrive as email, password, code, but bindEmail receives them in
        // the order email, code, password.
        Rocket.getInstance().bindEmail(activity, email, code, password, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                SdkLog.i("SdkInteraction", "emailBindNoUIInterface -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "auth bind success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "email auth bind no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "email auth bind no ui success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                GBridgeManager.sendEvent(mTunnel, EMAIL_BIND_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                SdkLog.i("SdkInteraction", "emailBindNoUIInterface -> onFailed");
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null");
                // A failed email bind may still carry user data, which is attached as userInfo.
                if (result != null && result.data != null) {
                    BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                }

                GBridgeManager.sendEvent(mTunnel, EMAIL_BIND_RESULT, jsonObject);
            }
        });
    }

    /**
     * 获取鲁夫的融合信息
     */
    @GBridgeMethod(callName = "getAllFusionUserInfoFromLuffy", sync = true)
    public JSONObject getAllFusionUserInfoFromLuffy() {
        SdkLog.i("SdkInteraction", "getAllFusionUserInfoFromLuffy");
        JSONObject jsonObject = new JSONObject();
        // Returns one key, fusionUserInfo, holding the serialized list from the Luffy DAO of the
        // fusion user info service.
        BaseModule.add(jsonObject, "fusionUserInfo", JsonMapper.toJson(Rocket.getInstance().getComponent(IFusionUserInfoService.class).getLuffyDaoImpl().getAllFusionUserInfo()));
        return jsonObject;
    }

    /**
     * 获取数据库的融合信息
     */
    @GBridgeMethod(callName = "getAllFusionUserInfoFromDB", sync = true)
    public JSONObject getAllFusionUserInfoFromDB() {
        SdkLog.i("SdkInteraction", "getAllFusionUserInfoFromDB");
        JSONObject jsonObject = new JSONObject();
        // The same shape as the Luffy variant, but read from the DB DAO, so the two calls can be
        // compared side by side.
        BaseModule.add(jsonObject, "fusionUserInfo", JsonMapper.toJson(Rocket.getInstance().getComponent(IFusionUserInfoService.class).getDBDaoImpl().getAllFusionUserInfo()));
        return jsonObject;
    }

    /**
     * 获取鲁夫的用户信息
     */
    @GBridgeMethod(callName = "getAllUserInfoFromLuffy", sync = true)
    public JSONObject getAllUserInfoFromLuffy() {
        SdkLog.i("SdkInteraction", "getAllUserInfoFromLuffy");
        JSONObject jsonObject = new JSONObject();
        // The history accounts from the Luffy DAO of the user info service, serialized under
        // userInfo.
        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(Rocket.getInstance().getComponent(IUserInfoService.class).getLuffyDaoImpl().getHistoryAccountByThread()));
        return jsonObject;
    }

    /**
     * 获取数据库的用户信息
     */
    @GBridgeMethod(callName = "getAllUserInfoFromDB", sync = true)
    public JSONObject getAllUserInfoFromDB() {
        SdkLog.i("SdkInteraction", "getAllUserInfoFromDB");
        JSONObject jsonObject = new JSONObject();
        // Like the Luffy variant, but read from the DB DAO.
        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(Rocket.getInstance().getComponent(IUserInfoService.class).getDBDaoImpl().getHistoryAccountByThread()));
        return jsonObject;
    }

    @GBridgeMethod(callName = "getSMSCodeInterface")
    public void getSMSCode(@GBridgeParam("mobile") String mobile, @GBridgeParam("smsCodeType") int smsCodeType) {
        SdkLog.i("SdkInteraction", "getSMSCodeInterface");
        Activity activity = mApplication.getCurrentActivity();
        GBridgeManager.registerEvent(mTunnel, SEND_SMS_CODE_RESULT);
        // Requests an SMS code of the given smsCodeType for the mobile number; the result is
        // published on SEND_SMS_CODE_RESULT, with the same success and failure shapes as
        // emailSendCode.
        Rocket.getInstance().getSMSCode(activity, mobile, smsCodeType, new ICallback<GSDKError>() {
            @Override
            public void onSuccess(GSDKError result) {
                SdkLog.i("SdkInteraction", "getSMSCodeInterface -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "sendSMSCode success");
                GBridgeManager.sendEvent(mTunnel, SEND_SMS_CODE_RESULT, jsonObject);
            }

            @Override
            public void onFailed(GSDKError gsdkError) {
                SdkLog.i("SdkInteraction", "getSMSCodeInterface -> onFailed");
                JSONObject jsonObject = AccountErrorManager.convertGSDKErrorToJson(gsdkError, "fail");
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                GBridgeManager.sendEvent(mTunnel, SEND_SMS_CODE_RESULT, jsonObject);
            }
        });
    }

    @GBridgeMethod(callName = "phoneLoginInterface")
    public void phoneLogin(@GBridgeParam("mobile") String mobile, @GBridgeParam("code") String code) {
        SdkLog.i("SdkInteraction", "phoneLoginInterface");
        Activity activity = mApplication.getCurrentActivity();
        GBridgeManager.registerEvent(mTunnel, PHONE_LOGIN_RESULT);
        // Logs in with a mobile number and SMS code; the result is published on
        // PHONE_LOGIN_RESULT.
        Rocket.getInstance().phoneLogin(activity, mobile, code, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                SdkLog.i("SdkInteraction", "phoneLoginInterface -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login success");
                if (result != null && result.data != null) {
                    BaseModule.add(jsonObject, "token", result.data.getToken());
                    BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                }

                GBridgeManager.sendEvent(mTunnel, PHONE_LOGIN_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                SdkLog.i("SdkInteraction", "phoneLoginInterface -> onFailed, exception:" + result);
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null");
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }

                GBridgeManager.sendEvent(mTunnel, PHONE_LOGIN_RESULT, jsonObject);
            }
        });
    }

    @GBridgeMethod(callName = "phoneBindNoUIInterface")
    public void phoneBindNoUI(@GBridgeParam("mobile") String mobile, @GBridgeParam("code") String code) {
        SdkLog.i("SdkInteraction", "phoneBindNoUIInterface");
        Activity activity = mApplication.getCurrentActivity();
        GBridgeManager.registerEvent(mTunnel, PHONE_BIND_RESULT);
        // Binds a phone with an SMS code; the failure path, like the email bind, attaches userInfo
        // when the result carries data.
        Rocket.getInstance().phoneBind(activity, mobile, code, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                SdkLog.i("SdkInteraction", "phoneBindNoUIInterface -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "auth bind success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "phone auth bind no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "phone auth bind no ui success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                GBridgeManager.sendEvent(mTunnel, PHONE_BIND_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                SdkLog.i("SdkInteraction", "phoneBindNoUIInterface -> onFailed");
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null");
                if (result != null && result.data != null) {
                    BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                }

                GBridgeManager.sendEvent(mTunnel, PHONE_BIND_RESULT, jsonObject);
            }
        });
    }

    @GBridgeMethod(callName = "unBindPhoneInterface")
    public void unBindPhoneNoUI(@GBridgeParam("mobile") String mobile, @GBridgeParam("code") String code) {
        SdkLog.i("SdkInteraction", "unBindPhoneNoUI.");
        GBridgeManager.registerEvent(mTunnel, PHONE_UNBIND_RESULT);

        Activity activity = mApplication.getCurrentActivity();
        // Unbinding a phone mirrors the email unbind, but reports on PHONE_UNBIND_RESULT.
        Rocket.getInstance().unbindPhone(activity, mobile, code, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "unbind success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "unbind no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "unbind no ui success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                GBridgeManager.sendEvent(mTunnel, PHONE_UNBIND_RESULT, jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                GBridgeManager.sendEvent(mTunnel, PHONE_UNBIND_RESULT, AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    @GBridgeMethod(callName = "registerAccountInterface")
    public void registerAccountWithUserType(@GBridgeParam("userType") int userType, @GBridgeParam("account") String account,
                                            @GBridgeParam("code") String code, @GBridgeParam("password") String password) {
        SdkLog.i("SdkInteraction", "registerAccountWithUserType.");
        GBridgeManager.registerEvent(mTunnel, REGISTER_ACCOUNT_USERTYPE_RESULT);
        //  注册结果
        Activity activity = mApplication.getCurrentActivity();

        // Registration gets the Activity and all four fields unchanged; success sends only code 0
        // and "success", and failure converts the GSDKError with a null guard.
        Rocket.getInstance().registerAccountWithUserType(activity, userType, account, code, password, new IAccountCallback<GSDKError>() {
            @Override
            public void onSuccess(GSDKError result) {
                SdkLog.i("SdkInteraction", "registerAccountWithUserType -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "success");
                GBridgeManager.sendEvent(mTunnel, REGISTER_ACCOUNT_USERTYPE_RESULT, jsonObject);
            }

            @Override
            public void onFailed(GSDKError gsdkError) {
                SdkLog.i("SdkInteraction", "registerAccountWithUserType -> onFailed");
                JSONObject jsonObject = AccountErrorManager.convertGSDKErrorToJson(gsdkError, "fail");
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }

                GBridgeManager.sendEvent(mTunnel, REGISTER_ACCOUNT_USERTYPE_RESULT, jsonObject);
            }
        });
    }

    @GBridgeMethod(callName = "modifyPasswordInterface")
    public void modifyPasswordWithUserType(@GBridgeParam("userType") int userType, @GBridgeParam("account") String account,
                                           @GBridgeParam("code") String code, @GBridgeParam("password") String password) {
        SdkLog.i("SdkInteraction", "modifyPasswordWithUserType.");
        // Unlike registration, this SDK call takes no Activity; the result is published on
        // MODIFY_PASSWORD_USERTYPE_RESULT with the same payload shapes.
        GBridgeManager.registerEvent(mTunnel, MODIFY_PASSWORD_USERTYPE_RESULT);
        //  修改密码结果
        Rocket.getInstance().modifyPasswordWithUserType(userType, account, code, password, new IAccountCallback<GSDKError>() {
            @Override
            public void onSuccess(GSDKError result) {
                SdkLog.i("SdkInteraction", "modifyPasswordWithUserType -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "success");
                GBridgeManager.sendEvent(mTunnel, MODIFY_PASSWORD_USERTYPE_RESULT, jsonObject);
            }

            @Override
            public void onFailed(GSDKError gsdkError) {
                SdkLog.i("SdkInteraction", "modifyPasswordWithUserType -> onFailed");
                JSONObject jsonObject = AccountErrorManager.convertGSDKErrorToJson(gsdkError, "fail");
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }

                GBridgeManager.sendEvent(mTunnel, MODIFY_PASSWORD_USERTYPE_RESULT, jsonObject);
            }
        });
    }

    @GBridgeMethod(callName = "isAccountRegisteredInterface")
    public void isAccountRegistered(@GBridgeParam GBridgeContext bridgeContext, @GBridgeParam("userType") int userType,
                                    @GBridgeParam("account") String account) {
        // Answers directly. Success copies isRegistered from the RegisterInfo, and failure
        // converts that object's gsdkError with "fail" as the fallback message.
        SdkLog.i("SdkInteraction", "isAccountRegisteredInterface.");
        //  判断account是否被注册
        Rocket.getInstance().isAccountRegistered(userType, account, new IAccountCallback<RegisterInfo>() {
            @Override
            public void onSuccess(RegisterInfo result) {
                SdkLog.i("SdkInteraction", "isAccountRegisteredInterface -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "success");
                BaseModule.add(jsonObject, "isRegistered", result.isRegistered);

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(RegisterInfo result) {
                SdkLog.i("SdkInteraction", "isAccountRegisteredInterface -> onFailed");
                bridgeContext.callBackResult(AccountErrorManager.convertGSDKErrorToJson(result.gsdkError, "fail"));
            }
        });
    }

    @GBridgeMethod(callName = "modifyAccountInterface")
    public void modifyAccount(@GBridgeParam GBridgeContext bridgeContext, @GBridgeParam("account") String account,
                              @GBridgeParam("password") String password) {
        // Changes the account code through the account component and replies directly with code 0
        // or the converted error.
        SdkLog.i("SdkInteraction", "modifyAccountInterface.");
        //  修改账号
        Rocket.getInstance().getComponent(IAccountService.class).modifyAccountCode(account, password, new IAccountCallback<GSDKError>() {
            @Override
            public void onSuccess(GSDKError result) {
                SdkLog.i("SdkInteraction", "modifyAccountInterface -> onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "success");

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(GSDKError gsdkError) {
                SdkLog.i("SdkInteraction", "modifyAccountInterface -> onFailed");
                bridgeContext.callBackResult(AccountErrorManager.convertGSDKErrorToJson(gsdkError, "fail"));
            }
        });
    }

    /**
     * 拉起二维码登陆界面
     */
    @GBridgeMethod(callName = "requestScanQRCodeLogin")
    public void scanQRCodeLogin() {
        SdkLog.i("SdkInteraction", "requestScanQRCodeLogin.");
        GBridgeManager.registerEvent(mTunnel, SCAN_QRCODE_LOGIN_RESULT);
        // The JSONObject is created once, before the SDK call, and shared by the success callback;
        // each success puts code, message and status into this same object, so a later success
        // overwrites the earlier values.
        JSONObject jsonObject = new JSONObject();
        Activity activity = mApplication.getCurrentActivity();
        Rocket.getInstance().getComponent(IAccountService.class).authLoginUsingQRCode(activity, new IQRCodeLoginCallback() {
            @Override
            public void authorizeSuccess(int status) {
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "success");
                // status is the int passed to authorizeSuccess and is forwarded unchanged.
                BaseModule.add(jsonObject, "status", status);
                GBridgeManager.sendEvent(mTunnel, SCAN_QRCODE_LOGIN_RESULT, jsonObject);
            }

            @Override
            public void authorizeFailed(GSDKError error) {
                GBridgeManager.sendEvent(mTunnel, SCAN_QRCODE_LOGIN_RESULT, AccountErrorManager.convertGSDKErrorToJson(error, ""));
            }
        });
    }

    /**
     * 取消注销账号
     */
    @GBridgeMethod(callName = "cancelLogoffInterface")
    public void cancelLogoff(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "cancelLogoffInterface");
        JSONObject jsonObject = new JSONObject();
        Rocket.getInstance().getComponent(IAccountService.class).cancelLogoff(new IAccountCallback<GSDKError>() {
            @Override
            public void onSuccess(GSDKError result) {
                // Success is judged again here: only a non-null GSDKError with code 0 gives the
                // success reply, and any other value is converted as an error even though it
                // arrived through onSuccess.
                if (result != null && result.getCode() == 0) {
                    SdkLog.i("SdkInteraction", "cancelLogoffInterface success");
                    BaseModule.add(jsonObject, "code", 0);
                    BaseModule.add(jsonObject, "message", "success");
                    bridgeContext.callBackResult(jsonObject);
                } else {
                    SdkLog.i("SdkInteraction", "cancelLogoffInterface fail");
                    bridgeContext.callBackResult(AccountErrorManager.convertGSDKErrorToJson(result, ""));
                }
            }

            @Override
            public void onFailed(GSDKError exception) {
                SdkLog.i("SdkInteraction", "cancelLogoffInterface onFailed");
                bridgeContext.callBackResult(AccountErrorManager.convertGSDKErrorToJson(exception, ""));
            }
        });
    }

    /**
     * 打开用户中心
     * 按operationType把用户中心的回调分发到登出、账号管理关闭和绑定结果通道。
     */
    @GBridgeMethod(callName = "requestShowUserCenter", sync=true)
    public int openUserCenter() {
        SdkLog.i("SdkInteraction", "openUserCenter");
        // Three channels are registered because one user-center session can report a logout, bind
        // results and a panel close, each on its own event.
        GBridgeManager.registerEvent(mTunnel, LOGOUT_RESULT);
        GBridgeManager.registerEvent(mTunnel, BIND_INUSERCENTER_RESULT);
        GBridgeManager.registerEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT);

        Activity activity = mApplication.getCurrentActivity();
        // Marked sync, it returns the int from showUserCenter at once, while later operations
        // arrive through the callback and are routed by operationType.
        return Rocket.getInstance().getComponent(IUserCenterService.class).showUserCenter(activity, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                // operationType selects the channel, and code and message come from gsdkError, so
                // both must be set on every result the user center delivers.
                int type = result.operationType;
                SdkLog.i("SdkInteraction", "openUserCenter onSuccess:" + type);
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", result.gsdkError.getCode());
                BaseModule.add(jsonObject, "message", result.gsdkError.getMessage());
                // Routing: the open case only logs, the management-close case sends
                // MANAGEMENT_PANEL_CLOSED_RESULT, the logout case sends LOGOUT_RESULT, and the
                // bind cases and any unknown type send BIND_INUSERCENTER_RESULT.
                switch (type) {
                    case 32: // 用户中心打开
                        SdkLog.i("SdkInteraction", "open usercenter success");
                        break;
                    case 19: //账号管理区关闭
                        GBridgeManager.sendEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT, jsonObject);
                        break;
                    case 8: //账号管理区登出
                        //logout
                        if (mApplication != null) {
                            // Before the logout event goes out, false is written under
                            // key_gsdk_account_is_login in the private "tt_game" preferences;
                            // apply updates the in-memory value at once and writes to disk in the
                            // background.
                            SharedPreferences sp = mApplication.getApplication().getSharedPreferences("tt_game", Context.MODE_PRIVATE);
                            sp.edit().putBoolean("key_gsdk_account_is_login", false)
                                    .apply();
                        }
                        GBridgeManager.sendEvent(mTunnel, LOGOUT_RESULT, jsonObject);
                        break;
                    case 30:
                    case 31: // 绑定相关
                        SdkLog.i("SdkInteraction", "bind user success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                        if (result.data != null) {
                            BaseModule.add(jsonObject, "token", result.data.getToken());
                            BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                            if (result.data.getExtraData() != null && result.data.getExtraData().getBindType() != 0) {
                                //增加bindtype和bindStatus
                                BaseModule.add(jsonObject, "bindType", result.data.getExtraData().getBindType());
                                BaseModule.add(jsonObject, "bindStatus", result.data.getExtraData().getBindStatus());
                            }
                        }
                        // The bind cases add the token, userInfo and optional bind fields as
                        // bindUser does, then tag the payload with type so listeners can tell 30
                        // from 31.
                        BaseModule.add(jsonObject, "type", type);
                        GBridgeManager.sendEvent(mTunnel, BIND_INUSERCENTER_RESULT, jsonObject);
                        break;
                    // Any other operationType goes to the bind channel with its type attached, so
                    // a listener sees unknown operations rather than losing them.
                    default:
                        BaseModule.add(jsonObject, "type", type);
                        GBridgeManager.sendEvent(mTunnel, BIND_INUSERCENTER_RESULT, jsonObject);
                        break;
                }
            }

            @Override
            public void onFailed(UserInfoResult result) {
                int type = result.operationType;
                SdkLog.i("SdkInteraction", "openUserCenter onFailed:" + type);
                // Failures reuse the routing, but there is no bind case here: types 30 and 31
                // reach the default branch and go out with just the error fields and type.
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "fail");
                switch (type) {
                    case 32: // 用户中心打开
                        SdkLog.i("SdkInteraction", "open usercenter failed");
                        break;
                    case 19: //账号管理区关闭
                        GBridgeManager.sendEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT, jsonObject);
                        break;
                    case 8: //账号管理区登出
                        GBridgeManager.sendEvent(mTunnel, LOGOUT_RESULT, jsonObject);
                        break;
                    default:
                        BaseModule.add(jsonObject, "type", type);
                        GBridgeManager.sendEvent(mTunnel, BIND_INUSERCENTER_RESULT, jsonObject);
                        break;
                }
            }
        });
    }

    /**
     * 查询多应用共享账号列表
     */
    @GBridgeMethod(callName = "queryAllOSAccountsList")
    public void queryAllOSAccountsList(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "queryAllOSAccountsList");
        // Queries the accounts shared across OS apps and answers directly.
        Rocket.getInstance().getComponent(IAccountService.class).queryAllOSAccountsList(new IAccountCallback<OSAccountData>() {
            @Override
            public void onSuccess(OSAccountData result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "success");
                // The mapper is called before the null check below, so a null result is passed to
                // GMOSAccountMapper.transform as is, and the reply still has code 0.
                BaseModule.add(jsonObject, "OSAccountDatas", JsonMapper.toJson(GMOSAccountMapper.transform(result)));
                if (result == null) {
                    SdkLog.i("SdkInteraction", "queryAllOSAccountsList success, OSAccountData = null");
                } else {
                    SdkLog.i("SdkInteraction", "queryAllOSAccountsList success," + result);
                }
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(OSAccountData result) {
                SdkLog.i("SdkInteraction", "queryAllOSAccountsList failed, OSAccountData = " + result);
                // A non-null failure result is converted from its gsdkError; a null one passes a
                // null error with "result = null" as the fallback message.
                if (result != null)
                    bridgeContext.callBackResult(AccountErrorManager.convertGSDKErrorToJson(result.gsdkError, ""));
                else
                    bridgeContext.callBackResult(AccountErrorManager.convertGSDKErrorToJson(null, "result = null"));
            }
        });
    }

    /**
     * 切换跨应用账号
     */
    @GBridgeMethod(callName = "switchOSLoginInterface")
    public void switchLoginInterface(@GBridgeParam GBridgeContext bridgeContext, @GBridgeParam("OSType") int osType,
                                     @GBridgeParam("sdkOpenId") String sdkOpenId, @GBridgeParam("switchLoginType") int switchLoginType) {
        SdkLog.i("SdkInteraction", "switchLoginInterface.");
        //  切换账号
        OSSwitchData osSwitchData = null;
        // OSSwitchData is built only when switchLoginType is 1; any other value leaves it null,
        // and that null is what switchLogin receives.
        if (switchLoginType == 1) {
            osSwitchData = new OSSwitchData();
            // The int maps to an OSType: 0 iOS, 1 Android, 2 Windows, 3 macOS.
            switch (osType) {
                case 0:
                    osSwitchData.osType = OSType.OSTypeIOS;
                    break;
                case 1:
                    osSwitchData.osType = OSType.OSTypeAndroid;
                    break;
                case 2:
                    osSwitchData.osType = OSType.OSTypeWindows;
                    break;
                case 3:
                    osSwitchData.osType = OSType.OSTypeMacOS;
                    break;
                // An osType outside 0 to 3 leaves osType at whatever default OSSwitchData sets;
                // the switch still goes ahead.
                default:
                    break;
            }
        }
        // A null Activity is passed together with the optional OSSwitchData. The result is
        // answered directly, and logout notifications are not forwarded.
        Rocket.getInstance().getComponent(IAccountService.class).switchLogin(null, osSwitchData, new ISwitchCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "switchLoginInterface success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "switchLoginInterface success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                // The log text is built inline: a null result is logged with the generic client
                // error code, and a non-null one through gsdkErrorToStr.
                SdkLog.i("SdkInteraction", "guest login no ui fail," + (result == null ? "code:" + AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER + ",message:UserInfoResult == null" : AccountErrorManager.gsdkErrorToStr(result.gsdkError)));

                bridgeContext.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }

            @Override
            public void onLogout(UserInfoResult result) {
            }
        });
    }
}
