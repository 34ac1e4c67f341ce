/*
 * Robolectric tests of Engine's login calls, each starting from a fresh, logged-out engine. The
 * tests cover panel login and switching, logout, logins without UI, token and poor-network logins,
 * user history, and the stored login data. Users are compared by the userId nested in each
 * answer's userInfo.
 */
package com.elderex.mk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.elderex.mk.Engine;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Engine e = new Engine();

    /**
     * Every login answer nests its user under userInfo; only the userId is needed to tell users
     * apart.
     */
    private String userId(JSONObject answer) throws Exception {
        return answer.getJSONObject("userInfo").getString("userId");
    }

    private JSONObject reply(String callName, String params) throws Exception {
        e.call(callName, params);
        return e.reply(callName);
    }

    @Test
    public void panelLoginStateAndSwitchLogin() throws Exception {
        // requestLogin answers through two events: the login result and the panel-closed notice.
        // The state queries return "true" or "false" as strings.
        assertEquals("false", e.call("requestLoginState", "{}"));
        e.call("requestLogin", "{}");
        JSONObject login = e.event("requestLoginResult");
        assertEquals("login success", login.getString("message"));
        assertNotNull(e.event("requestLoginPanelClosedResult"));
        assertEquals("true", e.call("requestLoginState", "{}"));
        assertEquals("true", e.call("canAutoLoginInterface", "{}"));
        assertEquals("true", e.call("requestIsBsdkAccount", "{}"));

        // The first switch moves to a different user, and the second switch brings back the
        // original user.
        e.call("requestSwitchLogin", "{}");
        String second = userId(e.event("requestLoginResult"));
        assertNotEquals(userId(login), second);
        e.call("requestSwitchLogin", "{}");
        assertEquals(userId(login), userId(e.event("requestLoginResult")));
    }

    @Test
    public void logoutEndsTheLogin() throws Exception {
        // Logout before any login gives -105010. requestSdkOpenId returns a JSON-quoted string,
        // which is the quoted empty string once logged out.
        assertEquals(-105010, reply("requestLogout", "{}").getInt("code"));
        String sdkOpenId = reply("guestLoginInterface", "{}").getJSONObject("userInfo").getString("sdkOpenId");
        assertEquals(JSONObject.quote(sdkOpenId), e.call("requestSdkOpenId", "{}"));
        JSONObject logout = reply("requestLogout", "{}");
        assertEquals("logout success", logout.getString("message"));
        assertEquals("false", e.call("requestLoginState", "{}"));
        assertEquals(JSONObject.quote(""), e.call("requestSdkOpenId", "{}"));
        assertEquals("false", e.call("canAutoLoginInterface", "{}"));
    }

    @Test
    public void loginsWithoutUi() throws Exception {
        // Before any login, auto login gives -105010 and last login gives -105011. After that,
        // guestLoginInterface reuses one guest, while multiGuestLoginInterface always makes a new
        // visitor.
        assertEquals(-105010, reply("autoLoginInterface", "{}").getInt("code"));
        assertEquals(-105011, reply("lastLoginInterface", "{}").getInt("code"));
        String guest = userId(reply("guestLoginInterface", "{}"));
        assertEquals(guest, userId(reply("guestLoginInterface", "{}")));
        JSONObject visitor = reply("multiGuestLoginInterface", "{}");
        assertEquals("create visitor success", visitor.getString("message"));
        assertNotEquals(guest, userId(visitor));
        assertEquals(userId(visitor), userId(reply("autoLoginInterface", "{}")));

        // After logout, last login returns the visitor, the most recent login, not the earlier
        // guest.
        reply("requestLogout", "{}");
        JSONObject last = reply("lastLoginInterface", "{}");
        assertEquals("last login success", last.getString("message"));
        assertEquals(userId(visitor), userId(last));
    }

    @Test
    public void poorNetworkLoginAndTokenLogin() throws Exception {
        assertEquals(-105010, reply("autoLoginWithPoorNetworkInterface", "{}").getInt("code"));
        // The same userType and token log into the same user twice, and userType 9 is kept on that
        // user. An empty token gives -105012.
        e.call("requestLoginWithToken", "{\"userType\":9,\"token\":\"channel-1\"}");
        JSONObject first = e.event("requestLoginResult");
        e.call("requestLoginWithToken", "{\"userType\":9,\"token\":\"channel-1\"}");
        assertEquals(userId(first), userId(e.event("requestLoginResult")));
        assertEquals(9, first.getJSONObject("userInfo").getInt("userType"));
        e.call("requestLoginWithToken", "{\"userType\":9,\"token\":\"\"}");
        assertEquals(-105012, e.event("requestLoginResult").getInt("code"));

        JSONObject poor = reply("autoLoginWithPoorNetworkInterface", "{}");
        // The message is compared exactly as the engine spells it. The sdkOpenId shows the
        // poor-network login resumed the token user.
        assertEquals("auto login with peer network success", poor.getString("message"));
        assertEquals(first.getJSONObject("userInfo").getString("sdkOpenId"), poor.getString("sdkOpenId"));
    }

    @Test
    public void historyDeleteAndSwitch() throws Exception {
        String first = userId(reply("multiGuestLoginInterface", "{}"));
        String second = userId(reply("multiGuestLoginInterface", "{}"));
        JSONObject history = reply("historyUsersInterface", "{}");
        // History lists the newest user first, so the second visitor heads it.
        assertEquals(second, history.getJSONArray("userInfos").getJSONObject(0).getString("userId"));
        assertEquals(2, history.getJSONArray("userInfos").length());

        // Once deleted, a user drops out of history, and switching to it gives -105011, just like
        // the unknown id "abc". A third visitor is made first, so switching to the second is a
        // real change.
        assertEquals("true", e.call("deleteUserInterface", "{\"userId\":\"" + first + "\"}"));
        assertEquals(1, reply("historyUsersInterface", "{}").getJSONArray("userInfos").length());
        assertEquals(-105011, reply("switchLoginInterface", "{\"userId\":\"" + first + "\"}").getInt("code"));
        assertEquals(-105011, reply("switchLoginInterface", "{\"userId\":\"abc\"}").getInt("code"));
        reply("multiGuestLoginInterface", "{}");
        JSONObject switched = reply("switchLoginInterface", "{\"userId\":\"" + second + "\"}");
        assertEquals("switch account success", switched.getString("message"));
        assertEquals(second, userId(switched));
    }

    @Test
    public void storedLoginDataAndDumps() throws Exception {
        // With nothing stored the answer is -105999. After a guest login, both the stored result
        // and the sync string carry its token; the sync string has no code field.
        assertEquals(-105999, reply("getLoginResult", "{}").getInt("code"));
        JSONObject login = reply("guestLoginInterface", "{}");
        JSONObject stored = reply("getLoginResult", "{}");
        assertEquals(login.getString("token"), stored.getString("token"));
        assertEquals(userId(login), userId(stored));
        JSONObject sync = new JSONObject(e.call("getLoginResultSync", "{}"));
        assertEquals(login.getString("token"), sync.getString("token"));
        assertFalse(sync.has("code"));

        reply("multiGuestLoginInterface", "{}");
        // Builds the names getAllUserInfoFromLuffy, getAllUserInfoFromDB and the two fusion dumps.
        // After the guest and the visitor, each dump lists two users.
        for (String store : new String[]{"Luffy", "DB"}) {
            JSONObject users = new JSONObject(e.call("getAllUserInfoFrom" + store, "{}"));
            assertEquals(2, users.getJSONArray("userInfo").length());
            JSONObject fusion = new JSONObject(e.call("getAllFusionUserInfoFrom" + store, "{}"));
            assertEquals(2, fusion.getJSONArray("fusionUserInfo").length());
        }
    }
}
