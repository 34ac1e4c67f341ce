/*
 * Stand-in for the sign-in platform SDK's authorize error (obfuscated name kept).
 */
package com.bytedance.sdk.account.platform.base;

public class d {
    public String platformErrorCode;
    public String platformErrorMsg;
    public boolean isCancel;
}
