/*
 * Stand-in for the maker's device registration server: it gives a device id for each app and
 * hardware id, and an install id for each app and install (the client's own id), and keeps what
 * it has given. An empty app id is refused.
 */
package gsdk.impl.main.DEFAULT;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceRegisterServer {
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Map<String, String> installs = new ConcurrentHashMap<>();

    /** Returns {deviceId, installId}. */
    public String[] register(String appId, String hardwareId, String clientId) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("app id is empty");
        }
        String did = devices.computeIfAbsent(appId + "/" + hardwareId, DeviceRegisterServer::newId);
        String iid = installs.computeIfAbsent(appId + "/" + clientId, DeviceRegisterServer::newId);
        return new String[]{did, iid};
    }

    private static String newId(String key) {
        long bits = UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits();
        return String.valueOf(bits & Long.MAX_VALUE);
    }
}
