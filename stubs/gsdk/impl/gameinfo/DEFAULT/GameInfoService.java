/*
 * Stand-in for the maker's game info server: the zones of each game version come from zones.json
 * beside this file; the roles are those the game reported for this device (setGameInfo). An
 * unknown game version or an unregistered device is refused. Pings are the device's own
 * (ServerPinger).
 */
package gsdk.impl.gameinfo.DEFAULT;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService;
import com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback;
import com.bytedance.ttgame.module.gameinfo.api.RoleInfo;
import com.bytedance.ttgame.module.gameinfo.api.RoleList;
import com.bytedance.ttgame.module.gameinfo.api.ServerInfo;
import com.bytedance.ttgame.module.gameinfo.api.ServerList;
import com.bytedance.ttgame.module.gameinfo.api.ServerRoleList;
import com.bytedance.ttgame.module.gameinfo.api.ZoneInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class GameInfoService implements IGameInfoService {
    public static final String ZONES_FILE = "stubs/gsdk/impl/gameinfo/DEFAULT/zones.json";
    public static final int UNKNOWN_VERSION = -4001;
    public static final int NOT_REGISTERED = -4002;

    private final Map<String, Map<String, RoleInfo>> roles = new ConcurrentHashMap<>();

    /** Keeps the role the game reported for a device. */
    public void reportRole(String deviceId, JSONObject gameInfo) {
        RoleInfo role = new RoleInfo();
        role.roleId = gameInfo.optString("roleId");
        role.roleName = gameInfo.optString("roleName");
        role.roleLevel = gameInfo.optInt("roleLevel");
        role.serverId = gameInfo.optLong("serverId");
        role.serverName = gameInfo.optString("serverName");
        roles.computeIfAbsent(deviceId, key -> new LinkedHashMap<>()).put(role.roleId, role);
    }

    private List<ZoneInfo> zones(String gameVersion) {
        try (Reader reader = Files.newBufferedReader(Paths.get(ZONES_FILE))) {
            Map<String, List<ZoneInfo>> all = new Gson().fromJson(reader,
                    new TypeToken<Map<String, List<ZoneInfo>>>() { }.getType());
            return all.get(gameVersion);
        } catch (IOException e) {
            return null;
        }
    }

    private List<RoleInfo> roles() {
        String deviceId = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
        if (deviceId == null || deviceId.isEmpty()) {
            return null;
        }
        Map<String, RoleInfo> known = roles.get(deviceId);
        return known == null ? new ArrayList<>() : new ArrayList<>(known.values());
    }

    @Override
    public void getServerList(String gameVersion, GetGameInfoCallback<ServerList> callback) {
        List<ZoneInfo> zones = zones(gameVersion);
        if (zones == null) {
            callback.onFail(new GSDKError(UNKNOWN_VERSION, "no servers for game version " + gameVersion));
        } else {
            callback.onSuccess(new ServerList(zones));
        }
    }

    @Override
    public void getServerList(String gameVersion, GetGameInfoCallback<ServerList> callback, String extraInfo) {
        getServerList(gameVersion, callback);
    }

    @Override
    public void getServerList(String gameVersion, GetGameInfoCallback<ServerList> callback, double timeout) {
        getServerList(gameVersion, callback);
    }

    @Override
    public void getServerList(String gameVersion, GetGameInfoCallback<ServerList> callback, double timeout,
                              String extraInfo) {
        getServerList(gameVersion, callback);
    }

    @Override
    public void getRoleList(GetGameInfoCallback<RoleList> callback) {
        List<RoleInfo> list = roles();
        if (list == null) {
            callback.onFail(new GSDKError(NOT_REGISTERED, "device not registered"));
        } else {
            callback.onSuccess(new RoleList(list));
        }
    }

    @Override
    public void getRoleList(GetGameInfoCallback<RoleList> callback, double timeout) {
        getRoleList(callback);
    }

    @Override
    public void getServerAndRoleList(String gameVersion, GetGameInfoCallback<ServerRoleList> callback) {
        List<ZoneInfo> zones = zones(gameVersion);
        List<RoleInfo> list = roles();
        if (zones == null) {
            callback.onFail(new GSDKError(UNKNOWN_VERSION, "no servers for game version " + gameVersion));
        } else if (list == null) {
            callback.onFail(new GSDKError(NOT_REGISTERED, "device not registered"));
        } else {
            callback.onSuccess(new ServerRoleList(zones, list));
        }
    }

    @Override
    public void getServerAndRoleList(String gameVersion, GetGameInfoCallback<ServerRoleList> callback,
                                     String extraInfo) {
        getServerAndRoleList(gameVersion, callback);
    }

    @Override
    public void getServerAndRoleList(String gameVersion, GetGameInfoCallback<ServerRoleList> callback,
                                     double timeout) {
        getServerAndRoleList(gameVersion, callback);
    }

    @Override
    public void getServerAndRoleList(String gameVersion, GetGameInfoCallback<ServerRoleList> callback,
                                     double timeout, String extraInfo) {
        getServerAndRoleList(gameVersion, callback);
    }

    @Override
    public void pingServerList(List<ServerInfo> servers, IPingServerCallback callback) {
        ServerPinger.ping(servers, callback, 0);
    }

    @Override
    public void pingServerList(List<ServerInfo> servers, IPingServerCallback callback, double timeout) {
        ServerPinger.ping(servers, callback, timeout);
    }
}
