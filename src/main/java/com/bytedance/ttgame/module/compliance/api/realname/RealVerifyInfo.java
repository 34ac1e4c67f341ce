/*
 * Both fields are final and private; the getters are the only way to read them, and nothing
 * changes them after construction.
 */
package com.bytedance.ttgame.module.compliance.api.realname;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Whether the player is real-name verified, with the error of the query (code 0 on success).
 */
public class RealVerifyInfo {
    private final boolean verify;
    private final GSDKError gsdkError;

    public RealVerifyInfo(boolean verify, GSDKError gsdkError) {
        this.verify = verify;
        this.gsdkError = gsdkError;
    }

    public boolean isVerify() {
        return verify;
    }

    public GSDKError getGsdkError() {
        return gsdkError;
    }
}
