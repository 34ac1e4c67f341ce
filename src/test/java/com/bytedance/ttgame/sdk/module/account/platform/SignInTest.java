/*
 * Exercises the IThirdAuthorizeService variants looked up in ModuleManager by name. They are
 * reached both through engine calls to authLoginInterface with a numeric user type and directly
 * through sendAuth, with an Answer collecting the outcome. The cases cover sign-in per variant,
 * the same user id after the activity is recreated, the google and kakao failure codes, a kakao
 * service with no platform id, and the default answers of the google variant.
 */
package com.bytedance.ttgame.sdk.module.account.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.bytedance.sdk.account.platform.base.b;
import com.bytedance.sdk.account.platform.base.d;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.account.internal.FriendsInfoResult;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants.AuthConfig;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.kakao.KakaoAuthorizeService;
import com.elderex.mk.Engine;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The sign-in services as the account side reaches them: by variant, then sendAuth. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /** Keeps what the sign-in answered. */
    static final class Answer implements b {
        /**
         * Stays null unless onSuccess ran; tests read null data together with a null error as
         * neither callback having run.
         */
        Bundle data;
        d error;

        @Override
        public void onSuccess(Bundle data) {
            this.data = data;
        }

        @Override
        public void onError(d errorInfo) {
            error = errorInfo;
        }
    }

    /**
     * Looks the service up by variant name on each use instead of keeping one instance.
     */
    private static IThirdAuthorizeService service(String variant) {
        return ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class, variant);
    }

    @Test
    public void eachPlatformSignsInFromTheEngine() throws Exception {
        Engine engine = new Engine();
        // Each number is the type sent to authLoginInterface; the result must have code 0 and echo
        // the same number as userInfo.userType.
        for (int userType : new int[]{2, 3, 4, 6}) {
            engine.call("authLoginInterface", "{\"type\":" + userType + "}");
            JSONObject result = engine.event("authLoginInterfaceResult");
            // The whole result is the failure message, so a failing run shows the error it
            // carried.
            assertEquals(result.toString(), 0, result.getInt("code"));
            assertEquals(userType, result.getJSONObject("userInfo").getInt("userType"));
        }
        for (String variant : new String[]{"facebook", "google", "kakao", "line"}) {
            Answer answer = new Answer();
            assertTrue(variant, service(variant).isParamsConfigured());
            // sendAuth must return non-null, and the token must begin with the variant name, which
            // ties each answer to its own service.
            assertNotNull(variant, service(variant).sendAuth(engine.activity, new HashMap<>(), answer));
            assertTrue(answer.data.getString(b.KEY_ACCESS_TOKEN).startsWith(variant));
        }
        Answer facebook = new Answer();
        // A null parameter map still succeeds for facebook and reports both permissions as
        // granted.
        service("facebook").sendAuth(engine.activity, null, facebook);
        assertEquals("public_profile,user_friends", facebook.data.getString("granted_permission"));
    }

    @Test
    public void aRecreatedActivitySignsInTheSameUser() throws Exception {
        Engine engine = new Engine();
        // The game activity is live before the first sign-in, so recreate replaces it between the
        // two calls; the user id before and after must match.
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        engine.call("authLoginInterface", "{\"type\":2}");
        String userId = engine.event("authLoginInterfaceResult").getJSONObject("userInfo").getString("userId");
        game.recreate();
        engine.call("authLoginInterface", "{\"type\":2}");
        assertEquals(userId, engine.event("authLoginInterfaceResult").getJSONObject("userInfo").getString("userId"));
    }

    @Test
    public void googleErrorsAndLogout() {
        Engine engine = new Engine();
        Answer answer = new Answer();
        // A null activity makes google fail at once: sendAuth returns null and onError gets
        // -105999 with the fixed message.
        assertNull(service("google").sendAuth(null, null, answer));
        assertEquals("-105999", answer.error.platformErrorCode);
        assertEquals("Google sdk occured an unknown error.", answer.error.platformErrorMsg);

        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric fails a startActivity that no activity resolves;
        // google reports this as -100002 with the gms-and-browser-not-available string.
        shadowOf(app).checkActivities(true);
        answer = new Answer();
        assertNull(service("google").sendAuth(engine.activity, new HashMap<>(), answer));
        assertEquals("-100002", answer.error.platformErrorCode);
        assertEquals(app.getString(com.elderex.mk.R.string.gsdk_account_gms_and_browser_not_available),
                answer.error.platformErrorMsg);

        answer = new Answer();
        // A logout operation returns null and calls neither callback.
        Map<String, Object> logout = Collections.singletonMap(IThirdAuthorizeService.Param.OperationType, "logout");
        assertNull(service("google").sendAuth(engine.activity, logout, answer));
        assertNull(answer.error);
        assertNull(answer.data);
    }

    @Test
    public void kakaoFailureIs1004() throws Exception {
        Engine engine = new Engine();
        // Activity checking makes kakao fail both through the engine, as extraErrorCode -1004, and
        // through sendAuth, as platformErrorCode -1004 that is not marked as a cancel.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        engine.call("authLoginInterface", "{\"type\":6}");
        assertEquals(-1004, engine.event("authLoginInterfaceResult").getInt("extraErrorCode"));
        Answer answer = new Answer();
        assertNull(service("kakao").sendAuth(engine.activity, null, answer));
        assertEquals("-1004", answer.error.platformErrorCode);
        assertFalse(answer.error.isCancel);
        assertNotNull(answer.error.platformErrorMsg);
    }

    @Test
    public void withoutIdsNothingSignsIn() {
        Engine engine = new Engine();
        // Clearing the static kakao id before init makes isParamsConfigured false and turns
        // sendAuth into a call that returns null and answers nothing.
        AuthConfig.kakaoTalkPlatFormId = "";
        KakaoAuthorizeService kakao = new KakaoAuthorizeService();
        kakao.init(engine.activity);
        assertFalse(kakao.isParamsConfigured());
        Answer answer = new Answer();
        assertNull(kakao.sendAuth(engine.activity, null, answer));
        assertNull(answer.data);
        assertNull(answer.error);
        kakao.onDestroy();
    }

    @Test
    public void defaultsAnswerNotSupported() {
        IThirdAuthorizeService google = service("google");
        // The default answers of the google variant: it counts as a passport platform, has no
        // quick login and no data, and its friends query answers through onFailed with -105999 and
        // "not support".
        assertTrue(google.isPassportPlatform());
        assertFalse(google.isSupportQuickLogin(null));
        assertNull(google.getData());
        // One-slot array so the anonymous callback can hand its result to the asserts; it must be
        // filled before getLoggedInUserFriends returns.
        FriendsInfoResult[] failed = new FriendsInfoResult[1];
        google.getLoggedInUserFriends(false, new ICallback<FriendsInfoResult>() {
            @Override
            public void onSuccess(FriendsInfoResult result) {
            }

            @Override
            public void onFailed(FriendsInfoResult result) {
                failed[0] = result;
            }
        });
        assertEquals(-105999, failed[0].gsdkError.getCode());
        assertEquals("not support", failed[0].gsdkError.getMessage());
    }
}
