/*
 * Exercises the requestSDKInit bridge call: its answer on the first run and on later ones, polling
 * while init is in progress, timeouts and failure mapping. SdkModule keeps a static first-init
 * flag that carries over between calls and tests, so each test sets it by reflection before
 * calling. Provider replaces the initial ability provider: the test sets the result that polling
 * reads, or holds the init callback to fail it. The main looper is advanced by hand to drive the
 * polling and the timeouts.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.main.bridge.SdkModule;
import com.bytedance.ttgame.module.main.bridge.common.IInitialAbilityProvider;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    /**
     * setAccessible lets the reflective write reach the static field whatever its access.
     */
    static void firstInit(boolean first) throws Exception {
        Field field = SdkModule.class.getDeclaredField("sIsFirstInit");
        field.setAccessible(true);
        field.set(null, first);
    }

    /**
     * Counts every message whose callbackId equals the call name, so each answer, including a late
     * or repeated one, raises the count.
     */
    static int replies(Engine engine, String callName) {
        int count = 0;
        for (JSONObject message : engine.messages) {
            count += callName.equals(message.optString("callbackId")) ? 1 : 0;
        }
        return count;
    }

    /**
     * Runs the main looper tasks due within the given seconds, moving the clock with them.
     */
    static void advance(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void initAnswersTheStartAndLaterRunsAndTheirFailure() throws Exception {
        Engine engine = new Engine();
        firstInit(true);
        engine.call("requestSDKInit", "{}");
        // With the default provider, the first init answers 0 and success at once.
        assertEquals(0, engine.reply("requestSDKInit").getInt("code"));
        assertEquals("success", engine.reply("requestSDKInit").getString("message"));

        engine.call("requestSDKInit", "{}");
        // A second call answers again, giving two replies.
        assertEquals(2, replies(engine, "requestSDKInit"));
        assertEquals(0, engine.reply("requestSDKInit").getInt("code"));

        // An empty app id makes device registration fail, which maps to -3001 with the reason in
        // the message.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().appId = "";
        engine.call("requestSDKInit", "{}");
        JSONObject reply = engine.reply("requestSDKInit");
        assertEquals(-3001, reply.getInt("code"));
        assertEquals("device register failed: app id is empty", reply.getString("message"));
    }

    /** An init that the test moves on by hand. */
    static final class Provider implements IInitialAbilityProvider {
        /**
         * Starts as still initing, so a poll finds nothing done until the test changes it.
         */
        Pair<Integer, String> result = STATUS_INITING;
        InitCallback pending;

        @Override
        public Pair<Integer, String> getInitResult() {
            return result;
        }

        @Override
        public void initSdk(InitCallback callback) {
            pending = callback;
        }
    }

    @Test
    public void firstInitPollsUntilDoneOrTimeOut() throws Exception {
        Engine engine = new Engine();
        Provider provider = new Provider();
        GBridgeManager.registerModule(new SdkModule(GameApplication.TUNNEL,
                (GameApplication) RuntimeEnvironment.getApplication(), provider));
        firstInit(true);
        engine.call("requestSDKInit", "{}");
        // No answer while the provider reports initing.
        assertNull(engine.reply("requestSDKInit"));
        provider.result = new Pair<>(7, "config refused");
        advance(2);
        // After the result changes, a poll within two seconds answers with that code.
        assertEquals(7, engine.reply("requestSDKInit").getInt("code"));
        advance(60);
        // Polling has stopped: a minute later neither another poll nor the timeout has answered.
        assertEquals(1, replies(engine, "requestSDKInit"));

        firstInit(true);
        provider.result = IInitialAbilityProvider.STATUS_INITING;
        engine.call("requestSDKInit", "{}");
        // No answer after 58 s, but one by 60 s: the timeout answers -2, "sdk init time out", so
        // the limit lies between 58 and 60 seconds.
        advance(58);
        assertEquals(1, replies(engine, "requestSDKInit"));
        advance(2);
        assertEquals(-2, engine.reply("requestSDKInit").getInt("code"));
        assertEquals("sdk init time out", engine.reply("requestSDKInit").getString("message"));
    }

    @Test
    public void laterInitTimesOutOrMapsANullError() throws Exception {
        Engine engine = new Engine();
        Provider provider = new Provider();
        GBridgeManager.registerModule(new SdkModule(GameApplication.TUNNEL,
                (GameApplication) RuntimeEnvironment.getApplication(), provider));
        firstInit(false);
        engine.call("requestSDKInit", "{}");
        // A later init waits on the callback given to initSdk; failing it with null maps to
        // -909999, "gsdkError is null.".
        provider.pending.onFailed(null);
        JSONObject reply = engine.reply("requestSDKInit");
        assertEquals(-909999, reply.getInt("code"));
        assertEquals("gsdkError is null.", reply.getString("message"));
        // The failure answer also cancels the timeout, so a minute later there is still one reply.
        advance(60);
        assertEquals(1, replies(engine, "requestSDKInit"));

        engine.call("requestSDKInit", "{}");
        // A callback never called times out with -2 within 60 s.
        advance(60);
        assertEquals(2, replies(engine, "requestSDKInit"));
        assertEquals(-2, engine.reply("requestSDKInit").getInt("code"));
    }
}
