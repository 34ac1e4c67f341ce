/*
 * NONE is 0, LICENSE 1, PRIVACY 2 and ALL 3 on the wire.
 */
package com.bytedance.ttgame.module.compliance.api.protocol;

/**
 * Which protocols changed since the player last agreed. The bridge sends the ordinal, so the order
 * of the constants is the wire value.
 */
public enum ProtocolUpdateType {
    NONE,
    LICENSE,
    PRIVACY,
    ALL
}
