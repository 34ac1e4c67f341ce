// Stand-in for the sign-in SDK's error info (obfuscated name d): the platform's code and message
// and whether the user cancelled.
package com.bytedance.sdk.account.platform.base;

public class d {
    public String platformErrorCode;
    public String platformErrorMsg;
    public boolean isCancel;

    public d() {
    }

    d(String platformErrorCode, String platformErrorMsg) {
        this.platformErrorCode = platformErrorCode;
        this.platformErrorMsg = platformErrorMsg;
    }
}
