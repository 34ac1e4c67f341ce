/*
 * Module API with one call. showUserCenter takes an Activity and an IAccountCallback of
 * UserInfoResult, and also returns an int.
 */
package com.bytedance.ttgame.rocketapi.usercenter;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

/**
 * The account's user center: each operation done in it is told to the callback with its
 * operationType.
 */
public interface IUserCenterService extends IModuleApi {
    int showUserCenter(Activity activity, IAccountCallback<UserInfoResult> callback);
}
