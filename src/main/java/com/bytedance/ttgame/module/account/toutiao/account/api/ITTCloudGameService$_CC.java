package com.bytedance.ttgame.module.account.toutiao.account.api;

import android.app.Activity;

import com.bytedance.ttgame.rocketapi.account.IAccountCallback;

public final class ITTCloudGameService$_CC {
    /**
     * Does nothing, so the callback is never invoked.
     */
    public static void $default$cloudGameLoginV2(ITTCloudGameService _this, Activity activity,
            IAccountCallback callback) {
    }
}
