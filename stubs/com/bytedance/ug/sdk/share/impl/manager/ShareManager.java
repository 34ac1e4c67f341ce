/*
 * Stand-in for the share SDK's manager: it keeps the app config it is started with, and for the
 * share under way its channel and the event callback the channel reports to.
 */
package com.bytedance.ug.sdk.share.impl.manager;

import com.bytedance.ttgame.module.share.api.depend.ITTShareAppConfig;
import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;

public final class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    private ITTShareAppConfig appConfig;
    private ShareChannelType currentShareChannelType;
    private ShareEventCallback shareEventCallback;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void init(ITTShareAppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public ITTShareAppConfig getAppConfig() {
        return appConfig;
    }

    /** A share starts on a channel; its result goes to the callback. */
    public void share(ShareChannelType channel, ShareEventCallback callback) {
        currentShareChannelType = channel;
        shareEventCallback = callback;
    }

    public ShareChannelType getCurrentShareChannelType() {
        return currentShareChannelType;
    }

    public ShareEventCallback getShareEventCallback() {
        return shareEventCallback;
    }

    public void resetShareEventCallback() {
        shareEventCallback = null;
    }
}
