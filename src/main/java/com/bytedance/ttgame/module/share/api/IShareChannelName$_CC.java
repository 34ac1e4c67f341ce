package com.bytedance.ttgame.module.share.api;

public final class IShareChannelName$_CC {
    public static String $default$getClassName(IShareChannelName _this) {
        // Null means no class name, and callers must handle it.
        return null;
    }
}
