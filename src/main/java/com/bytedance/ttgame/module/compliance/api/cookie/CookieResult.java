/*
 * A mutable carrier used for the answers of both the query and the modify of the cookie switch.
 */
package com.bytedance.ttgame.module.compliance.api.cookie;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The answer about the cookie switch: the error (code 0 on success) and the switch's status.
 */
public class CookieResult {
    public GSDKError gsdkError;
    public boolean status;

    public CookieResult(GSDKError gsdkError, boolean status) {
        this.gsdkError = gsdkError;
        this.status = status;
    }

    @Override
    public String toString() {
        return "CookieResult{gsdkError=" + gsdkError + ", status=" + status + "}";
    }
}
