package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareStatus;

public final class TTShareEventCallback$_CC {
    public static void $default$onStatusEvent(TTShareEventCallback _this, TTShareStatus status) {
    }
}
