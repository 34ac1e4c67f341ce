/*
 * Copies zone, server and role objects field by field into new engine model objects, and turns a
 * server model back into a ServerInfo. transformServerZone calls transform(ServerInfo) for each
 * zone's servers, so zones and standalone servers share one copy routine. The input objects are
 * only read, never changed.
 */
package com.bytedance.ttgame.module.main.bridge.model;

import com.bytedance.ttgame.module.gameinfo.api.RoleInfo;
import com.bytedance.ttgame.module.gameinfo.api.ServerInfo;
import com.bytedance.ttgame.module.gameinfo.api.ZoneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the game-info service's models into the engine's and back.
 */
public final class GMGameInfoModelsKt {
    private GMGameInfoModelsKt() {
    }

    /**
     * A null zones list throws here, and an empty one gives an empty result. Every zone gets a new
     * servers list even when zone.servers is null, so a GMZoneModel from here never has a null
     * servers field.
     */
    public static List<GMZoneModel> transformServerZone(List<ZoneInfo> zones) {
        List<GMZoneModel> result = new ArrayList<>();
        for (ZoneInfo zone : zones) {
            GMZoneModel model = new GMZoneModel();
            model.zoneId = zone.zoneId;
            model.zoneName = zone.zoneName;
            model.servers = new ArrayList<>();
            if (zone.servers != null) {
                for (ServerInfo server : zone.servers) {
                    model.servers.add(transform(server));
                }
            }
            result.add(model);
        }
        return result;
    }

    /**
     * Works like zone conversion but flat: one GMRoleModel per RoleInfo, kept in input order. A
     * null list throws.
     */
    public static List<GMRoleModel> transformRole(List<RoleInfo> roles) {
        List<GMRoleModel> result = new ArrayList<>();
        for (RoleInfo role : roles) {
            GMRoleModel model = new GMRoleModel();
            model.roleId = role.roleId;
            model.roleName = role.roleName;
            model.roleLevel = role.roleLevel;
            model.serverId = role.serverId;
            model.serverName = role.serverName;
            result.add(model);
        }
        return result;
    }

    public static GMServerModel transform(ServerInfo server) {
        GMServerModel model = new GMServerModel();
        model.serverId = server.serverId;
        model.serverName = server.serverName;
        model.pingAddr = server.pingAddr;
        model.port = server.port;
        model.delay = server.delay;
        return model;
    }

    /**
     * The inverse of transform(ServerInfo): the same five fields are copied back, so a round trip
     * gives equal values.
     */
    public static ServerInfo transform(GMServerModel model) {
        ServerInfo server = new ServerInfo();
        server.serverId = model.serverId;
        server.serverName = model.serverName;
        server.pingAddr = model.pingAddr;
        server.port = model.port;
        server.delay = model.delay;
        return server;
    }
}
