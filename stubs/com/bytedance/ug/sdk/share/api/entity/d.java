/*
 * Stand-in for the share SDK's download status (obfuscated name).
 */
package com.bytedance.ug.sdk.share.api.entity;

public enum d {
    START, SUCCESS, FAILED, CANCELED
}
