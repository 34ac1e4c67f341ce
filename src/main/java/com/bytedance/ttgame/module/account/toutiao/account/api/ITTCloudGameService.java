package com.bytedance.ttgame.module.account.toutiao.account.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

public interface ITTCloudGameService extends IModuleApi {
    void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback);

    /**
     * Only this login has a no-op fallback in ITTCloudGameService$_CC. cloudGameLogin has none.
     */
    void cloudGameLoginV2(Activity activity, IAccountCallback<UserInfoResult> callback);

    boolean isCloudRuntime();
}
