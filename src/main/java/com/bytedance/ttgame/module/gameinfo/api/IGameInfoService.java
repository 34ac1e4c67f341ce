/*
 * Three request kinds share one callback type, GetGameInfoCallback, whose result is a ServerList,
 * a RoleList or a ServerRoleList. Each kind is overloaded: the shortest form leaves out both the
 * timeout and the extra info, and the longest form takes both. Ping results instead come one
 * server at a time through IPingServerCallback.
 */
package com.bytedance.ttgame.module.gameinfo.api;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

/**
 * The game's zones (server groups) and the player's roles, as the game server lists them, and the
 * ping of given servers from this device. A timeout is in seconds.
 */
public interface IGameInfoService {
    interface GetGameInfoCallback<T> {
        void onSuccess(T result);

        void onFail(GSDKError error);
    }

    void getServerList(String gameVersion, GetGameInfoCallback<ServerList> callback);

    void getServerList(String gameVersion, GetGameInfoCallback<ServerList> callback, String extraInfo);

    void getServerList(String gameVersion, GetGameInfoCallback<ServerList> callback, double timeout);

    /**
     * The timeout is a double, so 1.5 means one and a half seconds.
     */
    void getServerList(String gameVersion, GetGameInfoCallback<ServerList> callback, double timeout,
                       String extraInfo);

    void getRoleList(GetGameInfoCallback<RoleList> callback);

    void getRoleList(GetGameInfoCallback<RoleList> callback, double timeout);

    void getServerAndRoleList(String gameVersion, GetGameInfoCallback<ServerRoleList> callback);

    void getServerAndRoleList(String gameVersion, GetGameInfoCallback<ServerRoleList> callback,
                              String extraInfo);

    void getServerAndRoleList(String gameVersion, GetGameInfoCallback<ServerRoleList> callback,
                              double timeout);

    void getServerAndRoleList(String gameVersion, GetGameInfoCallback<ServerRoleList> callback,
                              double timeout, String extraInfo);

    void pingServerList(List<ServerInfo> servers, IPingServerCallback callback);

    void pingServerList(List<ServerInfo> servers, IPingServerCallback callback, double timeout);
}
