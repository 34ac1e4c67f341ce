/*
 * Measures how long a TCP connect takes to each game server. ping starts one background thread
 * that tries the servers in list order and writes the delay into each ServerInfo. It posts each
 * outcome to the main looper, so callbacks arrive in list order.
 */
package gsdk.impl.gameinfo.DEFAULT;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback;
import com.bytedance.ttgame.module.gameinfo.api.ServerInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

/**
 * Pings game servers from this device: a TCP connect to each server's host and port, one after
 * the other off the main thread. Each server's result (its delay in ms, or -1 and an error) is
 * told on the main thread; the last one carries finish.
 */
public final class ServerPinger {
    static final int DEFAULT_TIMEOUT_MS = 3000;
    static final int PING_FAILED = -1;

    private ServerPinger() {
    }

    public static void ping(List<ServerInfo> servers, IPingServerCallback callback, double timeoutSeconds) {
        // A positive timeout in seconds becomes milliseconds, for example 1.5 gives 1500; zero or
        // a negative value falls back to 3000 ms.
        int timeoutMs = timeoutSeconds > 0 ? (int) (timeoutSeconds * 1000) : DEFAULT_TIMEOUT_MS;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (int i = 0; i < servers.size(); i++) {
                ServerInfo server = servers.get(i);
                GSDKError error;
                long start = System.nanoTime();
                try (Socket socket = new Socket()) {
                    // An unresolvable host or a timeout throws IOException, and a port outside
                    // 0–65535 makes InetSocketAddress throw IllegalArgumentException; both are
                    // reported as a failed ping.
                    socket.connect(new InetSocketAddress(server.pingAddr, server.port), timeoutMs);
                    // Converts nanoseconds to whole milliseconds, for example 12,400,000 ns gives
                    // 12.
                    server.delay = (System.nanoTime() - start) / 1_000_000;
                    error = new GSDKError(0, "success");
                } catch (IOException | IllegalArgumentException e) {
                    server.delay = -1;
                    error = new GSDKError(PING_FAILED, "ping failed", PING_FAILED, String.valueOf(e));
                }
                // With an empty list the loop never runs, so no callback is sent and finish never
                // arrives.
                boolean finish = i == servers.size() - 1;
                // error is assigned in two branches, so it is copied to a final local before the
                // lambda captures it.
                GSDKError result = error;
                main.post(() -> callback.onUpdatePing(server, result, finish));
            }
        }, "gsdk-ping").start();
    }
}
