package com.bytedance.ttgame.module.account.toutiao.account.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

public interface ITTCloudGameService extends IModuleApi {
    void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback);

    /**
     * Only this login has a no-op default body. cloudGameLogin has none.
     * It does nothing, so the callback is never invoked.
     */
    default void cloudGameLoginV2(Activity activity, IAccountCallback<UserInfoResult> callback) {
    }

    boolean isCloudRuntime();
}
