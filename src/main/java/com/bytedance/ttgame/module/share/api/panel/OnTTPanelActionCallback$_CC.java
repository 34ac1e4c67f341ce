package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

public final class OnTTPanelActionCallback$_CC {

    /**
     * Does nothing, and the share result passed in is discarded.
     */
    public static void $default$onPanelDismissByShareCanel(OnTTPanelActionCallback _this, TTShareResult result){

    }
}
