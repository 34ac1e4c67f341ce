/*
 * GBridgeManager.registerModule registers every public @GBridgeMethod on an implementation.
 */
package com.bytedance.ttgame.framework.gbridge;

/**
 * A module the engine reaches through GBridgeManager; it answers on its tunnel.
 */
public interface IBridgeModule {
    String getBridgeTunnel();
}
