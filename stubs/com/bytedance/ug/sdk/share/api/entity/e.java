/*
 * Stand-in for the share SDK's permission event type (obfuscated name).
 */
package com.bytedance.ug.sdk.share.api.entity;

public enum e {
    SHOW, GRANTED, DENIED
}
