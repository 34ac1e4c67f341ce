/*
 * Stand-in for the share SDK's channel types, each with its channel name.
 */
package com.bytedance.ug.sdk.share.api.panel;

public enum ShareChannelType {
    FACEBOOK("facebook"),
    TIKTOK("tiktok"),
    SYSTEM("sys_share");

    final String channel;

    ShareChannelType(String channel) {
        this.channel = channel;
    }
}
