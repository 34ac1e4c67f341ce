/*
 * A mutable role row; serverId is a number, while roleId is text.
 */
package com.bytedance.ttgame.module.gameinfo.api;

/**
 * A role the player has on a game server.
 */
public class RoleInfo {
    public String roleId;
    public String roleName;
    public int roleLevel;
    public long serverId;
    public String serverName;
}
