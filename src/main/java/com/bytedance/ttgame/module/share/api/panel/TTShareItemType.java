/*
 * Each constant holds the channel name the share SDK uses. getChannel maps a type to that name and
 * maps null to null instead of throwing. For example, SYSTEM gives "sys_share" and FACEBOOK gives
 * "facebook".
 */
package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.library.module_manager.ImplModule;

/**
 * The share channels, each with the name the share SDK knows it by. The channels this build
 * carries are registered as the "share" component's impls under that name.
 */
public enum TTShareItemType implements ImplModule {
    FACEBOOK("facebook"),
    TIKTOK("tiktok"),
    SYSTEM("sys_share");

    private final String channel;

    TTShareItemType(String channel) {
        this.channel = channel;
    }

    public static String getChannel(TTShareItemType type) {
        return type == null ? null : type.channel;
    }
}
