/*
 * Exercises the device-state bridge calls for battery, headset, brightness and permissions through
 * Engine, checking both the synchronous return values and the events recorded in Engine.messages.
 * Each test builds its own Engine, then changes the Robolectric device state with sticky
 * broadcasts, shadow grants or AudioManager. It calls idle so main-looper work delivers the events
 * before asserting. The events helper counts recorded messages by event name, which lets a test
 * prove that an unregister call stops any further events.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {
    /**
     * Counts every recorded message whose "event" field equals name, whatever its method.
     * optString yields "" when the key is absent, so replies without an event field never match a
     * non-empty name. GameInfoTest reuses this helper to wait for ping results.
     */
    static int events(Engine engine, String name) {
        int count = 0;
        for (JSONObject message : engine.messages) {
            count += name.equals(message.optString("event")) ? 1 : 0;
        }
        return count;
    }

    /**
     * The broadcast is sticky, so the bridge can read the status without a live receiver, and a
     * receiver registered later gets the last value at once. Level 40 on scale 100 is fixed, so
     * only the charging status varies between calls.
     */
    static void battery(Context app, int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Test
    public void batteryStateAndItsEvents() throws Exception {
        Engine engine = new Engine();
        Application app = RuntimeEnvironment.getApplication();
        battery(app, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("true", engine.call("isCharging", "{}"));
        // The level comes back as float text: level 40 on scale 100 reads "40.0".
        assertEquals("40.0", engine.call("getBatteryLevel", "{}"));
        engine.call("batteryRegisterReceiver", "{}");
        // Registering delivers a result at once from the sticky, still-charging intent, so status
        // is true before any new broadcast.
        assertTrue(engine.event("batteryRegisterResult").getBoolean("status"));
        battery(app, BatteryManager.BATTERY_STATUS_DISCHARGING);
        engine.idle();
        assertFalse(engine.event("batteryRegisterResult").getBoolean("status"));
        // There are two results: one from registering and one from the discharging broadcast.
        assertEquals(2, events(engine, "batteryRegisterResult"));
        // After unregistering, the charging broadcast must add no third result, so the count stays
        // at 2.
        engine.call("batteryUnregisterReciver", "{}");
        battery(app, BatteryManager.BATTERY_STATUS_CHARGING);
        engine.idle();
        assertEquals(2, events(engine, "batteryRegisterResult"));
    }

    @Test
    public void headsetStateAndItsEvents() throws Exception {
        Engine engine = new Engine();
        Application app = RuntimeEnvironment.getApplication();
        engine.call("headsetRegisterReceiver", "{}");
        // The plug broadcast is not sticky, so it only reaches a receiver that is already
        // registered; idle runs its delivery.
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        engine.idle();
        assertTrue(engine.event("headsetRegisterResult").getBoolean("status"));
        engine.call("headsetUnregisterReciver", "{}");
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        engine.idle();
        // The unplug broadcast came after unregistering, so only the earlier plug result was
        // recorded.
        assertEquals(1, events(engine, "headsetRegisterResult"));

        // This call answers through a callback rather than its return value, so the answer is read
        // with reply. It follows the AudioManager wired-headset flag that the test turns on next.
        engine.call("isHeadsetPlugged", "{}");
        assertFalse(engine.reply("isHeadsetPlugged").getBoolean("isPlugged"));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        engine.call("isHeadsetPlugged", "{}");
        assertTrue(engine.reply("isHeadsetPlugged").getBoolean("isPlugged"));
    }

    @Test
    public void brightnessOfScreenAndWindow() throws Exception {
        Engine engine = new Engine();
        engine.call("setScreenBrightness", "{\"brightness\":0.2}");
        // The expected value is written as a step on a 0–255 scale: 0.2 × 255 = 51, so 51/255
        // equals the 0.2 that was set, within 0.001.
        assertEquals(51 / 255f, Float.parseFloat(engine.call("getScreenBrightness", "{}")), 0.001);
        engine.call("setCurrentWindowBrightness", "{\"brightness\":0.7}");
        // Window brightness comes back as the exact text that was set.
        assertEquals("0.7", engine.call("getCurrentWindowBrightness", "{}"));
    }

    @Test
    public void permissionsAskedAndTheirStates() throws Exception {
        Engine engine = new Engine();
        // The permission is granted before asking, so the request finishes without the system
        // dialog, and both events are already recorded when call returns.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        engine.call("requestPermission", "{\"permissions\":[\"android.permission.CAMERA\"]}");
        JSONObject result = engine.event("requestPermissionsResult");
        assertTrue(result.getBoolean("isAllGranted"));
        assertEquals("android.permission.CAMERA", result.getJSONArray("permissions").getString(0));
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED.
        assertEquals(0, result.getJSONArray("grantResults").getInt(0));
        assertFalse(engine.event("privacyResult").getBoolean("isNeedVerify"));

        String[] asked = {"android.permission.RECORD_AUDIO"};
        engine.call("requestPermission", "{\"permissions\":[\"android.permission.RECORD_AUDIO\"]}");
        // For a permission that is not granted, the bridge leaves a fragment tagged
        // "gsdk_permission". The test hands it the answer the system would give: request code 1
        // and -1, which is PackageManager.PERMISSION_DENIED. idle then delivers the resulting
        // events.
        Fragment asking = engine.activity.getFragmentManager().findFragmentByTag("gsdk_permission");
        asking.onRequestPermissionsResult(1, asked, new int[]{-1});
        engine.idle();
        assertFalse(engine.event("requestPermissionsResult").getBoolean("isAllGranted"));
        JSONObject privacy = engine.event("privacyResult");
        // On a denial, privacyResult asks for verification and reports that it failed.
        assertTrue(privacy.getBoolean("isNeedVerify"));
        assertFalse(privacy.getBoolean("verifyResult"));

        // States are keyed by the numeric permission id, and true and false are stored as 1 and 0.
        engine.call("changePermissionState", "{\"permission\":3,\"newState\":true}");
        engine.call("changePermissionState", "{\"permission\":7,\"newState\":false}");
        // getAllPermissionsStates returns a JSON string literal whose content is an object.
        // Wrapping it as the value of "s" lets org.json unquote it, and the inner text is then
        // parsed as the state map.
        JSONObject states = new JSONObject(new JSONObject("{\"s\":" + engine.call("getAllPermissionsStates", "{}") + "}")
                .getString("s"));
        assertEquals(1, states.getInt("3"));
        assertEquals(0, states.getInt("7"));
        // Only the two changed ids appear, so permissions that were never changed get no default
        // entry.
        assertEquals(2, states.length());
    }
}
