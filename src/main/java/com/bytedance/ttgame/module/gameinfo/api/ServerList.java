/*
 * An immutable wrapper around the zones, each of which holds its own servers.
 */
package com.bytedance.ttgame.module.gameinfo.api;

import java.util.List;

public class ServerList {
    private final List<ZoneInfo> zoneList;

    public ServerList(List<ZoneInfo> zoneList) {
        this.zoneList = zoneList;
    }

    public List<ZoneInfo> getZoneList() {
        return zoneList;
    }
}
