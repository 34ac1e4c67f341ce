/*
 * The request value for gmGiftExchange: the activity, the step and the H5 origin are fixed at
 * construction, while the server, the role and the source are set afterwards.
 */
package com.bytedance.ttgame.module.cdkey.api;

/**
 * Who asks for an activity gift: the activity and its step, and the role when known.
 */
public class GMUserInfo {
    public final String activityId;
    public final String processId;
    public final boolean isFromH5;
    /**
     * serverId, roleId and fromSource stay null unless their setters are called; because they are
     * public, they can also be assigned directly.
     */
    public String serverId;
    public String roleId;
    public String fromSource;

    public GMUserInfo(String activityId, String processId, boolean isFromH5) {
        this.activityId = activityId;
        this.processId = processId;
        this.isFromH5 = isFromH5;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * The setter is named setRoleID, yet it writes the roleId field.
     */
    public void setRoleID(String roleId) {
        this.roleId = roleId;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }
}
