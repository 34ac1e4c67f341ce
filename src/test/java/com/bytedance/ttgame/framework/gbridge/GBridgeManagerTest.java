/*
 * Robolectric tests that drive GBridgeManager through Engine calls on a Probe module. Each test
 * makes a new Engine and registers a Probe. The tests check what call() returns for sync methods,
 * what reply() and event() hold after an async method, and that a throwing method, an unknown call
 * name or a body that is not JSON each give null.
 */
package com.bytedance.ttgame.framework.gbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.elderex.mk.Engine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GBridgeManagerTest {
    /** A module with one parameter of each declared type the modules use. */
    public static class Probe implements IBridgeModule {
        @GBridgeMethod(callName = "probeSync", sync = true)
        public String describe(@GBridgeParam("s") String s, @GBridgeParam("i") int i,
                               @GBridgeParam("l") long l, @GBridgeParam("d") double d,
                               @GBridgeParam("b") boolean b, @GBridgeParam("o") JSONObject o,
                               @GBridgeParam("list") List<String> list) {
            // Joins every converted value with "|" so that one string shows each parameter's
            // conversion in order.
            return s + "|" + i + "|" + l + "|" + d + "|" + b + "|" + o + "|" + list;
        }

        @GBridgeMethod(callName = "probeFlag", sync = true)
        public boolean flag(@GBridgeParam("b") boolean b) {
            // Negates its input so the result shows that the method's return value is passed back,
            // not the input echoed.
            return !b;
        }

        @GBridgeMethod(callName = "probeAsync")
        public void reply(@GBridgeParam GBridgeContext context, @GBridgeParam("n") int n) {
            Map<String, Object> result = new HashMap<>();
            result.put("n", n + 1);
            context.callBackResult(result);
            // Sent after the reply on this module's tunnel; the test reads it back by its event
            // name.
            GBridgeManager.sendEvent(getBridgeTunnel(), "probeEvent", new JSONObject());
        }

        @GBridgeMethod(callName = "probeThrows", sync = true)
        public String fail() {
            throw new IllegalStateException("broken");
        }

        @Override
        public String getBridgeTunnel() {
            return "tunnel_unity";
        }
    }

    @Test
    public void paramsAreConvertedByDeclaredType() throws Exception {
        Engine engine = new Engine();
        GBridgeManager.registerModule(new Probe());
        // The result comes back as a JSON string, hence the outer quotes and the escaped inner
        // quotes; 9000000000 is beyond the int range, so it passes only if l is read as a long.
        assertEquals("\"a|3|9000000000|1.5|true|{\\\"k\\\":1}|[x, y]\"", engine.call("probeSync",
                "{\"s\":\"a\",\"i\":3,\"l\":9000000000,\"d\":1.5,\"b\":true,\"o\":{\"k\":1},"
                        + "\"list\":[\"x\",\"y\"]}"));
        // Missing keys give null, 0, false and an empty JSONObject.
        assertEquals("\"null|0|0|0.0|false|{}|null\"", engine.call("probeSync", "{}"));
        assertEquals("false", engine.call("probeFlag", "{\"b\":true}"));
    }

    @Test
    public void asyncCallsAnswerThroughTheContextAndEvents() throws Exception {
        Engine engine = new Engine();
        GBridgeManager.registerModule(new Probe());
        // An async call returns nothing at once; the answer arrives through the context as 4 + 1 =
        // 5.
        assertNull(engine.call("probeAsync", "{\"n\":4}"));
        assertEquals(5, engine.reply("probeAsync").getInt("n"));
        assertEquals("{}", engine.event("probeEvent").toString());
    }

    @Test
    public void failuresAndUnknownCallsReturnNothing() throws Exception {
        Engine engine = new Engine();
        GBridgeManager.registerModule(new Probe());
        assertNull(engine.call("probeThrows", "{}"));
        assertNull(engine.call("noSuchCall", "{}"));
        // Calls the manager directly on the Probe's tunnel with a body that is not JSON.
        assertNull(GBridgeManager.call("tunnel_unity", "not json"));
    }
}
