/*
 * Stand-in for the share SDK's panel helper (obfuscated name): finds a channel type by name.
 */
package com.bytedance.ug.sdk.share.api.panel;

public final class d {
    private d() {
    }

    /** The channel type of that name, or null. */
    public static ShareChannelType getShareItemType(String channel) {
        for (ShareChannelType type : ShareChannelType.values()) {
            if (type.channel.equals(channel)) {
                return type;
            }
        }
        return null;
    }
}
