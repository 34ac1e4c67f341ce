/*
 * Filled from ServerInfo by GMGameInfoModelsKt.transform, and turned back field for field by its
 * inverse.
 */
package com.bytedance.ttgame.module.main.bridge.model;

/**
 * A game server as the engine sends and gets it; the field names are the JSON keys.
 */
public class GMServerModel {
    public long serverId;
    public String serverName;
    public String pingAddr;
    public int port;
    public long delay;
}
