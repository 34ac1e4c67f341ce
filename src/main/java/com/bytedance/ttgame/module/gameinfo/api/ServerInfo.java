/*
 * The fields are mutable, so delay can be written back into the same object.
 */
package com.bytedance.ttgame.module.gameinfo.api;

/**
 * One game server: its id and name, the host and port to ping, and the last ping time in ms
 * (-1 when it did not answer).
 */
public class ServerInfo {
    public long serverId;
    public String serverName;
    public String pingAddr;
    public int port;
    public long delay;
}
