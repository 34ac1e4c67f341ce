package com.bytedance.ttgame.module.share.api;

public interface IShareChannelName {

    public String getPackageName();

    /**
     * May return null. The fallback in IShareChannelName$_CC does.
     */
    public String getClassName();
}
