/*
 * Calls SdkModule through the Engine bridge and checks the answers: device and install ids, app
 * and channel info and their setters, analytics events, user log upload, environment checks, debug
 * switches and cloud info. Text from synchronous calls comes back JSON-quoted, so quoted builds
 * the expected form, while asynchronous answers are read back through engine.event or
 * engine.reply. The event test reads the RocketApiService analytics server's list in call order,
 * and the cloud info test ties its device id to requestDeviceId.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.Rocket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import gsdk.impl.main.DEFAULT.RocketApiService;

@RunWith(RobolectricTestRunner.class)
public class SdkModuleTest {
    static String quoted(String text) {
        // JSONObject.quote wraps the text in double quotes and escapes it, so p-42 becomes "p-42",
        // the form the string calls return.
        return JSONObject.quote(text);
    }

    @Test
    public void deviceIdsComeFromRegistration() throws Exception {
        Engine engine = new Engine();
        // With timeout 0 the result still arrives as fetchDeviceInfoResultEvent with code 0 and a
        // non-empty device ID.
        engine.call("fetchDeviceInfo", "{\"timeout\":0}");
        JSONObject fetched = engine.event("fetchDeviceInfoResultEvent");
        assertEquals(0, fetched.getInt("code"));
        String did = fetched.getString("deviceID");
        assertFalse(did.isEmpty());
        // The synchronous device and install id calls return the same values as the event.
        assertEquals(quoted(did), engine.call("requestDeviceId", "{}"));
        assertEquals(quoted(fetched.getString("installID")), engine.call("requestInstallId", "{}"));
        assertEquals(did, engine.event("deviceInfoUpdateEvent").getString("deviceID"));
        // The client DID is non-empty and stays the same across calls.
        String clientDid = engine.call("getClientDID", "{}");
        assertNotEquals(quoted(""), clientDid);
        assertEquals(clientDid, engine.call("getClientDID", "{}"));
        // No open id has been set, so the answer is an empty quoted string.
        assertEquals(quoted(""), engine.call("requestSdkOpenId", "{}"));
        engine.call("setPlayerDeviceId", "{\"playerDeviceId\":\"p-42\"}");
        assertEquals(quoted("p-42"), engine.call("getPlayerDeviceId", "{}"));
    }

    @Test
    public void appInfoAndItsSetters() throws Exception {
        Engine engine = new Engine();
        // The expected values come from the configuration the test environment loads.
        assertEquals(quoted("6001"), engine.call("requestAppId", "{}"));
        assertEquals(quoted("gp"), engine.call("getChannel", "{}"));
        assertEquals(quoted("bsdkintl"), engine.call("getChannelOp", "{}"));
        assertEquals(quoted("bsdkintl"), engine.call("getPayChannelOp", "{}"));
        assertEquals(quoted("3.18.0"), engine.call("getGSDKVersion", "{}"));
        // The launch time is unquoted epoch milliseconds, so it parses as a long and must lie
        // between 0 and now.
        long launched = Long.parseLong(engine.call("getLaunchTimeStamp", "{}"));
        assertTrue(launched > 0 && launched <= System.currentTimeMillis());

        // An empty dictionary is accepted, and a channel key in the next one replaces what
        // getChannel answers.
        engine.call("setConfigurationDictionary", "{\"config\":{}}");
        engine.call("setConfigurationDictionary", "{\"config\":{\"channel\":\"store2\"}}");
        assertEquals(quoted("store2"), engine.call("getChannel", "{}"));
        // Setting the language changes the application's resource configuration, whose first
        // locale then reads ja.
        engine.call("requestSetLanguage", "{\"language\":\"ja\"}");
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("ja", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void eventsReachTheAnalyticsServer() throws Exception {
        Engine engine = new Engine();
        // The patch version set first is attached to later tracked events as patch_version.
        engine.call("setGMPatchVersion", "{\"version\":\"1.0.3\"}");
        engine.call("requestTrackEvent", "{\"eventName\":\"level_up\",\"eventParams\":{\"level\":5}}");
        engine.call("requestTrackSDKEvent", "{\"eventName\":\"sdk_open\",\"eventParams\":{}}");
        engine.call("requestGMLogEvent", "{\"data\":{\"event\":\"fps\",\"metric\":{\"fps\":58}}}");
        engine.call("requestSdkMonitorEvent", "{\"data\":{\"event\":\"pay\",\"category\":{\"ok\":1}}}");
        engine.call("requestLaunchEvent", "{}");
        RocketApiService api = (RocketApiService) Rocket.getInstance().getComponent(IRocketApi.class);
        // Five calls give five events in call order: track, SDK track, log, monitor and launch.
        // Indexes 2 and 3 keep their nested data under params, and index 4 has type launch.
        assertEquals(5, api.appLogServer.events.size());
        JSONObject first = api.appLogServer.events.get(0);
        assertEquals("level_up", first.getString("event"));
        assertEquals(5, first.getJSONObject("params").getInt("level"));
        assertEquals("1.0.3", first.getString("patch_version"));
        assertEquals(58, api.appLogServer.events.get(2).getJSONObject("params")
                .getJSONObject("metric").getInt("fps"));
        assertEquals(1, api.appLogServer.events.get(3).getJSONObject("params")
                .getJSONObject("category").getInt("ok"));
        assertEquals("launch", api.appLogServer.events.get(4).getString("type"));
    }

    @Test
    public void userLogReportUploadsTheLogFilesOfItsTime() throws Exception {
        Engine engine = new Engine();
        // An error log written just before falls inside the window of now plus or minus 60 s,
        // which gives one uploaded file.
        ModuleManager.INSTANCE.getService(IGLogService.class)
                .e("gsdk_account", new GLogPathData.Builder("login").setCurrentLogic("no token").build());
        long now = System.currentTimeMillis();
        engine.call("reportALogByUsers", "{\"data\":{\"startTime\":" + (now - 60000) + ",\"endTime\":"
                + (now + 60000) + ",\"scene\":\"feedback\"}}");
        JSONObject reported = engine.event("onReportALogByUsersEvent");
        assertTrue(reported.getBoolean("isSuccess"));
        assertEquals(1, reported.getInt("fileCount"));

        // A window from 1 to 2 ms after the epoch covers no log, so isSuccess is false.
        engine.call("reportALogByUsers", "{\"data\":{\"startTime\":1,\"endTime\":2}}");
        assertFalse(engine.event("onReportALogByUsersEvent").getBoolean("isSuccess"));
    }

    @Test
    public void environmentChecks() throws Exception {
        Engine engine = new Engine();
        engine.call("requestIsEmulator", "{}");
        // The default test build does not read as an emulator.
        assertFalse(engine.reply("requestIsEmulator").getBoolean("isEmulator"));
        // After this fingerprint is set through ShadowBuild, the check reports an emulator with
        // brand "Android Emulator".
        ShadowBuild.setFingerprint("generic/sdk_gphone64_x86_64/emu64x:15/AE3A/1:userdebug/dev-keys");
        engine.call("requestIsEmulator", "{}");
        assertTrue(engine.reply("requestIsEmulator").getBoolean("isEmulator"));
        assertEquals("Android Emulator", engine.reply("requestIsEmulator").getString("emulatorBrand"));
        // Screen anomaly, PC environment and net state answer unquoted: 0, false and 1.
        assertEquals("0", engine.call("getScreenIsAnomalous", "{}"));
        assertEquals("false", engine.call("isPCAndroidGameEnv", "{}"));
        assertEquals("1", engine.call("requestCurrentNetState", "{}"));
    }

    @Test
    public void debugSwitchesAndCloudRecords() throws Exception {
        Engine engine = new Engine();
        engine.call("setDebug", "{\"enable\":true}");
        engine.call("setBOEEnable", "{\"enable\":true,\"boeHeader\":\"boe_x\"}");
        engine.call("setSandboxEnable", "{\"enable\":true}");
        // Each switch reads back "true" through its SdkIs call; RN debug stays false until its own
        // setter runs.
        assertEquals("true", engine.call("SdkIsDebugEnable", "{}"));
        assertEquals("true", engine.call("SdkIsBOEEnable", "{}"));
        assertEquals("true", engine.call("SdkIsSandboxEnable", "{}"));
        assertEquals("false", engine.call("SdkIsRNDebugEnable", "{}"));
        engine.call("setRNDebugEnable", "{\"enable\":true}");
        assertEquals("true", engine.call("SdkIsRNDebugEnable", "{}"));

        // requestDeviceId answers a JSON string literal, and wrapping it as a value in an object
        // unquotes it.
        String did = new JSONObject("{\"d\":" + engine.call("requestDeviceId", "{}") + "}").getString("d");
        // Both cloud info calls answer JSON whose requestCloudInfo holds that same device id and
        // app id 6001.
        for (String callName : new String[]{"requestCloudInfoFromLuffy", "requestCloudInfoFromDB"}) {
            JSONObject info = new JSONObject(engine.call(callName, "{}")).getJSONObject("requestCloudInfo");
            assertEquals(did, info.getString("deviceId"));
            assertEquals("6001", info.getString("appId"));
        }
    }
}
