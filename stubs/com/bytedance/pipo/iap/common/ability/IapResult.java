/*
 * Stand-in for the pipo payment library's in-app purchase result: a code (0 is success) and a
 * message.
 */
package com.bytedance.pipo.iap.common.ability;

import com.bytedance.pipo.iap.model.AbsResult;

public class IapResult {
    private final int code;
    private final String message;

    public IapResult(int code) {
        this(code, "");
    }

    public IapResult(int code, String message) {
        this.code = code;
        this.message = message == null ? "" : message;
    }

    public static IapResult fromAbsResult(AbsResult result) {
        return new IapResult(result.getCode(), result.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "IapResult{code=" + code + ", message=" + message + "}";
    }
}
