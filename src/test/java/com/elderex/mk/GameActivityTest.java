/*
 * Calls GameActivity helpers directly, as the engine would, and checks their effects through
 * Robolectric shadows of the system services. JUnit builds a new instance for every test, so each
 * test gets a fresh Engine whose activity is the one the helpers act on: its window, its started
 * activities and its permission requests. The battery, memory, network and emulator checks read
 * values that the test plants in the shadows first.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.io.File;
import java.net.InetAddress;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The helpers as the engine calls them: on a new GameActivity, with the engine's activity shown. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The engine is declared before game, so its activity already exists when GameActivity is
     * constructed.
     */
    private final Engine engine = new Engine();
    private final GameActivity game = new GameActivity();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void feedbackHelpers() {
        game.showToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());

        game.vibrator(300);
        // The shadow records the last vibration length in milliseconds.
        assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE))
                .getMilliseconds());

        game.copy("code 42");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The default Robolectric window has no display cutout, so the notch height is 0.
        assertEquals(0, game.GetNotchHeight());

        game.SetFullScreenForAndroidP();
        // The helper sets the cutout mode on the engine's activity window, not on game.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                engine.activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void deviceInfoHelpers() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimOperatorName("Carrier");
        assertEquals("Carrier", game.getProvidersName());

        // Total memory is only checked for being positive, because the test does not set it.
        assertTrue(game.getTotalMemory() > 0);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 2147483648L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 2147483648 bytes / 1024 = 2097152, so the available memory is reported in KiB.
        assertEquals(2097152, game.getAvailMemory());

        // int2ip takes the lowest byte first: 0x0F02000A splits into 0A, 00, 02, 0F, which gives
        // 10.0.2.15.
        assertEquals("10.0.2.15", game.int2ip(0x0F02000A));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("10.0.2.16"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals("10.0.2.16", game.getWIFILocalIpAddress(app));
        // Only a non-empty result is asserted; the test does not fix its value.
        assertFalse(game.getGPRSLocalIpAddress().isEmpty());
    }

    @Test
    public void emulatorCheck() {
        // No dialer and no light sensor: an emulator.
        assertTrue(game.IsEmulator());

        // Both a dial handler for a tel: URI and a light sensor are added before expecting false,
        // so this does not test which one alone would be enough.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")), dialer);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        assertFalse(game.IsEmulator());
    }

    @Test
    public void batteryHelpersReadTheStickyIntent() {
        // Level 45 on scale 100 gives 0.45, and temperature 312 is in tenths of a degree, giving
        // 31.2. A FULL status also counts as charging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        assertEquals(0.45f, game.GetBatteryPct(), 1e-6);
        assertEquals(31.2f, game.GetBatteryTemp(), 1e-4);
        assertTrue(game.IsBatteryCharging());

        // The new sticky intent replaces the old one. It carries no temperature, so GetBatteryTemp
        // falls back to -1.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertFalse(game.IsBatteryCharging());
        assertEquals(-1f, game.GetBatteryTemp(), 0);
    }

    @Test
    public void galleryAndStorageHelpers() {
        ShadowActivity activity = shadowOf(engine.activity);
        game.OpenPics();
        // OpenPics starts ACTION_PICK for a result on the engine's activity with request code 120,
        // which any code handling the picked image must match.
        ShadowActivity.IntentForResult pick = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(120, pick.requestCode);

        assertTrue(game.getAndroidDcimPath().endsWith("DCIM"));

        // The last broadcast must carry the file Uri of the saved path, so it is read from the end
        // of the list.
        game.saveImgToGallery("/sdcard/DCIM/shot.png", "shot");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/shot.png")), sent.get(sent.size() - 1).getData());

        game.RequestPermission();
        // RequestPermission asks with request code 1. Storage access stays false until
        // WRITE_EXTERNAL_STORAGE is granted to the application.
        assertEquals(1, activity.getLastRequestedPermission().requestCode);
        assertFalse(game.GetIsStoreAllow());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        assertTrue(game.GetIsStoreAllow());
    }
}
