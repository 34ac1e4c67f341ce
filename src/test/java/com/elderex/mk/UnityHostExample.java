/*
 * Runs a scripted session through the SDK glue under Robolectric. The output listener and the
 * battery broadcast are installed before the activity is set up, so anything sent during start-up
 * is already printed. Each script line then runs on its own: a failure is printed and the run goes
 * on. The main looper is drained after every line, so replies posted by one line appear before the
 * next line's arrow.
 */
package com.elderex.mk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gsdk.impl.account.DEFAULT.AccountService;

/**
 * The example host: does the engine's part. The app starts from the manifest; this builds the
 * engine's activity, then runs the calls file named by -Dcalls (examples/calls.txt by default):
 * a JSON line is a bridge call, "GameActivity method args..." calls a game helper by name, and
 * "wait ms" lets that much time pass. Every return value, reply and event is printed.
 * "<code:target>" in a line is the code last sent to that email or mobile, as the player types it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Group 1 is everything between the colon and the next '>', used as the target whose last code
     * is wanted.
     */
    private static final Pattern SENT_CODE = Pattern.compile("<code:([^>]+)>");

    @Test
    public void run() throws Exception {
        // An empty -Dcalls is treated like a missing one.
        String calls = System.getProperty("calls", "");
        if (calls.isEmpty()) {
            calls = "examples/calls.txt";
        }
        Context app = RuntimeEnvironment.getApplication();
        // The device's battery, which Robolectric does not have.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        UnityPlayer.listener = (gameObject, method, message) ->
                System.out.println("<- " + gameObject + "." + method + " " + message);
        // setup drives the activity through create, start, resume and visible before any line
        // runs.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Constructed directly, not launched; callHelper passes the application context wherever a
        // helper takes a Context.
        GameActivity game = new GameActivity();
        AccountService accounts = (AccountService) ModuleManager.INSTANCE.getService(IAccountService.class);
        for (String line : Files.readAllLines(Paths.get(calls))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // A code is filled in only when its line is reached, so a code sent by an earlier line
            // is the one used.
            line = SENT_CODE.matcher(line).replaceAll(code -> String.valueOf(accounts.sentCode(code.group(1))));
            System.out.println("-> " + line);
            try {
                if (line.startsWith("{")) {
                    String result = GBridgeManager.call(GameApplication.TUNNEL, line);
                    // Calls that return null print nothing here; any answer they give comes
                    // through the listener.
                    if (result != null) {
                        System.out.println("= " + result);
                    }
                } else if (line.startsWith("wait ")) {
                    shadowOf(Looper.getMainLooper()).idleFor(
                            Duration.ofMillis(Long.parseLong(line.substring(5).trim())));
                } else if (line.startsWith("GameActivity ")) {
                    // 13 is the length of "GameActivity ": for example, "GameActivity foo 3 x"
                    // gives name foo and words 3 and x.
                    String[] words = line.substring(13).trim().split("\\s+");
                    callHelper(game, app, words[0], Arrays.copyOfRange(words, 1, words.length));
                } else {
                    System.out.println("?? not a call");
                }
            } catch (Exception e) {
                System.out.println("!! " + e);
            }
            // Runs tasks already due without moving the clock; only wait lines advance time.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void callHelper(GameActivity game, Context app, String name, String[] words)
            throws Exception {
        // Invokes the first public method, inherited ones included, whose name matches and whose
        // count of non-Context parameters equals the word count. getMethods has no set order, so
        // same-name overloads with equal counts are not told apart. For example, a helper taking
        // (Context, int, String) with words 3 and x gets app, 3 and "x".
        for (Method method : GameActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            long given = Arrays.stream(types).filter(t -> t != Context.class).count();
            if (!method.getName().equals(name) || given != words.length) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0, w = 0; i < types.length; i++) {
                if (types[i] == Context.class) {
                    args[i] = app;
                } else if (types[i] == int.class) {
                    // A word that is not a number throws NumberFormatException here, and the
                    // caller's catch prints it; every other non-Context parameter gets the word as
                    // it stands.
                    args[i] = Integer.parseInt(words[w++]);
                } else {
                    args[i] = words[w++];
                }
            }
            Object result = method.invoke(game, args);
            // Void helpers print nothing, while a null return prints "= null".
            if (method.getReturnType() != void.class) {
                System.out.println("= " + result);
            }
            return;
        }
        System.out.println("?? no GameActivity." + name + " with " + words.length + " args");
    }
}
