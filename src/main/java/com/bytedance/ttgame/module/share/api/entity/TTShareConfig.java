/*
 * ShareService's constructor copies this into ShareService.shareConfig. It has plain mutable
 * fields, and fbTimeout is an int.
 */
package com.bytedance.ttgame.module.share.api.entity;

/**
 * The share settings in the SDK config: the share app id, the default panel's id and how long the
 * Facebook share dialog may take (ms).
 */
public class TTShareConfig {
    public String appId;
    public String panelId;
    public int fbTimeout;
}
