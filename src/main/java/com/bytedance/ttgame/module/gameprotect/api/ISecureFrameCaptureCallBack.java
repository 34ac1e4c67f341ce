/*
 * Success carries a boolean verdict with detail text, and failure carries only a message.
 */
package com.bytedance.ttgame.module.gameprotect.api;

/**
 * The answer of a frame-capture check.
 */
public interface ISecureFrameCaptureCallBack {
    void onSuccess(boolean result, String detail);

    void onFailure(String errorMsg);
}
