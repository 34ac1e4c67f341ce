/*
 * A mutable zone row; servers holds its ServerInfo entries.
 */
package com.bytedance.ttgame.module.gameinfo.api;

import java.util.List;

/**
 * A zone: a named group of game servers.
 */
public class ZoneInfo {
    public long zoneId;
    public String zoneName;
    public List<ServerInfo> servers;
}
