/*
 * Stand-in for the maker's account server and its sign-in screens (login, switch and bind panels,
 * QR-code scan): it keeps its users in memory and answers from what it is given. A guest login
 * makes a user; a login with a token or platform finds or makes the user for it; a code "sent" to
 * an email or mobile is the one it accepts; a password, account code or succession code once set
 * is what a later login or change checks. The device's part (logged-in flag, current login,
 * history) is gsdk.impl.account.DEFAULT.AccountStore.
 */
package gsdk.impl.account.DEFAULT;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.rocketapi.account.AccountCodeResult;
import com.bytedance.ttgame.rocketapi.account.AccountInfo;
import com.bytedance.ttgame.rocketapi.account.AgeGateResult;
import com.bytedance.ttgame.rocketapi.account.CookieResult;
import com.bytedance.ttgame.rocketapi.account.ExtraBindData;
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
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeData;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeResult;
import com.bytedance.ttgame.rocketapi.account.UserData;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.account.internal.BindInfo;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData;
import com.bytedance.ttgame.rocketapi.account.pojo.OSSwitchData;
import com.bytedance.ttgame.rocketapi.account.pojo.OSType;
import com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gsdk.impl.account.toutiao.ThirdAuthLogin;

public class AccountService implements IAccountService {
    public static final int NOT_LOGGED_IN = -105010;
    public static final int UNKNOWN_USER = -105011;
    public static final int WRONG_CODE = -105012;
    public static final int WRONG_PASSWORD = -105013;
    public static final int TAKEN = -105014;
    public static final int NOT_ALLOWED = -105015;

    /** User types of the logins this server makes itself; the platforms' are LoginPlatformUtil's. */
    public static final int TYPE_GUEST = 1;
    public static final int TYPE_PHONE = 10;
    public static final int TYPE_EMAIL = 11;

    private static final class User {
        final long userId;
        final long sdkOpenId;
        final int userType;
        final boolean guest;
        boolean register = true;
        boolean ageGateJudged;
        long loginTime;
        String email;
        String mobile;
        String accountCode;
        String password;
        String successionId;
        String successionCode;
        long changeAccountCodeTime;
        long lastChangeAccountCodeTime;
        final Map<Integer, String> binds = new LinkedHashMap<>();

        User(long userId, int userType, boolean guest) {
            this.userId = userId;
            this.sdkOpenId = userId + 7_000_000L;
            this.userType = userType;
            this.guest = guest;
        }
    }

    private final AccountStore store;
    private final IMainInternalService main;
    private final ThirdAuthLogin thirdAuthLogin = new ThirdAuthLogin();
    private final SecureRandom random = new SecureRandom();

    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** Users found by user type and the platform user, channel token or account of that type. */
    private final Map<String, User> identities = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, User> guests = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, String> latestTokenByDevice = new HashMap<>();
    /** The platform user of the current user's last bind that hit another user, by user type. */
    private final Map<Integer, String> pendingRebinds = new HashMap<>();
    private long nextUserId = 10_001;
    private boolean cookieStatus;

    public AccountService(AccountStore store, IMainInternalService main) {
        this.store = store;
        this.main = main;
    }

    /** The code last sent to an email or mobile, as its owner would read it there. */
    public synchronized String sentCode(String target) {
        return sentCodes.get(target);
    }

    // ---- logins ----

    @Override
    public synchronized void login(Activity activity, IAccountCallback<UserInfoResult> callback, Runnable panelClosed) {
        // Logs in at once, where the GSDK first lets the player choose on its login panel. The
        // user is the one behind the device's kept login if this server knows its token, else the
        // device's guest, and panelClosed runs before the method returns.
        User user = sessionUser();
        logIn(user != null ? user : guestOfDevice(), callback);
        panelClosed.run();
    }

