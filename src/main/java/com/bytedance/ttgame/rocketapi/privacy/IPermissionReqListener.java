/*
 * Listener with two methods: one gets the request's permissions and grant results, the other gets
 * whether a privacy check was needed and its verdict.
 */
package com.bytedance.ttgame.rocketapi.privacy;

/**
 * The answer of a runtime permission request.
 */
public interface IPermissionReqListener {
    void onPermissionRequest(boolean isAllGranted, String[] permissions, int[] grantResults);

    void onPrivacyResult(boolean isNeedVerify, boolean verifyResult);
}
