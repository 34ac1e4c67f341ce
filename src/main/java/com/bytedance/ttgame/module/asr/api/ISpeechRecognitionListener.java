package com.bytedance.ttgame.module.asr.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Only initSuccess, initFiled, finalResultSuccess, finalResultFailed and engineError lack empty
 * default bodies. An event that is not overridden is dropped silently, including the record and
 * cancel failures.
 */
public interface ISpeechRecognitionListener {

    void initSuccess(String engine);

    void initFiled(GSDKError error);

    default void startRecordSuccess() {
    }

    default void startRecordFailed(GSDKError error) {
    }

    default void stopRecordSuccess() {
    }

    default void stopRecordFailed(GSDKError error) {
    }

    default void cancelRecordSuccess() {
    }

    default void cancelRecordFailed(GSDKError error) {
    }

    default void partialResult(String partial,String engine) {
    }

    void finalResultSuccess(ASRResult asrResult);

    void finalResultFailed(ASRResult asrResult,GSDKError error);

    default void engineStart(String engine) {
    }

    default void engineStop(String engine) {
    }

    void engineError(GSDKError error);

    /**
     * Volume updates are discarded unless an implementation overrides this.
     */
    default void volumeLevel(double volumeLevel) {
    }

    default void translateResult(String result) {
    }
}
