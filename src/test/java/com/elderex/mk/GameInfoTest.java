/*
 * Tests the game-info bridge calls: zone lists, role lists, combined server-and-role lists, the
 * service failure path and server pings. Each group of call variants runs in a loop with the same
 * params and expectations, so all variants must agree. Game version "1.0.0" yields two zones,
 * while "9.9" yields code -4001. Roles come from the last setGameInfo, and clearing the
 * "gsdk_main" preferences makes role calls answer -4002.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameInfoTest {
    private static final String[] ZONE_CALLS = {"requestZoneList", "requestZoneListWithExtraInfo",
            "requestZoneListWithTimeout", "requestZoneListWithTimeoutAndExtraInfo"};
    private static final String[] BOTH_CALLS = {"requestServerAndRole", "requestServerAndRoleWithExtraInfo",
            "requestServerAndRoleWithTimeout", "requestServerAndRoleWithTimeoutAndExtraInfo"};
    /**
     * One param object carries the version, timeout and extra info, so it serves every variant in
     * both arrays.
     */
    private static final String VERSION = "{\"gameVersion\":\"1.0.0\",\"timeout\":3,\"extraInfo\":\"x\"}";
    private static final String ROLE = "{\"gameInfo\":{\"roleId\":\"r9\",\"roleName\":\"Mira\",\"roleLevel\":12,"
            + "\"serverId\":101,\"serverName\":\"Asia 1\"}}";

    @Test
    public void zoneListsFromTheServerData() throws Exception {
        Engine engine = new Engine();
        for (String callName : ZONE_CALLS) {
            engine.call(callName, VERSION);
            JSONObject reply = engine.reply(callName);
            // The call name is the assertion message, so a failure names the variant that broke.
            assertEquals(callName, 0, reply.getInt("code"));
            JSONArray zones = reply.getJSONArray("zoneList");
            assertEquals(2, zones.length());
            assertEquals("Asia 1", zones.getJSONObject(0).getJSONArray("servers").getJSONObject(0)
                    .getString("serverName"));
            // An unknown game version must answer -4001 for every variant.
            engine.call(callName, "{\"gameVersion\":\"9.9\"}");
            assertEquals(callName, -4001, engine.reply(callName).getInt("code"));
        }
    }

    @Test
    public void rolesAreThoseTheGameReported() throws Exception {
        Engine engine = new Engine();
        // Role lists echo this stored role, including roleLevel as a number.
        engine.call("setGameInfo", ROLE);
        for (String callName : new String[]{"requestRoleList", "requestRoleListWithTimeout"}) {
            engine.call(callName, "{\"timeout\":3}");
            JSONObject role = engine.reply(callName).getJSONArray("roleList").getJSONObject(0);
            assertEquals("Mira", role.getString("roleName"));
            assertEquals(12, role.getInt("roleLevel"));
        }
        for (String callName : BOTH_CALLS) {
            engine.call(callName, VERSION);
            JSONObject both = engine.reply(callName).getJSONObject("serverAndRole");
            assertEquals(callName, 2, both.getJSONArray("zoneList").length());
            assertEquals("r9", both.getJSONArray("roleList").getJSONObject(0).getString("roleId"));
            engine.call(callName, "{\"gameVersion\":\"9.9\"}");
            assertEquals(callName, -4001, engine.reply(callName).getInt("code"));
        }
        // Clearing these preferences turns every following role call into -4002 "device not
        // registered", so they hold the state role queries depend on.
        RuntimeEnvironment.getApplication().getSharedPreferences("gsdk_main", 0).edit().clear().commit();
        engine.call("requestRoleList", "{}");
        assertEquals(-4002, engine.reply("requestRoleList").getInt("code"));
        assertEquals("device not registered", engine.reply("requestRoleList").getString("message"));
    }

    @Test
    public void aFailureWithoutErrorIsCodeMinus139999() throws Exception {
        Engine engine = new Engine();
        // This replaces the game-info service in ModuleManager with a proxy that fails every
        // request with a null error. It finds the callback at args[0] for one-argument methods and
        // at args[1] otherwise, and returns null.
        ModuleManager.INSTANCE.registerService(IGameInfoService.class, (IGameInfoService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IGameInfoService.class}, (proxy, method, args) -> {
                    ((IGameInfoService.GetGameInfoCallback<?>) args[args.length == 1 ? 0 : 1]).onFail(null);
                    return null;
                }));
        for (String callName : new String[]{"requestZoneList", "requestRoleList", "requestServerAndRole"}) {
            engine.call(callName, VERSION);
            JSONObject reply = engine.reply(callName);
            // A null error maps to code -139999, the message "GameInfoError = null" and no
            // extraErrorCode, for zones, roles and both.
            assertEquals(-139999, reply.getInt("code"));
            assertEquals("GameInfoError = null", reply.getString("message"));
            assertFalse(reply.has("extraErrorCode"));
        }
    }

    @Test
    public void pingTellsEachServerThenFinishes() throws Exception {
        Engine engine = new Engine();
        // Binding an ephemeral port and closing it gives a port where connections are refused,
        // while the second socket stays open for the whole loop.
        ServerSocket closed = new ServerSocket(0, 5, InetAddress.getByName("localhost"));
        closed.close();
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("localhost"))) {
            // "servers" is passed as JSON text, not as an array.
            String servers = "[{\"serverId\":1,\"pingAddr\":\"localhost\",\"port\":" + server.getLocalPort()
                    + "},{\"serverId\":2,\"pingAddr\":\"localhost\",\"port\":" + closed.getLocalPort() + "}]";
            for (String callName : new String[]{"requestPing", "requestPingWithTimeout"}) {
                // Clearing the messages first makes messages.get(0) the first message of this
                // variant's call.
                engine.messages.clear();
                engine.call(callName, new JSONObject().put("servers", servers).put("timeout", 2).toString());
                // Pings finish off the main thread, so this polls up to 500 × 10 ms, about 5 s,
                // idling each time until two results arrive.
                for (int i = 0; i < 500 && DeviceStateTest.events(engine, "requestPingResult") < 2; i++) {
                    Thread.sleep(10);
                    engine.idle();
                }
                // Results come in server order: the open port gives code 0, a delay of at least 0
                // and finish false.
                JSONObject first = engine.messages.get(0).getJSONObject("data");
                assertEquals(0, first.getInt("code"));
                assertTrue(first.getJSONObject("server").getLong("delay") >= 0);
                assertFalse(first.getBoolean("finish"));
                JSONObject last = engine.event("requestPingResult");
                // The refused port gives code -1, and its result is the last one, with finish
                // true.
                assertEquals(-1, last.getInt("code"));
                assertEquals(2, last.getJSONObject("server").getInt("serverId"));
                assertTrue(last.getBoolean("finish"));
            }
        }
    }
}
