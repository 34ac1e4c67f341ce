/*
 * A singleton that keeps the latest latch for each type name: runTask replaces the type's latch
 * and runs the task on a daemon cached pool, and waitTasks awaits each named latch in turn. A task
 * has to be started with runTask before waitTasks can block on it.
 */
package com.bytedance.ttgame.library.boot_manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the start's boot tasks in the background, each under a type name, and lets an API wait for
 * the tasks of the types it needs.
 */
public final class BootManager {
    private static final BootManager INSTANCE = new BootManager();

    private final Map<String, CountDownLatch> running = new ConcurrentHashMap<>();
    /**
     * Daemon threads named boot-task do not keep the process alive, and the cached pool gives each
     * concurrent task a thread.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "boot-task");
        thread.setDaemon(true);
        return thread;
    });

    private BootManager() {
    }

    public static BootManager getInstance() {
        return INSTANCE;
    }

    /** Runs a boot task of this type in the background; waitTasks waits for the last one. */
    public void runTask(String type, Runnable task) {
        CountDownLatch done = new CountDownLatch(1);
        running.put(type, done);
        executor.execute(() -> {
            try {
                task.run();
            } finally {
                done.countDown();
            }
        });
    }

    /** Blocks until the boot tasks of the given types have finished; types never run don't wait. */
    public void waitTasks(BootTaskType bootInfo) {
        for (String type : bootInfo.value()) {
            CountDownLatch done = running.get(type);
            if (done == null) {
                continue;
            }
            try {
                done.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
