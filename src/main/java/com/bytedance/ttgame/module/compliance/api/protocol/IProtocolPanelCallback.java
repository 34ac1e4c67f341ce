/*
 * Shared by both the protocol panel and the privacy panel.
 */
package com.bytedance.ttgame.module.compliance.api.protocol;

/**
 * Told when the player closes a protocol panel.
 */
public interface IProtocolPanelCallback {
    void OnPanelClosedByUser();
}
