/*
 * Tests the two checks ModuleApiMonitor makes through its enter callbacks. A proxy entry into a
 * method, or an interface, marked InternalApi throws DontCallThisException carrying the
 * annotation's text. A plain entry blocks until the boot task named by the implementation's
 * BootTaskType has run, except for methods marked BootTaskMethodExclude. The boot test shares
 * BootManager state across its two runTask calls. Latches released from background threads let it
 * see whether an entry waited, and whether it waited a second time.
 */
package com.bytedance.ttgame.module.apimonitor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.library.api_common.exceptions.DontCallThisException;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.boot_manager.BootTaskType;
import com.bytedance.ttgame.library.boot_manager_api.BootTaskMethodExclude;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleApiMonitorTest {
    /**
     * Mixes an unmarked method, one marked InternalApi at method level and one excluded from the
     * boot wait, so each case is picked by method name alone.
     */
    public interface Api extends IModuleApi {
        void open();

        @InternalApi("SDK modules only")
        void internal();

        @BootTaskMethodExclude
        void early();
    }

    /**
     * Marked at type level, so even the unmarked open is refused; for this case the test expects
     * the message to name the method rather than start with the annotation text.
     */
    @InternalApi("whole service")
    public interface InternalOnly extends IModuleApi {
        void open();
    }

    /**
     * The helpers pass this class's name as the implementation, and its BootTaskType value matches
     * the task name the boot test runs.
     */
    @BootTaskType("test_boot")
    public static class BootImpl {
    }

    private static void proxyEnter(ModuleApiMonitor monitor, Class<?> api, String method) {
        monitor.onProxyApiEnter("test:impl:monitor", api.getName(), BootImpl.class.getName(), method,
                new String[0], "void");
    }

    private static void enter(ModuleApiMonitor monitor, String method) {
        monitor.onApiEnter("test:impl:monitor", Api.class.getName(), BootImpl.class.getName(), method,
                new String[0], "void");
    }

    @Test
    public void internalApiIsRefusedFromOutside() {
        ModuleApiMonitor monitor = new ModuleApiMonitor();
        proxyEnter(monitor, Api.class, "open");
        // An exit for the internal method is sent with no matching entry, and it must not throw
        // for the test to go on.
        monitor.onProxyApiExit("test:impl:monitor", Api.class.getName(), BootImpl.class.getName(), "internal",
                new String[0], "void");
        try {
            proxyEnter(monitor, Api.class, "internal");
            fail();
        } catch (DontCallThisException e) {
            assertTrue(e.getMessage().startsWith("SDK modules only"));
        }
        try {
            proxyEnter(monitor, InternalOnly.class, "open");
            fail();
        } catch (DontCallThisException e) {
            assertTrue(e.getMessage().contains("method: open"));
        }
    }

    @Test
    public void bootTasksAreAwaitedOnceExceptForExcludedMethods() {
        AtomicBoolean booted = new AtomicBoolean();
        CountDownLatch release = new CountDownLatch(1);
        BootManager.getInstance().runTask("test_boot", () -> {
            awaitQuietly(release);
            booted.set(true);
        });
        ModuleApiMonitor monitor = new ModuleApiMonitor();
        // early is excluded, so this returns while the task is still blocked on release and booted
        // stays false.
        enter(monitor, "early");
        assertFalse(booted.get());

        // The release comes 200 ms later from another thread; entering open must block until the
        // task finishes, so booted is true on return.
        releaseLater(release, 200);
        enter(monitor, "open");
        assertTrue(booted.get());

        AtomicBoolean bootedAgain = new AtomicBoolean();
        CountDownLatch again = new CountDownLatch(1);
        // A second task under the same name is held for up to ten seconds, yet this entry must
        // return at once with bootedAgain still false, because the monitor waits only once.
        BootManager.getInstance().runTask("test_boot", () -> {
            awaitQuietly(again);
            bootedAgain.set(true);
        });
        releaseLater(again, 10_000);
        enter(monitor, "open");
        assertFalse(bootedAgain.get());
        // Releases the second task so its thread is not left blocked once the test ends.
        again.countDown();
    }

    /**
     * Counts the latch down after the delay; an interrupt cuts the sleep short but still releases.
     */
    private static void releaseLater(CountDownLatch latch, long millis) {
        new Thread(() -> {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            latch.countDown();
        }).start();
    }

    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
