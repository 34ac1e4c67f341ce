/*
 * Nothing changes after construction: the two shorter constructors delegate down to the
 * five-argument one, so an unset extra code is 0, and an unset extra message or additional info is
 * null. Callers read the fields through getters and compare getCode() with 0.
 */
package com.bytedance.ttgame.base;

/**
 * An SDK result: code 0 is success. The extra code and message carry what a lower layer said.
 */
public class GSDKError {
    private final int code;
    private final String message;
    private final int extraErrorCode;
    private final String extraErrorMessage;
    private final String additionalInfo;

    public GSDKError(int code, String message) {
        this(code, message, 0, null);
    }

    public GSDKError(int code, String message, int extraErrorCode, String extraErrorMessage) {
        this(code, message, extraErrorCode, extraErrorMessage, null);
    }

    public GSDKError(int code, String message, int extraErrorCode, String extraErrorMessage,
                     String additionalInfo) {
        this.code = code;
        this.message = message;
        this.extraErrorCode = extraErrorCode;
        this.extraErrorMessage = extraErrorMessage;
        this.additionalInfo = additionalInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getExtraErrorCode() {
        return extraErrorCode;
    }

    public String getExtraErrorMessage() {
        return extraErrorMessage;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public String toString() {
        // String fields sit inside single quotes, and a null one prints as the text null, e.g.
        // message='null'.
        return "GSDKError{code=" + code + ", message='" + message + "', extraErrorCode="
                + extraErrorCode + ", extraErrorMessage='" + extraErrorMessage
                + "', additionalInfo='" + additionalInfo + "'}";
    }
}
