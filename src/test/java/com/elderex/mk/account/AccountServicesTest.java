/*
 * Robolectric tests that drive account services by name through Engine. Most tests first check
 * each call's refusal before any login. They then log in a fresh visitor through login() and check
 * the same calls again, so the two kinds of answer sit side by side. Answers are read three ways:
 * from call's returned string, from e.reply under the same call name, or from e.event.
 */
package com.elderex.mk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.elderex.mk.Engine;
import com.facebook.FacebookSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {
    /**
     * JUnit 4 builds a new test instance, and so a new Engine, for every test method, which is why
     * each test can count on starting logged out.
     */
    private final Engine e = new Engine();

    /**
     * Issues the call and then reads e.reply under the same name. It is only for interfaces whose
     * answer the tests read that way.
     */
    private JSONObject reply(String callName, String params) throws Exception {
        e.call(callName, params);
        return e.reply(callName);
    }

    /**
     * Creates a new visitor each time, and returns only its userInfo (userId, sdkOpenId,
     * userType).
     */
    private JSONObject login() throws Exception {
        return reply("multiGuestLoginInterface", "{}").getJSONObject("userInfo");
    }

    @Test
    public void sdkOpenIdByUserId() throws Exception {
        JSONObject user = login();
        assertEquals(user.getString("sdkOpenId"),
                reply("querySdkOpenId", "{\"userId\":\"" + user.getString("userId") + "\"}").getString("sdkOpenId"));
        // A well-formed id that matches no user gets -105011. The id "x42" gets -1001 and its own
        // message instead.
        assertEquals(-105011, reply("querySdkOpenId", "{\"userId\":\"42\"}").getInt("code"));
        JSONObject invalid = reply("querySdkOpenId", "{\"userId\":\"x42\"}");
        assertEquals(-1001, invalid.getInt("code"));
        assertEquals("userId is invalid", invalid.getString("message"));
    }

    @Test
    public void cookieSwitchKeepsItsStatus() throws Exception {
        // The fresh engine reports the switch off, so the true read after the modify call can only
        // come from that call.
        assertFalse(reply("queryCookieSwitchStatusInterface", "{}").getBoolean("status"));
        assertEquals(0, reply("modifyCookieSwitchStatusInterface", "{\"status\":true}").getInt("code"));
        JSONObject query = reply("queryCookieSwitchStatusInterface", "{}");
        assertEquals(0, query.getInt("code"));
        assertTrue(query.getBoolean("status"));
    }

    @Test
    public void cloudGameHandOver() throws Exception {
        // Seeds device_id "phone-1" under gsdk_main, so the hand-over request names the same
        // device. The first request comes before any login and gets -105011.
        e.activity.getSharedPreferences("gsdk_main", Context.MODE_PRIVATE).edit().putString("device_id", "phone-1").commit();
        assertEquals(-105011, reply("getLoginResultForCloudGame", "{\"targetDeviceId\":\"phone-1\"}").getInt("code"));
        JSONObject user = login();
        JSONObject handed = reply("getLoginResultForCloudGame", "{\"targetDeviceId\":\"phone-1\"}");
        assertEquals(user.getInt("userType"), handed.getInt("userType"));

        assertEquals("false", e.call("isCloudRuntime", "{}"));
        e.call("requestCloudGameLogin", "{}");
        assertEquals(-105020, e.event("requestLoginResult").getInt("code"));
        // With cloudgame_package_name on the intent the runtime reports cloud. The handed userType
        // and token then log into the visitor from above.
        e.activity.setIntent(new Intent().putExtra("cloudgame_package_name", "cloud.host")
                .putExtra("user_type", handed.getInt("userType")).putExtra("token", handed.getString("token")));
        assertEquals("true", e.call("isCloudRuntime", "{}"));
        e.call("requestCloudGameLogin", "{}");
        assertEquals(user.getString("userId"), e.event("requestLoginResult").getJSONObject("userInfo").getString("userId"));
    }

    @Test
    public void userCenterQrCodeAndOsAccounts() throws Exception {
        // Before login the user center answers "-1" and raises no panel-closed event, and the QR
        // scan and OS account list both give -105010.
        assertEquals("-1", e.call("requestShowUserCenter", "{}"));
        assertNull(e.event("requestManagementPanelClosedResult"));
        e.call("requestScanQRCodeLogin", "{}");
        assertEquals(-105010, e.event("scanQRCodeLoginResult").getInt("code"));
        assertEquals(-105010, reply("queryAllOSAccountsList", "{}").getInt("code"));

        JSONObject user = login();
        assertEquals("0", e.call("requestShowUserCenter", "{}"));
        assertEquals(0, e.event("requestManagementPanelClosedResult").getInt("code"));
        e.call("requestScanQRCodeLogin", "{}");
        assertEquals(2, e.event("scanQRCodeLoginResult").getInt("status"));

        // The visitor is listed with OSType 1, so switching to OSType 0 finds nothing (-105011)
        // while OSType 1 logs in.
        JSONObject account = reply("queryAllOSAccountsList", "{}").getJSONArray("OSAccountDatas").getJSONObject(0);
        assertEquals(1, account.getInt("OSType"));
        assertEquals(user.getString("userId"), account.getString("userId"));
        assertEquals(-105011, reply("switchOSLoginInterface", "{\"OSType\":0,\"switchLoginType\":1}").getInt("code"));
        assertEquals("login success", reply("switchOSLoginInterface", "{\"OSType\":1,\"switchLoginType\":1}").getString("message"));
    }

    @Test
    public void releaseGuestCancelLogoffAndAgeGate() throws Exception {
        assertEquals(-105010, reply("cancelLogoffInterface", "{}").getInt("code"));
        assertEquals(-105010, reply("judgeAgeGateInterface", "{}").getInt("code"));
        // A token login with userType 9 is refused release with -105015. A visitor from login() is
        // released below.
        e.call("requestLoginWithToken", "{\"userType\":9,\"token\":\"t\"}");
        assertEquals(-105015, reply("requestReleaseGuest", "{}").getInt("code"));

        login();
        assertEquals("success", reply("cancelLogoffInterface", "{}").getString("message"));
        // Only the first age-gate judgement after login asks for the gate; repeating the call
        // answers false.
        JSONObject judged = reply("judgeAgeGateInterface", "{}");
        assertEquals(0, judged.getInt("code"));
        assertTrue(judged.getBoolean("needAgeGate"));
        assertFalse(reply("judgeAgeGateInterface", "{}").getBoolean("needAgeGate"));
        assertTrue(reply("requestReleaseGuest", "{}").getBoolean("needLogout"));
        assertEquals("false", e.call("requestLoginState", "{}"));
    }

    @Test
    public void facebookAutoInitFlag() throws Exception {
        // Setting false and then true means a default value of the SDK's auto-init flag cannot
        // pass both checks.
        e.call("setupFacebookAutoEnabled", "{\"autoEnabled\":false}");
        assertFalse(FacebookSdk.getAutoInitEnabled());
        e.call("setupFacebookAutoEnabled", "{\"autoEnabled\":true}");
        assertTrue(FacebookSdk.getAutoInitEnabled());
    }
}
