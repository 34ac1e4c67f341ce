/*
 * The answer of getServerAndRoleList, holding zones and roles together; the zone list is named
 * serverList and is read through getServerList.
 */
package com.bytedance.ttgame.module.gameinfo.api;

import java.util.List;

public class ServerRoleList {
    private final List<ZoneInfo> serverList;
    private final List<RoleInfo> roleList;

    public ServerRoleList(List<ZoneInfo> serverList, List<RoleInfo> roleList) {
        this.serverList = serverList;
        this.roleList = roleList;
    }

    public List<ZoneInfo> getServerList() {
        return serverList;
    }

    public List<RoleInfo> getRoleList() {
        return roleList;
    }
}
