/*
 * Before each test, registers a scripted IThirdAuthorizeService with ModuleManager under the
 * variant of the first user type that has one. The tests then drive authLogin, bind, unbind,
 * connect and bind-conflict calls through Engine with that type. auth() chooses, before each call,
 * which uid the platform hands back. The platform answers its callback inside sendAuth, so the
 * result event can be read as soon as e.call returns.
 */
package com.elderex.mk.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;
import com.bytedance.sdk.account.platform.base.d;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil;
import com.elderex.mk.Engine;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account side of third-party logins, with a sign-in platform that authorizes whom it is told. */
@RunWith(RobolectricTestRunner.class)
public class ThirdAuthTest {
    private final Engine e = new Engine();
    private final TestPlatform platform = new TestPlatform();
    /**
     * The user type found by registerPlatform and sent as "type" in every call. It starts at 0 in
     * each test, since JUnit makes a new instance per test.
     */
    private int type;

    private static final class TestPlatform implements IThirdAuthorizeService {
        String uid;

        @Override
        public void init(Context context) {
        }

        @Override
        public a_2 sendAuth(Activity activity, Map<String, Object> extraParams, b callback) {
            // A null uid means refusal: a cancel with platform code "7" and message "denied".
            // These come back to the tests as extraErrorCode 7 and extraErrorMessage.
            if (uid == null) {
                d error = new d();
                error.isCancel = true;
                error.platformErrorCode = "7";
                error.platformErrorMsg = "denied";
                callback.onError(error);
                return null;
            }
            Bundle data = new Bundle();
            data.putString("uid", uid);
            callback.onSuccess(data);
            // The returned handler ignores any activity result.
            return (requestCode, resultCode, result) -> {
            };
        }

        @Override
        public boolean isParamsConfigured() {
            return true;
        }
    }

    @Before
    public void registerPlatform() {
        String variant = null;
        // Tries types 1, 2, 3 and so on, stopping at the first whose platform name has a
        // third-party variant, or once type reaches 1000.
        while (variant == null && type < 1000) {
            variant = LoginPlatformUtil.getThirdVariantNameByPassportPlatformName(LoginPlatformUtil.getPlatformNameByUserType(++type));
        }
        ModuleManager.INSTANCE.registerService(IThirdAuthorizeService.class, variant, platform);
    }

    private JSONObject auth(String callName, String uid) throws Exception {
        // Set before the call, because sendAuth reads it while the call runs.
        platform.uid = uid;
        e.call(callName, "{\"type\":" + type + "}");
        return e.event(callName + "Result");
    }

    private String userId(JSONObject answer) throws Exception {
        return answer.getJSONObject("userInfo").getString("userId");
    }

    @Test
    public void authLoginFindsOrMakesThePlatformUser() throws Exception {
        JSONObject login = auth("authLoginInterface", "p1");
        assertEquals("auth login success", login.getString("message"));
        JSONObject user = login.getJSONObject("userInfo");
        // The first p1 login makes a user of the platform's type with one connect entry of it, and
        // logging in again with p1 returns that same user.
        assertEquals(type, user.getInt("userType"));
        assertEquals(type, user.getJSONArray("connectInfos").getJSONObject(0).getInt("user_type"));
        assertEquals(userId(login), userId(auth("authLoginInterface", "p1")));

        JSONObject cancelled = auth("authLoginInterface", null);
        assertEquals(-105032, cancelled.getInt("code"));
        assertEquals(7, cancelled.getInt("extraErrorCode"));
        assertEquals("denied", cancelled.getString("extraErrorMessage"));

        // Type 5000 is not the registered type and gives -105030.
        e.call("authLoginInterface", "{\"type\":5000}");
        assertEquals(-105030, e.event("authLoginInterfaceResult").getInt("code"));
    }

    @Test
    public void bindUnbindAndConnect() throws Exception {
        // Binding needs a login (-105010). After a bind and an unbind, a second unbind finds
        // nothing bound and gives -105015.
        assertEquals(-105010, auth("authBindInterface", "p2").getInt("code"));
        e.call("multiGuestLoginInterface", "{}");
        String guest = userId(e.reply("multiGuestLoginInterface"));
        assertEquals("auth bind success", auth("authBindInterface", "p2").getString("message"));
        e.call("unBindInterface", "{\"type\":" + type + "}");
        assertEquals("unbind success", e.reply("unBindInterface").getString("message"));
        e.call("unBindInterface", "{\"type\":" + type + "}");
        assertEquals(-105015, e.reply("unBindInterface").getInt("code"));

        // Connecting attaches the platform to the current visitor instead of making a new user.
        JSONObject connected = auth("authConnectInterface", "p3");
        assertEquals("connect account success", connected.getString("message"));
        assertEquals(guest, userId(connected));
    }

    @Test
    public void bindOfAnotherUsersPlatformAndItsRebind() throws Exception {
        String owner = userId(auth("authLoginInterface", "p1"));
        // Gives p1's owner an account code with password pw, which the forced settle must quote.
        e.call("createAccountCodeInterface", "{\"accountCode\":\"own\",\"accountPassword\":\"pw\"}");
        e.call("multiGuestLoginInterface", "{}");
        String guest = userId(e.reply("multiGuestLoginInterface"));
        JSONObject conflict = auth("authBindInterface", "p1");
        assertEquals(-105014, conflict.getInt("code"));
        assertEquals(owner, conflict.getJSONObject("userInfo").getString("conflictUserId"));

        String settle = "{\"userType\":" + type + ",\"force\":true,\"password\":\"%s\"}";
        // A wrong password gives -105013. The conflict is raised again before pw moves p1 to the
        // guest, so a later p1 login lands on the guest.
        e.call("handleForceBindErrorInterface", String.format(settle, "bad"));
        assertEquals(-105013, e.event("handleForceBindErrorInterfaceResult").getInt("code"));
        auth("authBindInterface", "p1");
        e.call("handleForceBindErrorInterface", String.format(settle, "pw"));
        assertEquals("force rebind success", e.event("handleForceBindErrorInterfaceResult").getString("message"));
        assertEquals(guest, userId(auth("authLoginInterface", "p1")));

        e.call("multiGuestLoginInterface", "{}");
        auth("authBindInterface", "p1");
        // The second conflict's owner is the first guest, and it is settled without a password:
        // force false gives -105015, while force true rebinds.
        e.call("handleBindErrorInterface", "{\"type\":" + type + ",\"force\":false}");
        assertEquals(-105015, e.reply("handleBindErrorInterface").getInt("code"));
        auth("authBindInterface", "p1");
        e.call("handleBindErrorInterface", "{\"type\":" + type + ",\"force\":true}");
        assertEquals("force rebind success", e.reply("handleBindErrorInterface").getString("message"));
    }
}
