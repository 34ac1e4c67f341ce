/*
 * Tests packet-text storage, the frame-capture check, the UID call and the link and conversion
 * events of AppsFlyerModule. The Engine field is built for each test, and its activity launch
 * already produces a conversion-data event. The open helper starts another UnityPlayerActivity
 * with a VIEW intent, which is how deep links reach the module. The last test uses reflection to
 * reset the module's registered flag, so data waits until a new module is built.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.appsflyer.bridge.AppsFlyerModule;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameProtectAppsFlyerTest {
    private final Engine engine = new Engine();

    @Test
    public void packetTextIsKeptAndReadBackInBase64() throws Exception {
        // Base64.DEFAULT ends the text with a newline, and readPacketText must return exactly this
        // text, newline included.
        String text = Base64.encodeToString("hello".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        JSONObject written = new JSONObject(engine.call("writePacketText",
                new JSONObject().put("data", text).toString()));
        assertEquals(0, written.getInt("code"));
        // readPacketText returns a JSON string literal, hence the quote.
        assertEquals(JSONObject.quote(text), engine.call("readPacketText", "{}"));

        // Empty data gives -1001. Text that is not Base64 makes the call return null, and the
        // stored text stays unchanged.
        assertEquals(-1001, new JSONObject(engine.call("writePacketText", "{\"data\":\"\"}")).getInt("code"));
        assertNull(engine.call("writePacketText", "{\"data\":\"#not base64#\"}"));
        assertEquals(JSONObject.quote(text), engine.call("readPacketText", "{}"));
    }

    @Test
    public void frameCaptureCheckNeedsTheUserInfo() throws Exception {
        engine.call("isFrameCapture", "{}");
        JSONObject failed = engine.reply("isFrameCapture");
        // Before setUserInfo, the check fails with -232102.
        assertEquals(-232102, failed.getInt("code"));
        assertEquals("user info is not set", failed.getString("errorMsg"));

        engine.call("setUserInfo", "{\"userType\":1,\"roleId\":\"r7\",\"serverId\":\"s2\"}");
        engine.call("setPriority", "{\"data\":3}");
        engine.call("isFrameCapture", "{}");
        JSONObject checked = engine.reply("isFrameCapture");
        assertEquals(0, checked.getInt("code"));
        assertFalse(checked.getBoolean("result"));
        // The detail starts with "user <userType>/<roleId>@<serverId>, priority <data>", taken
        // from the two calls above.
        assertTrue(checked.getString("detail").startsWith("user 1/r7@s2, priority 3"));
        // A negative timeout still gives code 0.
        engine.call("isFrameCaptureWithTimeout", "{\"timeout\":-5}");
        assertEquals(0, engine.reply("isFrameCaptureWithTimeout").getInt("code"));
    }

    @Test
    public void appsFlyerUidIsMadeOncePerInstall() throws Exception {
        String uid = engine.call("getAppsFlyerUID", "{}");
        // The UID is a JSON string of two digit groups joined by '-', and a second call must
        // return the same value.
        assertTrue(uid, uid.matches("\"\\d+-\\d+\""));
        assertEquals(uid, engine.call("getAppsFlyerUID", "{}"));
    }

    private static void open(String link) {
        Robolectric.buildActivity(UnityPlayerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    @Test
    public void deepLinksAndConversionDataReachTheEngine() throws Exception {
        // This event came from the Engine field's activity launch, so no call is needed before
        // reading it.
        JSONObject conversion = engine.event(AppsFlyerModule.REQUEST_APPSFLYER_CONVERSION_DATA_RESULT);
        assertEquals(0, conversion.getInt("code"));
        assertTrue(conversion.getJSONObject("data").getBoolean("is_first_launch"));

        open("mk://open?deep_link_value=shop");
        JSONObject link = engine.event(AppsFlyerModule.REQUEST_APPSFLYER_DATA_RESULT).getJSONObject("data");
        assertEquals("mk://open?deep_link_value=shop", link.getString("link"));
        assertEquals("shop", link.getString("deep_link_value"));
        // A link with a scheme the app does not handle produces the data-error event with code -1
        // instead of a data result.
        open("mailto:someone@example.com");
        assertEquals(-1, engine.event(AppsFlyerModule.REQUEST_APPSFLYER_DATA_ERROR).getInt("code"));

        // The SDK config is a shared service object. With an empty dev key, asking for the data
        // again makes the conversion result code -1.
        ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().appsFlyerDevKey = "";
        AppsFlyerModule.setAFDataCallback();
        engine.idle();
        assertEquals(-1, engine.event(AppsFlyerModule.REQUEST_APPSFLYER_CONVERSION_DATA_RESULT).getInt("code"));
    }

    @Test
    public void dataThatArrivesBeforeTheModuleIsSentWhenItIsBuilt() throws Exception {
        // The private static flag is cleared, so the module counts as not registered and the link
        // data below is held rather than sent.
        Field registered = AppsFlyerModule.class.getDeclaredField("isAppsFlyerModuleRegisted");
        registered.setAccessible(true);
        registered.set(null, false);
        open("mk://open?deep_link_value=early");
        AppsFlyerModule.setAFDataCallback();
        engine.idle();
        // Nothing is sent while the module is unregistered.
        assertNull(engine.event(AppsFlyerModule.REQUEST_APPSFLYER_DATA_RESULT));

        // Constructing the module sends the held link and conversion data. This conversion data
        // reports is_first_launch false.
        new AppsFlyerModule(GameApplication.TUNNEL, (GameApplication) RuntimeEnvironment.getApplication());
        assertEquals("early", engine.event(AppsFlyerModule.REQUEST_APPSFLYER_DATA_RESULT)
                .getJSONObject("data").getString("deep_link_value"));
        JSONObject data = engine.event(AppsFlyerModule.REQUEST_APPSFLYER_CONVERSION_DATA_RESULT).getJSONObject("data");
        assertFalse(data.getBoolean("is_first_launch"));
    }
}
