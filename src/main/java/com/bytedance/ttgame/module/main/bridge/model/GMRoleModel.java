/*
 * Filled only by GMGameInfoModelsKt.transformRole. Here serverId is a long, while roleId stays a
 * string.
 */
package com.bytedance.ttgame.module.main.bridge.model;

/**
 * A role as the engine gets it.
 */
public class GMRoleModel {
    public String roleId;
    public String roleName;
    public int roleLevel;
    public long serverId;
    public String serverName;
}