    @Override
    public synchronized void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> callback, Runnable panelClosed) {
        User current = current();
        User target = null;
        // The GSDK lets the player pick an account on its switch panel. Here the first user in the
        // device history other than the current one is taken, or a fresh guest when there is none.
        for (UserInfoData each : store.history()) {
            User user = tokens.get(each.token);
            if (target == null && user != null && user != current) {
                target = user;
            }
        }
        logIn(target != null ? target : newUser(TYPE_GUEST, true), callback);
        panelClosed.run();
    }

    @Override
    public synchronized void switchLogin(Activity activity, OSSwitchData osSwitchData, ISwitchCallback<UserInfoResult> callback) {
        User user = loggedIn(callback);
        if (user == null) {
            return;
        }
        OSType osType = osSwitchData == null || osSwitchData.osType == null ? OSType.OSTypeAndroid : osSwitchData.osType;
        if (osType != OSType.OSTypeAndroid) {
            callback.onFailed(failure(UNKNOWN_USER, "no account on " + osType));
            return;
        }
        logIn(user, callback);
    }

    @Override
    public synchronized void loginWithToken(Activity activity, int userType, String token, IAccountCallback<UserInfoResult> callback) {
        if (token == null || token.isEmpty()) {
            callback.onFailed(failure(WRONG_CODE, "token is empty"));
            return;
        }
        User user = tokens.get(token);
        logIn(user != null ? user : identity(userType, token, true), callback);
    }

    @Override
    public synchronized void autoLoginNoUI(IAccountCallback<UserInfoResult> callback) {
        User user = sessionUser();
        if (user == null) {
            callback.onFailed(failure(NOT_LOGGED_IN, "no login to resume"));
            return;
        }
        logIn(user, callback);
    }

    @Override
    public synchronized void lastAccountLogin(IAccountCallback<UserInfoResult> callback) {
        List<UserInfoData> history = store.history();
        User user = history.isEmpty() ? null : tokens.get(history.get(0).token);
        if (user == null) {
            callback.onFailed(failure(UNKNOWN_USER, "no account logged in on this device"));
            return;
        }
        logIn(user, callback);
    }

    @Override
    public synchronized void guestLogin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        logIn(guestOfDevice(), callback);
    }

    @Override
    public synchronized void multiVisitorLogin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        logIn(newUser(TYPE_GUEST, true), callback);
    }

    @Override
    public synchronized void switchAccountNoUI(long userId, ISwitchCallback<UserInfoResult> callback) {
        UserInfoData stored = store.historyUser(userId);
        User user = stored == null ? null : tokens.get(stored.token);
        if (user == null) {
            callback.onFailed(failure(UNKNOWN_USER, "user " + userId + " has not logged in on this device"));
            return;
        }
        logIn(user, callback);
    }

    @Override
    public synchronized void autoLoginWithPoorNetwork(Activity activity, IAccountCallback<PeerNetworkUserInfoResult> callback) {
        PeerNetworkUserInfoResult result = new PeerNetworkUserInfoResult();
        UserInfoData cached = store.current();
        User user = sessionUser();
        if (user != null) {
            result.data = session(user);
        } else if (cached != null) {
            // The server doesn't know the login: the one cached on the device stands.
            result.data = new UserData();
            result.data.token = cached.token;
            result.data.extraData = cached.extraData;
            store.onLogin(cached);
        } else {
            result.gsdkError = new GSDKError(NOT_LOGGED_IN, "no login to resume");
            callback.onFailed(result);
            return;
        }
        result.gsdkError = ok();
        result.sdkOpenId = String.valueOf(result.data.extraData.sdkOpenId);
        callback.onSuccess(result);
    }

    @Override
    public synchronized void logout(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (loggedIn(callback) == null) {
            return;
        }
        store.onLogout();
        UserInfoResult result = new UserInfoResult();
        result.gsdkError = ok();
        callback.onSuccess(result);
    }

    @Override
    public synchronized void loginNoUIWithSuccessionCode(Activity activity, SuccessionCodeInfo info, IAccountCallback<UserInfoResult> callback) {
        for (User user : users.values()) {
            if (user.successionId != null && user.successionId.equals(info.successionId)) {
                if (user.successionCode.equals(info.successionCode)) {
                    logIn(user, callback);
                } else {
                    callback.onFailed(failure(WRONG_CODE, "wrong succession code"));
                }
                return;
            }
        }
        callback.onFailed(failure(UNKNOWN_USER, "unknown succession id"));
    }

    @Override
    public synchronized void accountCodeLogin(Activity activity, String accountCode, String password, IAccountCallback<UserInfoResult> callback) {
        for (User user : users.values()) {
            if (accountCode != null && accountCode.equals(user.accountCode)) {
                if (user.password.equals(password)) {
                    logIn(user, callback);
                } else {
                    callback.onFailed(failure(WRONG_PASSWORD, "wrong password"));
                }
                return;
            }
        }
        callback.onFailed(failure(UNKNOWN_USER, "unknown account code"));
    }

    @Override
    public synchronized void accountLoginWithUserType(Activity activity, int userType, String account, String password, IAccountCallback<UserInfoResult> callback) {
        String known = passwords.get(userType + ":" + account);
        if (known == null) {
            callback.onFailed(failure(UNKNOWN_USER, "unknown account"));
        } else if (!known.equals(password)) {
            callback.onFailed(failure(WRONG_PASSWORD, "wrong password"));
        } else {
            logIn(identities.get(userType + ":" + account), callback);
        }
    }

    @Override
    public synchronized void phoneLogin(Activity activity, String mobile, String code, IAccountCallback<UserInfoResult> callback) {
        if (!codeMatches(mobile, code)) {
            callback.onFailed(failure(WRONG_CODE, "wrong code"));
            return;
        }
        User user = identity(TYPE_PHONE, mobile, true);
        user.mobile = mobile;
        logIn(user, callback);
    }

    // ---- third-party platforms ----

    @Override
    public void authLogin(Activity activity, int type, IAccountCallback<UserInfoResult> callback) {
        thirdAuthLogin.authorize(activity, type, callback, (userType, key) -> {
            synchronized (this) {
                logIn(identity(userType, key, true), callback);
            }
        });
    }

    @Override
    public void connectAccount(Activity activity, int type, IAccountCallback<UserInfoResult> callback) {
        thirdAuthLogin.authorize(activity, type, callback, (userType, key) -> {
            synchronized (this) {
                User owner = identity(userType, key, false);
                User current = current();
                if (owner == null && current != null) {
                    bind(current, userType, key, callback);
                } else {
                    logIn(owner != null ? owner : identity(userType, key, true), callback);
                }
            }
        });
    }

    @Override
    public void authBindNoUI(Activity activity, int type, IAccountCallback<UserInfoResult> callback) {
        if (loggedIn(callback) == null) {
            return;
        }
        thirdAuthLogin.authorize(activity, type, callback, (userType, key) -> {
            synchronized (this) {
                User current = loggedIn(callback);
                if (current != null) {
                    bind(current, userType, key, callback);
                }
            }
        });
    }

    @Override
    public synchronized void unBindNoUI(Activity activity, int type, IAccountCallback<UserInfoResult> callback) {
        User user = loggedIn(callback);
        if (user == null) {
            return;
        }
        String key = user.binds.remove(type);
        if (key == null) {
            callback.onFailed(failure(NOT_ALLOWED, "user type " + type + " is not bound"));
            return;
        }
        identities.remove(type + ":" + key);
        callback.onSuccess(bindResult(user, type, 0));
    }

    @Override
    public synchronized void forceRebindNoUI(Activity activity, int type, int force, IAccountCallback<UserInfoResult> callback) {
        rebind(type, force == 1, null, callback);
    }

    @Override
    public synchronized void forceRebindNoUI(Activity activity, BindInfo bindInfo, IAccountCallback<UserInfoResult> callback) {
        rebind(bindInfo.userType, bindInfo.force, bindInfo.password, callback);
    }

    @Override
    public synchronized int bindUser(Activity activity, IAccountCallback<UserInfoResult> callback, Runnable panelClosed) {
        User user = loggedIn(callback);
        // Shows no bind panel, unlike the GSDK. It reports the current session's data with bind
        // type 0 and status 0, and the method always returns 0.
        if (user != null) {
            callback.onSuccess(bindResult(user, 0, 0));
            panelClosed.run();
        }
        return 0;
    }

    // ---- email and phone ----

    @Override
    public synchronized void getEmailCode(Activity activity, String email, int emailType, IAccountCallback<GSDKError> callback) {
        if (email == null || !email.contains("@")) {
            callback.onFailed(new GSDKError(WRONG_CODE, "invalid email"));
            return;
        }
        // No email goes out here, unlike the GSDK, whose server mails the code. The code is only
        // kept, for sentCode to read and for the next check to accept once.
        sendCode(email);
        callback.onSuccess(ok());
    }

    @Override
    public synchronized void getSMSCode(Activity activity, String mobile, int smsCodeType, ICallback<GSDKError> callback) {
        if (mobile == null || mobile.isEmpty()) {
            callback.onFailed(new GSDKError(WRONG_CODE, "invalid mobile"));
            return;
        }
        // Likewise no SMS is sent: the code is only kept, for sentCode and a later check.
        sendCode(mobile);
        callback.onSuccess(ok());
    }

    @Override
    public synchronized void bindEmail(Activity activity, String email, String code, String password, IAccountCallback<UserInfoResult> callback) {
        User user = loggedIn(callback);
        if (user == null || !checkContact(user, TYPE_EMAIL, email, code, callback)) {
            return;
        }
        user.email = email;
        if (password != null && !password.isEmpty()) {
            passwords.put(TYPE_EMAIL + ":" + email, password);
        }
        callback.onSuccess(bindResult(user, TYPE_EMAIL, 1));
    }

    @Override
    public synchronized void unbindEmail(Activity activity, String email, String code, IAccountCallback<UserInfoResult> callback) {
        User user = loggedIn(callback);
        if (user == null || !checkBound(user.email, email, code, callback)) {
            return;
        }
        user.email = null;
        identities.remove(TYPE_EMAIL + ":" + email);
        passwords.remove(TYPE_EMAIL + ":" + email);
        callback.onSuccess(bindResult(user, TYPE_EMAIL, 0));
    }

    @Override
    public synchronized void phoneBind(Activity activity, String mobile, String code, IAccountCallback<UserInfoResult> callback) {
        User user = loggedIn(callback);
        if (user == null || !checkContact(user, TYPE_PHONE, mobile, code, callback)) {
            return;
        }
        user.mobile = mobile;
        callback.onSuccess(bindResult(user, TYPE_PHONE, 1));
    }

    @Override
    public synchronized void unbindPhone(Activity activity, String mobile, String code, IAccountCallback<UserInfoResult> callback) {
        User user = loggedIn(callback);
        if (user == null || !checkBound(user.mobile, mobile, code, callback)) {
            return;
        }
        user.mobile = null;
        identities.remove(TYPE_PHONE + ":" + mobile);
        callback.onSuccess(bindResult(user, TYPE_PHONE, 0));
    }

    // ---- accounts of a user type ----

    @Override
    public synchronized void registerAccountWithUserType(Activity activity, int userType, String account, String code, String password, IAccountCallback<GSDKError> callback) {
        String key = userType + ":" + account;
        if (passwords.containsKey(key)) {
            callback.onFailed(new GSDKError(TAKEN, "account already registered"));
        } else if (!codeMatches(account, code)) {
            callback.onFailed(new GSDKError(WRONG_CODE, "wrong code"));
        } else if (password == null || password.isEmpty()) {
            callback.onFailed(new GSDKError(WRONG_PASSWORD, "password is empty"));
        } else {
            identity(userType, account, true);
            passwords.put(key, password);
            callback.onSuccess(ok());
        }
    }

    @Override
    public synchronized void modifyPasswordWithUserType(int userType, String account, String code, String password, IAccountCallback<GSDKError> callback) {
        String key = userType + ":" + account;
        if (!passwords.containsKey(key)) {
            callback.onFailed(new GSDKError(UNKNOWN_USER, "unknown account"));
        } else if (!codeMatches(account, code)) {
            callback.onFailed(new GSDKError(WRONG_CODE, "wrong code"));
        } else if (password == null || password.isEmpty()) {
            callback.onFailed(new GSDKError(WRONG_PASSWORD, "password is empty"));
        } else {
            passwords.put(key, password);
            callback.onSuccess(ok());
        }
    }

    @Override
    public synchronized void isAccountRegistered(int userType, String account, IAccountCallback<RegisterInfo> callback) {
        RegisterInfo info = new RegisterInfo();
        if (account == null || account.isEmpty()) {
            info.gsdkError = new GSDKError(UNKNOWN_USER, "account is empty");
            callback.onFailed(info);
            return;
        }
        info.gsdkError = ok();
        info.isRegistered = passwords.containsKey(userType + ":" + account);
        callback.onSuccess(info);
    }

    // ---- account code and password ----

    @Override
    public synchronized void createAccountCode(String accountCode, String password, ICallback<AccountCodeResult> callback) {
        AccountCodeResult result = new AccountCodeResult();
        User user = current();
        result.gsdkError = user == null ? new GSDKError(NOT_LOGGED_IN, "not logged in")
                : user.accountCode != null ? new GSDKError(NOT_ALLOWED, "account code already created")
                : accountCode == null || accountCode.isEmpty() || password == null || password.isEmpty()
                ? new GSDKError(WRONG_PASSWORD, "account code and password are needed")
                : accountCodeTaken(accountCode) ? new GSDKError(TAKEN, "account code is taken") : null;
        if (result.gsdkError != null) {
            callback.onFailed(result);
            return;
        }
        user.accountCode = accountCode;
        user.password = password;
        user.changeAccountCodeTime = System.currentTimeMillis();
        result.gsdkError = ok();
        result.accountCode = accountCode;
        callback.onSuccess(result);
    }

    @Override
    public synchronized void modifyAccountPassword(Activity activity, String oldPassword, String newPassword, ICallback<AccountCodeResult> callback) {
        AccountCodeResult result = new AccountCodeResult();
        User user = current();
        result.gsdkError = user == null ? new GSDKError(NOT_LOGGED_IN, "not logged in")
                : user.password == null || !user.password.equals(oldPassword) ? new GSDKError(WRONG_PASSWORD, "wrong password")
                : newPassword == null || newPassword.isEmpty() ? new GSDKError(WRONG_PASSWORD, "new password is empty") : null;
        if (result.gsdkError != null) {
            callback.onFailed(result);
            return;
        }
        user.password = newPassword;
        result.gsdkError = ok();
        result.accountCode = user.accountCode;
        callback.onSuccess(result);
    }

    @Override
    public synchronized void modifyAccountCode(String account, String password, IAccountCallback<GSDKError> callback) {
        User user = current();
        GSDKError error = user == null ? new GSDKError(NOT_LOGGED_IN, "not logged in")
                : user.accountCode == null ? new GSDKError(NOT_ALLOWED, "no account code yet")
                : !user.password.equals(password) ? new GSDKError(WRONG_PASSWORD, "wrong password")
                : account == null || account.isEmpty() || accountCodeTaken(account) ? new GSDKError(TAKEN, "account code is taken") : null;
        if (error != null) {
            callback.onFailed(error);
            return;
        }
        user.accountCode = account;
        user.lastChangeAccountCodeTime = user.changeAccountCodeTime;
        user.changeAccountCodeTime = System.currentTimeMillis();
        callback.onSuccess(ok());
    }

    @Override
    public synchronized void getAccountInfo(IAccountCallback<AccountInfo> callback) {
        AccountInfo info = new AccountInfo();
        User user = current();
        if (user == null) {
            info.gsdkError = new GSDKError(NOT_LOGGED_IN, "not logged in");
            callback.onFailed(info);
            return;
        }
        info.gsdkError = ok();
        info.account = user.accountCode;
        info.mobile = user.mobile;
        info.email = user.email;
        info.hasPassword = user.password != null;
        info.changeAccountCodeTime = user.changeAccountCodeTime;
        info.lastChangeAccountCodeTime = user.lastChangeAccountCodeTime;
        callback.onSuccess(info);
    }

    // ---- succession code ----

    @Override
    public synchronized void createSuccessionCode(String successionCode, IAccountCallback<SuccessionCodeResult> callback) {
        User user = current();
        GSDKError error = user == null ? new GSDKError(NOT_LOGGED_IN, "not logged in")
                : user.successionId != null ? new GSDKError(NOT_ALLOWED, "succession code already created") : null;
        if (error == null && successionCode != null && !successionCode.isEmpty()) {
            user.successionId = "S" + user.userId;
        }
        setSuccessionCode(user, error, successionCode, callback);
    }

    @Override
    public synchronized void querySuccessionCode(IAccountCallback<SuccessionCodeResult> callback) {
        User user = current();
        GSDKError error = user == null ? new GSDKError(NOT_LOGGED_IN, "not logged in")
                : user.successionId == null ? new GSDKError(UNKNOWN_USER, "no succession code yet") : null;
        setSuccessionCode(user, error, error == null ? user.successionCode : null, callback);
    }

    @Override
    public synchronized void changeSuccessionCode(Activity activity, String successionCode, IAccountCallback<SuccessionCodeResult> callback) {
        User user = current();
        GSDKError error = user == null ? new GSDKError(NOT_LOGGED_IN, "not logged in")
                : user.successionId == null ? new GSDKError(UNKNOWN_USER, "no succession code yet") : null;
        setSuccessionCode(user, error, successionCode, callback);
    }

    // ---- others ----

    @Override
    public synchronized void getLatestUserInfoForCloudGame(String targetDeviceId, IAccountCallback<LatestUserInfoForCloudGame> callback) {
        LatestUserInfoForCloudGame info = new LatestUserInfoForCloudGame();
        // Only logins this in-memory server made are known; a device whose token came from an
        // earlier run gets the failure.
        String token = latestTokenByDevice.get(targetDeviceId);
        if (token == null) {
            info.gsdkError = new GSDKError(UNKNOWN_USER, "no login on device " + targetDeviceId);
            callback.onFailed(info);
            return;
        }
        info.gsdkError = ok();
        info.userType = tokens.get(token).userType;
        info.token = token;
        callback.onSuccess(info);
    }

    @Override
    public synchronized void authLoginUsingQRCode(Activity activity, IQRCodeLoginCallback callback) {
        // No code is scanned here, where the GSDK first opens a QR-code scan: any logged-in user
        // gets both steps reported at once.
        if (current() == null) {
            callback.authorizeFailed(new GSDKError(NOT_LOGGED_IN, "not logged in"));
            return;
        }
        // 1: the code was scanned, 2: the login it shows was confirmed.
        callback.authorizeSuccess(1);
        callback.authorizeSuccess(2);
    }

    @Override
    public synchronized void cancelLogoff(IAccountCallback<GSDKError> callback) {
        if (current() == null) {
            callback.onFailed(new GSDKError(NOT_LOGGED_IN, "not logged in"));
            return;
        }
        callback.onSuccess(ok());
    }

    @Override
    public synchronized void queryAllOSAccountsList(IAccountCallback<OSAccountData> callback) {
        OSAccountData data = new OSAccountData();
        User user = current();
        if (user == null) {
            data.gsdkError = new GSDKError(NOT_LOGGED_IN, "not logged in");
            callback.onFailed(data);
            return;
        }
        // Only the current user's Android account is listed, so the list always holds exactly one
        // entry.
        OSAccountData.OSAccount account = new OSAccountData.OSAccount();
        account.osType = OSType.OSTypeAndroid;
        account.userId = user.userId;
        account.sdkOpenId = user.sdkOpenId;
        account.loginTime = user.loginTime;
        data.gsdkError = ok();
        data.accounts = Collections.singletonList(account);
        callback.onSuccess(data);
    }

    @Override
    public synchronized void judgeAgeGate(IAccountCallback<AgeGateResult> callback) {
        AgeGateResult result = new AgeGateResult();
        User user = current();
        if (user == null) {
            result.gsdkError = new GSDKError(NOT_LOGGED_IN, "not logged in");
            callback.onFailed(result);
            return;
        }
        // The first judgement of a user asks for the age gate; it is judged from then on.
        result.gsdkError = ok();
        result.needAgeGate = !user.ageGateJudged;
        user.ageGateJudged = true;
        callback.onSuccess(result);
    }

    @Override
    public synchronized void querySdkOpenIdWithUserId(long userId, QuerySdkOpenIdCallback callback) {
        User user = users.get(userId);
        if (user == null) {
            callback.onFailed(new GSDKError(UNKNOWN_USER, "unknown user " + userId));
        } else {
            callback.onSuccess(String.valueOf(user.sdkOpenId));
        }
    }

    @Override
    public synchronized void releaseGuest(ICallback<ReleaseResult> callback) {
        ReleaseResult result = new ReleaseResult();
        User user = current();
        if (user == null || !user.guest) {
            result.gsdkError = new GSDKError(NOT_ALLOWED, "the current user is no guest");
            callback.onFailed(result);
            return;
        }
        users.remove(user.userId);
        tokens.values().removeIf(each -> each == user);
        guests.values().removeIf(each -> each == user);
        store.onLogout();
        store.deleteHistory(user.userId);
        result.gsdkError = ok();
        result.needLogout = true;
        callback.onSuccess(result);
    }

    @Override
    public synchronized void queryCookieSwitchStatus(ICallback<CookieResult> callback) {
        CookieResult result = new CookieResult();
        result.gsdkError = ok();
        result.status = cookieStatus;
        callback.onSuccess(result);
    }

    @Override
    public synchronized void modifyCookieSwitchStatus(boolean status, ICallback<CookieResult> callback) {
        cookieStatus = status;
        queryCookieSwitchStatus(callback);
    }

    // ---- what the device keeps ----

    @Override
    public boolean isLogin() {
        return store.isLogin();
    }

    @Override
    public boolean isCanAutoLoginNoUI() {
        return store.isCanAutoLogin();
    }

    @Override
    public boolean isBsdkAccount() {
        return store.isBsdkAccount();
    }

    @Override
    public void deleteHistoryAccount(long userId, IAccountCallback<Boolean> callback) {
        if (store.deleteHistory(userId)) {
            callback.onSuccess(true);
        } else {
            callback.onFailed(false);
        }
    }

    @Override
    public void getHistoryAccount(IAccountCallback<List<ExtraData>> callback) {
        callback.onSuccess(store.historyDetails());
    }

    @Override
    public void getLatestUserInfo(Activity activity, ILoginInfoCallback callback) {
        callback.onResult(store.latest());
    }

    @Override
    public LatestUserInfo getLatestUserInfoSync() {
        LatestUserInfo latest = store.latest();
        return latest != null ? latest : new LatestUserInfo();
    }

    // ---- helpers ----

    private static GSDKError ok() {
        return new GSDKError(0, "success");
    }

    private static UserInfoResult failure(int code, String message) {
        UserInfoResult result = new UserInfoResult();
        result.gsdkError = new GSDKError(code, message);
        return result;
    }

    private User current() {
        UserInfoData current = store.isLogin() ? store.current() : null;
        return current == null ? null : users.get(current.userId);
    }

    /** The user of the login kept on the device, when this server knows its token. */
    private User sessionUser() {
        UserInfoData current = store.current();
        return current == null ? null : tokens.get(current.token);
    }

    private User loggedIn(IAccountCallback<UserInfoResult> callback) {
        User user = current();
        if (user == null) {
            callback.onFailed(failure(NOT_LOGGED_IN, "not logged in"));
        }
        return user;
    }

    private User newUser(int userType, boolean guest) {
        User user = new User(nextUserId++, userType, guest);
        users.put(user.userId, user);
        return user;
    }

    private User guestOfDevice() {
        return guests.computeIfAbsent(main.getDeviceId(), device -> newUser(TYPE_GUEST, true));
    }

    /** The user of that user type's platform user, channel token or account; made when asked. */
    private User identity(int userType, String key, boolean make) {
        User user = identities.get(userType + ":" + key);
        if (user == null && make) {
            user = newUser(userType, false);
            user.binds.put(userType, key);
            identities.put(userType + ":" + key, user);
        }
        return user;
    }

    /** Starts a session for the user and keeps it on the device. */
    private UserData session(User user) {
        user.loginTime = System.currentTimeMillis();
        String token = "tk" + user.userId + "_" + Long.toHexString(random.nextLong());
        tokens.put(token, user);
        latestTokenByDevice.put(main.getDeviceId(), token);
        UserData data = new UserData();
        data.token = token;
        data.extraData = extraData(user);
        UserInfoData stored = new UserInfoData();
        stored.userId = user.userId;
        stored.token = token;
        stored.loginTime = user.loginTime;
        stored.extraData = data.extraData;
        store.onLogin(stored);
        user.register = false;
        return data;
    }

    private void logIn(User user, IAccountCallback<UserInfoResult> callback) {
        UserInfoResult result = new UserInfoResult();
        result.gsdkError = ok();
        result.data = session(user);
        callback.onSuccess(result);
    }

    private ExtraData extraData(User user) {
        ExtraData extra = new ExtraData();
        extra.userId = user.userId;
        extra.sdkOpenId = user.sdkOpenId;
        extra.userType = user.userType;
        extra.guest = user.guest;
        extra.register = user.register;
        extra.loginTime = user.loginTime;
        extra.accountCode = user.accountCode;
        extra.channel = main.getSdkConfig().channel;
        extra.i18nBindData = new ArrayList<>();
        for (Map.Entry<Integer, String> bind : user.binds.entrySet()) {
            ExtraBindData data = new ExtraBindData();
            data.user_type = bind.getKey();
            data.userId = bind.getValue().hashCode() & 0xffffffffL;
            extra.i18nBindData.add(data);
        }
        return extra;
    }

    /** The current session's data after a bind or unbind of that user type (status 1 or 0). */
    private UserInfoResult bindResult(User user, int userType, int bindStatus) {
        UserInfoResult result = new UserInfoResult();
        result.gsdkError = ok();
        result.data = new UserData();
        result.data.token = store.current().token;
        result.data.extraData = extraData(user);
        result.data.extraData.bindType = userType;
        result.data.extraData.bindStatus = bindStatus;
        return result;
    }

    private void bind(User user, int userType, String key, IAccountCallback<UserInfoResult> callback) {
        User owner = identity(userType, key, false);
        if (owner != null && owner != user) {
            pendingRebinds.put(userType, key);
            UserInfoResult result = failure(TAKEN, "bound to another user");
            result.data = new UserData();
            result.data.extraData = extraData(user);
            result.data.extraData.conflictUserId = owner.userId;
            callback.onFailed(result);
            return;
        }
        if (owner == null && user.binds.containsKey(userType)) {
            callback.onFailed(failure(NOT_ALLOWED, "user type " + userType + " is bound already"));
            return;
        }
        user.binds.put(userType, key);
        identities.put(userType + ":" + key, user);
        callback.onSuccess(bindResult(user, userType, 1));
    }

    private void rebind(int userType, boolean force, String password, IAccountCallback<UserInfoResult> callback) {
        User user = loggedIn(callback);
        if (user == null) {
            return;
        }
        String key = pendingRebinds.remove(userType);
        User owner = key == null ? null : identity(userType, key, false);
        if (owner == null || !force) {
            callback.onFailed(failure(NOT_ALLOWED, owner == null ? "no bind to settle" : "rebind not forced"));
        } else if (password != null && owner.password != null && !owner.password.equals(password)) {
            callback.onFailed(failure(WRONG_PASSWORD, "wrong password"));
        } else {
            owner.binds.remove(userType);
            identities.remove(userType + ":" + key);
            bind(user, userType, key, callback);
        }
    }

    private void sendCode(String target) {
        sentCodes.put(target, String.format("%06d", random.nextInt(1_000_000)));
    }

    /** The code last sent to the target is accepted once. */
    private boolean codeMatches(String target, String code) {
        String sent = sentCodes.get(target);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        sentCodes.remove(target);
        return true;
    }

    private boolean checkContact(User user, int userType, String contact, String code, IAccountCallback<UserInfoResult> callback) {
        User owner = identity(userType, contact, false);
        if (owner != null && owner != user) {
            callback.onFailed(failure(TAKEN, contact + " belongs to another user"));
            return false;
        }
        if (!codeMatches(contact, code)) {
            callback.onFailed(failure(WRONG_CODE, "wrong code"));
            return false;
        }
        identities.put(userType + ":" + contact, user);
        return true;
    }

    private boolean checkBound(String bound, String contact, String code, IAccountCallback<UserInfoResult> callback) {
        if (bound == null || !bound.equals(contact)) {
            callback.onFailed(failure(NOT_ALLOWED, contact + " is not bound"));
            return false;
        }
        if (!codeMatches(contact, code)) {
            callback.onFailed(failure(WRONG_CODE, "wrong code"));
            return false;
        }
        return true;
    }

    private boolean accountCodeTaken(String accountCode) {
        for (User user : users.values()) {
            if (accountCode.equals(user.accountCode)) {
                return true;
            }
        }
        return false;
    }

    private void setSuccessionCode(User user, GSDKError error, String successionCode, IAccountCallback<SuccessionCodeResult> callback) {
        SuccessionCodeResult result = new SuccessionCodeResult();
        if (error == null && (successionCode == null || successionCode.isEmpty())) {
            error = new GSDKError(WRONG_CODE, "succession code is empty");
        }
        if (error != null) {
            result.gsdkError = error;
            callback.onFailed(result);
            return;
        }
        user.successionCode = successionCode;
        result.gsdkError = ok();
        result.data = new SuccessionCodeData();
        result.data.succession_id = user.successionId;
        result.data.succession_code = successionCode;
        callback.onSuccess(result);
    }
}
