/*
 * Built by transformServerZone, which always gives servers a list, empty when the source zone has
 * none.
 */
package com.bytedance.ttgame.module.main.bridge.model;

import java.util.List;

/**
 * A zone as the engine gets it.
 */
public class GMZoneModel {
    public long zoneId;
    public String zoneName;
    public List<GMServerModel> servers;
}
