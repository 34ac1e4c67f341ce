/*
 * Checks app services as the game reaches them through Engine calls. Deep links arrive from VIEW
 * intents as requestDeepLinkURLResult events, and CD keys and gifts can be redeemed only once.
 * Bulletins are chosen by language and scene, and a location looked up by IP is kept for later
 * reads. Links are sent by starting UnityPlayerActivity with the link and calling engine.idle
 * before reading the event. The first test resets AppServiceModule's private static registered
 * flag by reflection, to see what happens to links that arrive before the module is built.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bytedance.ttgame.module.main.bridge.AppServiceModule;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    /**
     * Each call builds a fresh activity with the link as its ACTION_VIEW data and takes it through
     * setup.
     */
    static void openWith(Engine engine, String link) {
        Robolectric.buildActivity(UnityPlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        engine.idle();
    }

    @Test
    public void deepLinksBeforeAndAfterTheModuleIsBuilt() throws Exception {
        Engine engine = new Engine();
        openWith(engine, "mk://gift/7");
        assertEquals("mk://gift/7", engine.event("requestDeepLinkURLResult").getString("data"));

        // Clears the private static isAppServiceModuleRegisted flag so the next links arrive as if
        // the module were not built; messages are cleared so the earlier event does not count.
        Field registered = AppServiceModule.class.getDeclaredField("isAppServiceModuleRegisted");
        registered.setAccessible(true);
        registered.set(null, false);
        engine.messages.clear();
        openWith(engine, "mk://invite/1");
        openWith(engine, "mk://invite/2");
        // No event is sent while the flag is clear; building AppServiceModule then delivers only
        // the later of the two links, exactly once.
        assertNull(engine.event("requestDeepLinkURLResult"));
        new AppServiceModule(GameApplication.TUNNEL, (GameApplication) RuntimeEnvironment.getApplication());
        assertEquals("mk://invite/2", engine.event("requestDeepLinkURLResult").getString("data"));
        assertEquals(1, DeviceStateTest.events(engine, "requestDeepLinkURLResult"));
    }

    @Test
    public void aTappedLinkOpensTheGame() throws Exception {
        Engine engine = new Engine();
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse("mk://gift/7")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolves the browsable intent through the package manager, so this passes only if some
        // manifest filter claims the mk scheme, and then starts whichever activity that is.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tap, 0);
        Robolectric.buildActivity(Class.forName(handler.activityInfo.name).asSubclass(Activity.class), tap).setup();
        engine.idle();
        assertEquals("mk://gift/7", engine.event("requestDeepLinkURLResult").getString("data"));
    }

    @Test
    public void aRecreatedActivitySendsItsLinkOnce() throws Exception {
        Engine engine = new Engine();
        // Recreating the activity must not send the link from its intent a second time.
        Robolectric.buildActivity(UnityPlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mk://gift/7")))
                .setup().recreate();
        engine.idle();
        assertEquals(1, DeviceStateTest.events(engine, "requestDeepLinkURLResult"));
    }

    @Test
    public void cdKeyAndGiftAreRedeemedOnce() throws Exception {
        Engine engine = new Engine();
        // The same key is sent twice; the second redemption fails with -5002 and names the role in
        // extraErrorMessage.
        String key = "{\"data\":{\"cdKey\":\"MK-2026\",\"role_id\":\"r9\",\"server_id\":\"101\"}}";
        engine.call("requestCDKey", key);
        assertEquals(0, engine.reply("requestCDKey").getInt("code"));
        assertEquals("cdkeyExchange success", engine.reply("requestCDKey").getString("message"));
        engine.call("requestCDKey", key);
        JSONObject reply = engine.reply("requestCDKey");
        assertEquals(-5002, reply.getInt("code"));
        assertEquals("cdkeyExchange failed, error:cd key already used", reply.getString("message"));
        assertEquals("by role r9", reply.getString("extraErrorMessage"));

        // The reply echoes the process id and forms the reward id from the activity and process
        // ids, a1-p2; a second exchange of the same gift fails.
        String gift = "{\"data\":{\"activity_id\":\"a1\",\"process_id\":\"p2\",\"role_id\":\"r9\"}}";
        engine.call("requestGiftExchange", gift);
        reply = engine.reply("requestGiftExchange");
        assertEquals(0, reply.getInt("code"));
        assertEquals("p2", reply.getJSONObject("process").getString("processId"));
        assertEquals("a1-p2", reply.getJSONArray("rewards").getJSONObject(0).getString("rewardId"));
        engine.call("requestGiftExchange", gift);
        assertEquals("giftExchange failed, error:gift already exchanged",
                engine.reply("requestGiftExchange").getString("message"));
    }

    @Test
    public void bulletinsOfTheRequestedLanguageAndScene() throws Exception {
        Engine engine = new Engine();
        engine.call("requestBulletins", "{\"data\":{\"language\":\"en\",\"scene\":1,\"serverId\":\"101\"}}");
        JSONObject reply = engine.reply("requestBulletins");
        assertEquals(0, reply.getInt("code"));
        JSONObject bulletin = reply.getJSONObject("bulletin");
        assertEquals("101", bulletin.getString("serverId"));
        assertEquals(1, bulletin.getJSONArray("list").length());
        assertEquals("Maintenance", bulletin.getJSONArray("list").getJSONObject(0).getString("title"));
        // Without a language the bulletin request fails with -6001.
        engine.call("requestBulletins", "{\"data\":{\"scene\":1}}");
        assertEquals(-6001, engine.reply("requestBulletins").getInt("code"));
    }

    @Test
    public void locationByIpIsKeptForLater() throws Exception {
        Engine engine = new Engine();
        // Before any IP lookup, requestGetLocation returns the JSON of an empty string.
        assertEquals("\"\"", engine.call("requestGetLocation", "{}"));
        engine.call("requestSetLanguage", "{\"language\":\"pt-BR\"}");
        engine.call("requestGetLocationByIp", "{}");
        assertEquals("BR", engine.reply("requestGetLocationByIp").getString("countryCode"));
        // The return value is a JSON string literal that holds the location JSON, so it is wrapped
        // in an object to unquote it and then parsed again.
        JSONObject cached = new JSONObject(new JSONObject("{\"l\":" + engine.call("requestGetLocation", "{}") + "}")
                .getString("l"));
        assertEquals("Brazil", cached.getString("country"));

        // pt-BR gave country code BR, but a bare pt makes the lookup fail with -7001.
        engine.call("requestSetLanguage", "{\"language\":\"pt\"}");
        engine.call("requestGetLocationByIp", "{}");
        assertEquals(-7001, engine.reply("requestGetLocationByIp").getInt("code"));
    }
}
