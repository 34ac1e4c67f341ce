/*
 * An immutable wrapper around the role list that the getRoleList callbacks receive.
 */
package com.bytedance.ttgame.module.gameinfo.api;

import java.util.List;

public class RoleList {
    private final List<RoleInfo> roleList;

    public RoleList(List<RoleInfo> roleList) {
        this.roleList = roleList;
    }

    public List<RoleInfo> getRoleList() {
        return roleList;
    }
}
