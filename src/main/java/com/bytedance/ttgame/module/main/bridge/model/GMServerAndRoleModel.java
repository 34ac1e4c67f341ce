/*
 * An immutable pair of converted zone and role lists. The constructor stores the given references
 * without copying them, so later changes to those lists show through.
 */
package com.bytedance.ttgame.module.main.bridge.model;

import java.util.List;

/**
 * Zones and roles in one answer.
 */
public class GMServerAndRoleModel {
    public final List<GMZoneModel> zoneList;
    public final List<GMRoleModel> roleList;

    public GMServerAndRoleModel(List<GMZoneModel> zoneList, List<GMRoleModel> roleList) {
        this.zoneList = zoneList;
        this.roleList = roleList;
    }
}
