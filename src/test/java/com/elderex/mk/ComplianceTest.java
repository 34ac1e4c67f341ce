/*
 * Exercises the compliance bridge through Engine calls: the age gate dialog and its stored answer,
 * the cookie switch, the error JSON of CookieErrorManager and RealNameErrorManager, the protocol
 * panels and version checks, and the real-name form. Dialogs are read with
 * ShadowAlertDialog.getLatestAlertDialog and answered by clicking a button and then idling the
 * engine, after which the result is read as an event or a reply. The last test registers its own
 * IRealNameService to see how failures carrying null values are still turned into answers.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.compliance.api.cookie.CookieResult;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;
import com.bytedance.ttgame.module.compliance.api.realname.RealVerifyInfo;
import com.bytedance.ttgame.module.compliance.bridge.CookieErrorManager;
import com.bytedance.ttgame.module.compliance.bridge.realname.utils.RealNameErrorManager;

import gsdk.impl.compliance.DEFAULT.AgeGateService;
import gsdk.impl.compliance.DEFAULT.ProtocolService;
import gsdk.impl.compliance.DEFAULT.RealNameService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ComplianceTest {
    /**
     * JUnit makes a new test instance per method, so each test starts with a fresh engine.
     */
    private final Engine engine = new Engine();

    /**
     * Only the newest dialog is returned, so each click acts on the dialog the call just before it
     * opened.
     */
    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idles the engine after the click so the result can be read as an event or a reply.
     */
    private void click(int button) {
        dialog().getButton(button).performClick();
        engine.idle();
    }

    @Test
    public void ageGateDialogKeepsTheAnswerThatJudgeAndQueryRead() throws Exception {
        // Before any answer the judge call replies with AGE_GATE_NOT_ANSWERED.
        engine.call("complianceJudgeAgeGateInterface", "{}");
        assertEquals(AgeGateService.AGE_GATE_NOT_ANSWERED,
                engine.reply("complianceJudgeAgeGateInterface").getInt("code"));

        engine.call("ageGateInterface", "{}");
        // Declining stores false, and the query returns it as the plain string false rather than
        // JSON.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(engine.event("ageGateResult").getBoolean("result"));
        assertEquals("false", engine.call("queryAgeGateStatusInterface", "{}"));

        engine.call("ageGateInterface", "{}");
        // Accepting reports code 0 and result true, and the judge call then reads the same stored
        // answer.
        click(DialogInterface.BUTTON_POSITIVE);
        JSONObject result = engine.event("ageGateResult");
        assertEquals(0, result.getInt("code"));
        assertTrue(result.getBoolean("result"));
        engine.call("complianceJudgeAgeGateInterface", "{}");
        JSONObject judged = engine.reply("complianceJudgeAgeGateInterface");
        assertEquals(0, judged.getInt("code"));
        assertTrue(judged.getBoolean("result"));

        // modify sets the stored answer directly, and the query reads it back.
        engine.call("modifyAgeGateStatusInterface", "{\"status\":false}");
        assertEquals("false", engine.call("queryAgeGateStatusInterface", "{}"));
    }

    @Test
    public void cookieSwitchKeepsTheStatusItIsGiven() throws Exception {
        // The switch starts false; modify stores true with code 0, and the next query reads it
        // back.
        engine.call("complianceQueryCookieSwitchStatusInterface", "{}");
        assertFalse(engine.reply("complianceQueryCookieSwitchStatusInterface").getBoolean("status"));
        engine.call("complianceModifyCookieSwitchStatusInterface", "{\"status\":true}");
        assertEquals(0, engine.reply("complianceModifyCookieSwitchStatusInterface").getInt("code"));
        engine.call("complianceQueryCookieSwitchStatusInterface", "{}");
        JSONObject reply = engine.reply("complianceQueryCookieSwitchStatusInterface");
        assertEquals(0, reply.getInt("code"));
        assertTrue(reply.getBoolean("status"));
    }

    @Test
    public void errorShapesFallBackToTheirAreasCodes() throws Exception {
        // Null input, or a CookieResult built with null, falls back to -475999 with the given
        // message and empty extras; a GSDKError has all five fields copied through.
        assertShape(CookieErrorManager.convertFailInfoToJson(null, "fail"), -475999, "fail", 0, "", "");
        assertShape(CookieErrorManager.convertFailInfoToJson(new CookieResult(null, true), "fail"),
                -475999, "fail", 0, "", "");
        GSDKError error = new GSDKError(-7, "m", 3, "x", "info");
        assertShape(CookieErrorManager.convertGSDKErrorToJson(error, "fail"), -7, "m", 3, "x", "info");
        // RealNameErrorManager falls back to -105999 with a NullPointerException message, and with
        // an error given, the two-argument form ignores its second argument.
        assertShape(RealNameErrorManager.convertGSDKErrorToJson(null), -105999,
                "A NullPointerException occurred.", 0, "", "");
        assertShape(RealNameErrorManager.convertGSDKErrorToJson(error, "unused"), -7, "m", 3, "x", "info");
        // The string form is empty for null and otherwise joins the five fields in this fixed
        // format.
        assertEquals("", RealNameErrorManager.gsdkErrorToStr(null));
        assertEquals("code=-7,message=m,extraErrorCode=3,extraErrorMessage=x,additionalInfo:info",
                RealNameErrorManager.gsdkErrorToStr(error));
    }

    /**
     * Reads all five keys with JSONObject's getters, so a missing key fails the test with an
     * exception.
     */
    private static void assertShape(JSONObject json, int code, String message, int extraCode,
                                    String extraMessage, String info) throws Exception {
        assertEquals(code, json.getInt("code"));
        assertEquals(message, json.getString("message"));
        assertEquals(extraCode, json.getInt("extraErrorCode"));
        assertEquals(extraMessage, json.getString("extraErrorMessage"));
        assertEquals(info, json.getString("additionalInfo"));
    }

    @Test
    public void protocolPanelsVersionsGuideAddressesAndConsent() throws Exception {
        SdkConfig config = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig();
        engine.call("requestShowPrivacyPolicy", "{}");
        // The privacy panel is a dialog whose view is a WebView loaded with the config's
        // privacyPolicyUrl; confirming it sends requestManagementPanelClosedResult.
        WebView page = (WebView) shadowOf(dialog()).getView();
        assertEquals(config.privacyPolicyUrl, shadowOf(page).getLastLoadedUrl());
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(engine.event("requestManagementPanelClosedResult") != null);

        // Before agreement the version check is true with update type 3; declining the guide
        // leaves the check true, and accepting sets the type to 0.
        assertEquals("true", engine.call("checkProtocolVersion", "{}"));
        assertEquals("3", engine.call("checkProtocolUpdateType", "{}"));
        engine.call("showLicenseUpdateGuide", "{}");
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(engine.event("showLicenseUpdateGuideResult").getBoolean("hasAgree"));
        assertEquals("true", engine.call("checkProtocolVersion", "{}"));
        engine.call("showLicenseUpdateGuide", "{}");
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(engine.event("showLicenseUpdateGuideResult").getBoolean("hasAgree"));
        assertEquals("0", engine.call("checkProtocolUpdateType", "{}"));

        // Raising privacyVersion alone gives type 2, and setUserHasAgreedProtocolsUpdate then
        // makes the version check false.
        config.privacyVersion++;
        assertEquals("2", engine.call("checkProtocolUpdateType", "{}"));
        engine.call("setUserHasAgreedProtocolsUpdate", "{}");
        assertEquals("false", engine.call("checkProtocolVersion", "{}"));

        engine.call("requestProtocolAddress", "{}");
        JSONObject address = engine.reply("requestProtocolAddress");
        assertEquals(0, address.getInt("code"));
        assertEquals(config.userAgreementUrl, address.getString("userAgreementUrl"));
        // An empty privacyPolicyUrl makes the address request fail with -105999.
        config.privacyPolicyUrl = "";
        engine.call("requestProtocolAddress", "{}");
        assertEquals(-105999, engine.reply("requestProtocolAddress").getInt("code"));

        engine.call("setAgreeConsent", "{\"isAgree\":true}");
        // Consent is stored as a boolean under ProtocolService.KEY_CONSENT in the
        // AgeGateService.PREFS preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(AgeGateService.PREFS,
                Context.MODE_PRIVATE).getBoolean(ProtocolService.KEY_CONSENT, false));
    }

    @Test
    public void realNameFormVerifiesAWellFormedIdNumber() throws Exception {
        engine.call("requestIsVerified", "{}");
        assertFalse(engine.reply("requestIsVerified").getBoolean("isVerified"));

        // The two numbers differ only in their last character, and only the one ending in a
        // lowercase x is accepted.
        fillRealNameForm("Li Lei", "110105194912310021");
        assertEquals(RealNameService.PARAM_ERROR, engine.event("requestRealNameResult").getInt("code"));
        fillRealNameForm("Li Lei", "11010519491231002x");
        assertEquals(0, engine.event("requestRealNameResult").getInt("code"));

        engine.call("requestIsVerified", "{}");
        JSONObject reply = engine.reply("requestIsVerified");
        assertEquals(0, reply.getInt("code"));
        assertTrue(reply.getBoolean("isVerified"));
    }

    /**
     * The form's first two children are the name field and the id field, in that order; the
     * positive button submits them.
     */
    private void fillRealNameForm(String name, String id) throws Exception {
        engine.call("requestRealNameAuth", "{}");
        LinearLayout form = (LinearLayout) shadowOf(dialog()).getView();
        ((EditText) form.getChildAt(0)).setText(name);
        ((EditText) form.getChildAt(1)).setText(id);
        click(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void realNameFailureWithoutAnErrorStillAnswers() throws Exception {
        // Replaces the real-name service with one that fails both calls, passing null as the error
        // from verifyWithUI.
        ModuleManager.INSTANCE.registerService(IRealNameService.class, new IRealNameService() {
            @Override
            public void hasVerified(Activity activity, IRealNameCallback<RealVerifyInfo> callback) {
                callback.onFailed(new RealVerifyInfo(false, null));
            }

            @Override
            public void verifyWithUI(Activity activity, IRealNameCallback<GSDKError> callback) {
                callback.onFailed(null);
            }
        });
        engine.call("requestIsVerified", "{}");
        // A failed hasVerified gives -105999, and the null error from verifyWithUI becomes the
        // NullPointerException message of the fallback shape.
        assertEquals(-105999, engine.reply("requestIsVerified").getInt("code"));
        engine.call("requestRealNameAuth", "{}");
        assertEquals("A NullPointerException occurred.",
                engine.event("requestRealNameResult").getString("message"));
    }
}
