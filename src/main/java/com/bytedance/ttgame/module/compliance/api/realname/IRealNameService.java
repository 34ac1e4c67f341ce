/*
 * hasVerified answers with a RealVerifyInfo, and verifyWithUI answers with a GSDKError in either
 * outcome.
 */
package com.bytedance.ttgame.module.compliance.api.realname;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Real-name verification, kept by the SDK's server.
 */
public interface IRealNameService {
    void hasVerified(Activity activity, IRealNameCallback<RealVerifyInfo> callback);

    void verifyWithUI(Activity activity, IRealNameCallback<GSDKError> callback);
}
