/*
 * Stand-in for the pipo payment library's result of a failed server call: a code and a message.
 */
package com.bytedance.pipo.iap.model;

public class AbsResult {
    private final int code;
    private final String message;

    public AbsResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
