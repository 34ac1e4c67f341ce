/*
 * An immutable request value for cdkeyExchange: all three fields are final and are set in the
 * constructor in key, role, server order.
 */
package com.bytedance.ttgame.module.cdkey.api;

/**
 * A CD key to redeem for a role on a server.
 */
public class CDKeyInfo {
    public final String cdKey;
    public final String roleId;
    public final String serverId;

    public CDKeyInfo(String cdKey, String roleId, String serverId) {
        this.cdKey = cdKey;
        this.roleId = roleId;
        this.serverId = serverId;
    }
}
