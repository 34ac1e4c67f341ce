/*
 * Checks how the account bridge replies when the service below it returns null results, how
 * user-center results are routed by operation type, and which fields userInfo carries. answerNull
 * swaps in a proxy IAccountService before any call. userCenterRoutesByOperationType swaps in an
 * IUserCenterService lambda that fires six callbacks in one go. Every check reads what the bridge
 * built from those answers.
 */
package com.elderex.mk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.UserData;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;
import com.elderex.mk.Engine;

import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    private final Engine e = new Engine();

    /** An account service that answers every call with null, as a success or as a failure. */
    @SuppressWarnings("unchecked")
    private void answerNull(boolean success) {
        // Every proxied method returns null and, for each callback among its arguments, calls
        // success or failure with null. An argument that is both IAccountCallback and ICallback
        // gets only the IAccountCallback call, and an ILoginInfoCallback gets onResult(null) in
        // either mode.
        ModuleManager.INSTANCE.registerService(IAccountService.class, (IAccountService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAccountService.class}, (proxy, method, args) -> {
                    // The proxy passes null args to methods without parameters, hence the empty
                    // array.
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (arg instanceof IAccountCallback && success) {
                            ((IAccountCallback<Object>) arg).onSuccess(null);
                        } else if (arg instanceof IAccountCallback) {
                            ((IAccountCallback<Object>) arg).onFailed(null);
                        } else if (arg instanceof ICallback && success) {
                            ((ICallback<Object>) arg).onSuccess(null);
                        } else if (arg instanceof ICallback) {
                            ((ICallback<Object>) arg).onFailed(null);
                        } else if (arg instanceof ILoginInfoCallback) {
                            ((ILoginInfoCallback) arg).onResult(null);
                        }
                    }
                    return null;
                }));
    }

    private JSONObject reply(String callName) throws Exception {
        e.call(callName, "{}");
        return e.reply(callName);
    }

    /**
     * Code 0 gives a success GSDKError and any other code gives none; a negative bindType leaves
     * data null. For example, operation(30, 0, 3) gives type 30, token tk, bindType 3 and
     * bindStatus 1.
     */
    private static UserInfoResult operation(int type, int code, int bindType) {
        UserInfoResult result = new UserInfoResult();
        result.operationType = type;
        result.gsdkError = code == 0 ? new GSDKError(0, "success") : null;
        if (bindType >= 0) {
            result.data = new UserData();
            result.data.token = "tk";
            result.data.extraData = new ExtraData();
            result.data.extraData.bindType = bindType;
            result.data.extraData.bindStatus = 1;
        }
        return result;
    }

    @Test
    public void failuresWithoutAnErrorGiveTheFallbackReply() throws Exception {
        answerNull(false);
        // A failure carrying null gives -105999, a message naming the missing result type, and
        // zero or empty extra fields.
        e.call("requestLogin", "{}");
        JSONObject login = e.event("requestLoginResult");
        assertEquals(-105999, login.getInt("code"));
        assertEquals("UserInfoResult == null", login.getString("message"));
        assertEquals(0, login.getInt("extraErrorCode"));
        assertEquals("", login.getString("extraErrorMessage"));
        assertEquals("", login.getString("additionalInfo"));
        // Other calls word the same null failure in their own way, so each message is checked
        // separately.
        assertEquals("SuccessionCodeResult == null", reply("createSuccessionCodeInterface").getString("message"));
        assertEquals("fail", reply("requestReleaseGuest").getString("message"));
        JSONObject cookie = reply("queryCookieSwitchStatusInterface");
        assertEquals("fail", cookie.getString("message"));
        assertFalse(cookie.getBoolean("status"));
        assertEquals("AgeGateResult == null", reply("judgeAgeGateInterface").getString("message"));
        assertEquals("result = null", reply("queryAllOSAccountsList").getString("message"));
        assertEquals(-105999, reply("getLoginResultForCloudGame").getInt("code"));
        assertEquals(-105999, reply("getLoginResult").getInt("code"));
    }

    @Test
    public void successesWithoutAResult() throws Exception {
        answerNull(true);
        // Success with null still reports a successful guest login, only without userInfo. The
        // calls that need a result turn a null success into -105999.
        JSONObject guest = reply("guestLoginInterface");
        assertEquals("guest login success", guest.getString("message"));
        assertFalse(guest.has("userInfo"));
        JSONObject code = reply("createAccountCodeInterface");
        assertEquals(-105999, code.getInt("code"));
        assertEquals("fail", code.getString("message"));
        assertEquals(-105999, reply("getDetailedLoginRecordInterface").getInt("code"));
        assertEquals(-105999, reply("cancelLogoffInterface").getInt("code"));
        assertFalse(reply("historyUsersInterface").has("userInfos"));
    }

    @Test
    public void userCenterRoutesByOperationType() throws Exception {
        e.call("guestLoginInterface", "{}");
        // The lambda's int return becomes the call's string return. Its six callbacks each leave
        // one message, which the checks below read counting back from the end of e.messages.
        ModuleManager.INSTANCE.registerService(IUserCenterService.class, (activity, callback) -> {
            callback.onSuccess(operation(30, 0, 3));
            callback.onSuccess(operation(31, 0, 0));
            callback.onSuccess(operation(77, 0, -1));
            callback.onFailed(operation(30, 1, -1));
            callback.onFailed(operation(19, 1, -1));
            callback.onSuccess(operation(8, 0, -1));
            return 5;
        });
        assertEquals("5", e.call("requestShowUserCenter", "{}"));

        // Sixth from the end is the first callback: a success with data, so type, bindType and
        // token are all copied.
        JSONObject bound = e.messages.get(e.messages.size() - 6).getJSONObject("data");
        assertEquals(30, bound.getInt("type"));
        assertEquals(3, bound.getInt("bindType"));
        assertEquals("tk", bound.getString("token"));
        // A bindType of 0 is left out of the message, as if absent.
        JSONObject noBindType = e.messages.get(e.messages.size() - 5).getJSONObject("data");
        assertEquals(31, noBindType.getInt("type"));
        assertFalse(noBindType.has("bindType"));
        // No data, so the message carries no token.
        JSONObject other = e.messages.get(e.messages.size() - 4).getJSONObject("data");
        assertEquals(77, other.getInt("type"));
        assertFalse(other.has("token"));
        // A failure keeps its operation type and says fail.
        JSONObject failed = e.messages.get(e.messages.size() - 3).getJSONObject("data");
        assertEquals(30, failed.getInt("type"));
        assertEquals("fail", failed.getString("message"));
        // The type 19 failure closes the management panel with -105999, and the final type 8
        // success logs out.
        assertEquals(-105999, e.event("requestManagementPanelClosedResult").getInt("code"));

        assertEquals(0, e.event("requestLogoutResult").getInt("code"));
        // The default of true means only a stored false can pass, so the logout really wrote the
        // flag.
        assertFalse(e.activity.getSharedPreferences("tt_game", Context.MODE_PRIVATE).getBoolean("key_gsdk_account_is_login", true));
        assertEquals("false", e.call("requestLoginState", "{}"));
    }

    @Test
    public void userInfoShapes() throws Exception {
        // A fresh multi-guest login counts as a registration, and its userInfo leaves out
        // connectInfos and nickName.
        JSONObject login = reply("multiGuestLoginInterface").getJSONObject("userInfo");
        assertTrue(login.getBoolean("isGuest"));
        assertTrue(login.getBoolean("isRegister"));
        assertEquals("0", login.getString("conflictUserId"));
        assertFalse(login.has("connectInfos"));
        assertFalse(login.has("nickName"));
        // The stored login result has the same user and login time but no sdkOpenId.
        JSONObject stored = reply("getLoginResult").getJSONObject("userInfo");
        assertEquals(login.getString("userId"), stored.getString("userId"));
        assertEquals(login.getString("loginTime"), stored.getString("loginTime"));
        assertFalse(stored.has("sdkOpenId"));
        // A later auto login is not a registration.
        assertFalse(reply("autoLoginInterface").getJSONObject("userInfo").getBoolean("isRegister"));
    }
}
