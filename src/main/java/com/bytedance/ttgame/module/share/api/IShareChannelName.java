package com.bytedance.ttgame.module.share.api;

public interface IShareChannelName {

    public String getPackageName();

    /**
     * May return null. The default body does.
     */
    public default String getClassName() {
        // Null means no class name, and callers must handle it.
        return null;
    }
}
